/*
 * Binds TopicActivity's view fields. inject finds each view by id in source and casts it into the
 * matching field. For tv_cancel and rl_noTopic it also installs a debounced click listener that
 * forwards to target.onClick. reset nulls every field that inject set.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class TopicActivity$$ViewInjector<T extends TopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rl_search_topic, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search_topic, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The listener goes on the view just found, so it has to be attached before view is reused for
    // the next lookup; DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // Same pattern as tv_cancel: both views share target.onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.rl_noTopic, "field 'rlNoTopic' and method 'onClick'");
    target.rlNoTopic = finder.castView(view, R.id.rl_noTopic, "field 'rlNoTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.et_topic_content, "field 'et_topic_content'");
    target.et_topic_content = finder.castView(view, R.id.et_topic_content, "field 'et_topic_content'");
    view = finder.findRequiredView(source, R.id.toolbar_topic, "field 'toolbar_topic'");
    target.toolbar_topic = finder.castView(view, R.id.toolbar_topic, "field 'toolbar_topic'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Only the field references are cleared; the click listeners attached in inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    target.rlSearch = null;
    target.tvCancel = null;
    target.tabLayout = null;
    target.rlNoTopic = null;
    target.viewPager = null;
    target.et_topic_content = null;
    target.toolbar_topic = null;
    target.listView = null;
  }
}
