/*
 * Binds the fragment's recycler view and refresh layout to its fields by view id. reset nulls both
 * fields so the fragment stops holding the views after teardown.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerTopicFragment$$ViewInjector<T extends CustomerTopicFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing from the source, findRequiredView fails at injection time and names
        // the field in the quoted description.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }

}
