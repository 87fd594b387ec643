/*
 * Binds SearchActivity's seven view fields to views in its layout, and clears them again. inject
 * must run before the fields are used. For each id it finds the required view through the Finder,
 * which fails with the given field description if the view is absent, then casts the view to the
 * field's declared type. reset nulls the same seven fields so the target no longer holds its
 * views.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup comes before its cast, so a missing view fails before any later field is assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labels_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.labels_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.labels_hot, "field 'lvHot'");
    target.lvHot = finder.castView(view, R.id.labels_hot, "field 'lvHot'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.vs_search, "field 'vsSearch'");
    target.vsSearch = finder.castView(view, R.id.vs_search, "field 'vsSearch'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.lvHistory = null;
    target.lvHot = null;
    target.etSearch = null;
    target.tvHot = null;
    target.ivClear = null;
    target.vsSearch = null;
    target.listView = null;
  }
}
