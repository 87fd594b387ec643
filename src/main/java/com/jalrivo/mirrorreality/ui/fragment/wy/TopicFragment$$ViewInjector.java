/*
 * Binds TopicFragment's refresh layout and list view by id after inflation and nulls both fields
 * on reset. A missing required view makes findRequiredView fail with the named field in its
 * message.
 */
package com.jalrivo.mirrorreality.ui.fragment.wy;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicFragment$$ViewInjector<T extends TopicFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Clears the bound fields so the fragment holds no views after they are released.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
