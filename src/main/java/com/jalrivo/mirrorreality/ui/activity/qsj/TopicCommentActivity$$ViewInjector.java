/*
 * Binds the two views TopicCommentActivity needs, its RecyclerView and SmartRefreshLayout, by id
 * from the inflated layout; reset nulls both fields again.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicCommentActivity$$ViewInjector<T extends TopicCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first looked up as required, then cast to the field's type; the quoted field
    // name labels the error if either step fails.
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
