/*
 * Binds four view fields of CollectArticleFragment from an inflated view source and clears them
 * again. inject looks up each id with findRequiredView, which fails and names the quoted field if
 * the view is missing, then casts the view to the field's type. reset sets all four fields back to
 * null so the fragment stops holding those views.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectArticleFragment$$ViewInjector<T extends CollectArticleFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds a view and then casts it. If the layout holds a view of the wrong
   * type, castView fails and reports the id and field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_record, "field 'rl_no_record'");
    target.rl_no_record = (RelativeLayout) finder.castView(view, R.id.rl_no_record, "field 'rl_no_record'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'tv_default'");
    target.tv_default = (TextView) finder.castView(view, R.id.tv_default, "field 'tv_default'");
  }

  /**
   * Nulling the fields means any later use of them throws until inject runs again.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.rl_no_record = null;
    target.tv_default = null;
  }
}
