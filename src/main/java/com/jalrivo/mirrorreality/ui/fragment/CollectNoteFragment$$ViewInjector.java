/*
 * Binds the four view fields of CollectNoteFragment to views in its inflated layout by resource
 * id. `inject` looks up each required view in `source` and casts it to the field's type, and
 * `reset` clears the same four fields.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectNoteFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.CollectNoteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup passes a field description, which the finder uses in its error if the id is
    // missing or the view has the wrong type, so layout and field must stay in step.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_record, "field 'rl_no_record'");
    target.rl_no_record = (RelativeLayout) finder.castView(view, R.id.rl_no_record, "field 'rl_no_record'");
    view = (View) finder.findRequiredView(source, R.id.tv_default, "field 'tv_default'");
    target.tv_default = (TextView) finder.castView(view, R.id.tv_default, "field 'tv_default'");
  }

  /**
   * Nulls exactly the fields `inject` sets, so the fragment keeps no references to views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rl_no_record = null;
    target.tv_default = null;
  }
}
