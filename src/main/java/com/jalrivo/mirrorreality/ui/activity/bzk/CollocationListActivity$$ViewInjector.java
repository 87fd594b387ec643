/*
 * Binds CollocationListActivity's list view, search field and refresh layout through ButterKnife.
 * inject finds each view by id in the source and casts it into its field. reset clears the three
 * fields to null.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollocationListActivity$$ViewInjector<T extends CollocationListActivity> implements ButterKnife.Injector<T> {

        /**
         * The quoted names appear in the failure message when a required id is missing; note that
         * R.id.et_search fills mSearchView and R.id.rv_teacher fills rvTeacher.
         */
        @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.rv_teacher, "field 'rvTeacher'");
            target.rvTeacher = finder.castView(view, R.id.rv_teacher, "field 'rvTeacher'");
            view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchView'");
            target.mSearchView = finder.castView(view, R.id.et_search, "field 'mSearchView'");
            view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
            target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        }

        @Override public void reset(T target) {
            target.rvTeacher = null;
            target.mSearchView = null;
            target.refreshLayout = null;
        }
    }
