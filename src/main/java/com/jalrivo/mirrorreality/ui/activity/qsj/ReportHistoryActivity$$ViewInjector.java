/*
 * Binds the RecyclerView and SmartRefreshLayout of ReportHistoryActivity by resource id on inject,
 * and nulls both fields on reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportHistoryActivity$$ViewInjector<T extends ReportHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The layout id recyclerView fills the field mRecyclerView. The names differ, so change them
    // together.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
