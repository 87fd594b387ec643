/*
 * Binds the fragment's list view and refresh layout from its inflated layout into the target's two
 * fields, and nulls both fields again on reset so the views can be released.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerPublishFragment$$ViewInjector<T extends CustomerPublishFragment> implements ButterKnife.Injector<T> {
    public CustomerPublishFragment$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws with the quoted field description when the id is absent, so both
        // ids must exist in the inflated layout before the casts run.
        View view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
