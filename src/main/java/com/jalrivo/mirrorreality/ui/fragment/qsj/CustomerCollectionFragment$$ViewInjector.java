/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout to the layout ids recyclerView and
 * refreshLayout. findRequiredView fails if either view is absent from the source, and reset clears
 * both references again.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerCollectionFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.qsj.CustomerCollectionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls both bound fields, so the target holds no view references after reset is called.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
