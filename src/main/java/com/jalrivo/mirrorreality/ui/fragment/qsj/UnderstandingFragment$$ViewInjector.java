/*
 * Binds the views of UnderstandingFragment after its layout is inflated and clears them again on
 * reset. inject looks up each required view by id in the source and casts it into the matching
 * target field. The string names the field in the error ButterKnife raises when a view is missing.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnderstandingFragment$$ViewInjector<T extends UnderstandingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'iv_to_top'");
    target.iv_to_top = finder.castView(view, R.id.iv_to_top, "field 'iv_to_top'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its view is gone.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_to_top = null;
  }
}
