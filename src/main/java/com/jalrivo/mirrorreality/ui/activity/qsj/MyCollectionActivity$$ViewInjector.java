/*
 * Binds the collection screen's views from a layout source onto two package-visible fields of the
 * target activity. inject looks up each required id and casts it to the field's type. reset clears
 * both fields to null so the activity no longer holds the views after unbinding.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.qsj.MyCollectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
