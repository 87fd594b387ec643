/*
 * Binds the RecyclerView and SmartRefreshLayout in SystemNoticeActivity's layout to that
 * activity's fields through ButterKnife, and clears them again in reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNoticeActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.qsj.SystemNoticeActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source view, and the quoted field
    // name goes into that error; castView then checks that the found view has the field's type.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void reset(T target) {
    // Nulling both fields keeps the activity from holding views after it is unbound.
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
