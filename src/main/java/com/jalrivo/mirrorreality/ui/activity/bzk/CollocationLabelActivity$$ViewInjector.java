/*
 * Binds the three views of CollocationLabelActivity through ButterKnife. inject finds each view by
 * id in the source and casts it into the matching package-private field. reset sets those fields
 * back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class CollocationLabelActivity$$ViewInjector<T extends CollocationLabelActivity> implements ButterKnife.Injector<T> {

        /**
         * findRequiredView fails with the quoted field name in its message when an id is missing
         * from the source, so the layout must keep all three ids.
         */
        @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.rv_add_label, "field 'rv_add_label'");
            target.rv_add_label = finder.castView(view, R.id.rv_add_label, "field 'rv_add_label'");
            view = finder.findRequiredView(source, R.id.rv_select_label, "field 'rv_select_label'");
            target.rv_select_label = finder.castView(view, R.id.rv_select_label, "field 'rv_select_label'");
            view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
            target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        }

        @Override public void reset(T target) {
            target.rv_add_label = null;
            target.rv_select_label = null;
            target.et_title = null;
        }
    }
