/*
 * Looks up the recycler view and the refresh layout in the fragment's inflated view by id, casts
 * each to its field type, and assigns it to the fragment; reset clears both fields again.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CustomerLikeFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.qsj.CustomerLikeFragment> implements ButterKnife.Injector<T> {
  /**
   * The string passed with each lookup names the target field, so a missing or mistyped view is
   * reported against that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    // After reset the fragment no longer holds either view, so code that runs later must allow for
    // null fields.
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
