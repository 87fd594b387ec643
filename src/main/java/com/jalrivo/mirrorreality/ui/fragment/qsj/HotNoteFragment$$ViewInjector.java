/*
 * Binds HotNoteFragment's three view fields to views in its inflated layout and clears them again.
 * inject looks up each id in source through the finder, which requires the view to exist. It then
 * casts the view to the field's declared type and stores it on target. reset sets the same three
 * fields back to null, so the fragment no longer holds those views.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotNoteFragment$$ViewInjector<T extends HotNoteFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_to_top, "field 'iv_to_top'");
        target.iv_to_top = finder.castView(view, R.id.iv_to_top, "field 'iv_to_top'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.iv_to_top = null;
    }
}
