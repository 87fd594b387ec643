/*
 * Binds the two views of a MyLikeActivity layout to its fields through ButterKnife: inject looks
 * up each required view by id in the source and casts it to the field type, and reset clears both
 * fields again.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.qsj.MyLikeActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * reset nulls the same two fields that inject sets, so the target keeps no view references once
   * the binding is released.
   */
  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
