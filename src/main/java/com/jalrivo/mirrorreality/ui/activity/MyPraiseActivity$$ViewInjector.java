/*
 * Binds MyPraiseActivity's six layout views to its fields and routes back-button clicks to its
 * onClick; reset nulls the same fields.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class MyPraiseActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.MyPraiseActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids makes inject fail with the
     * quoted description; the iv_back listener is set before the shared view variable is
     * reassigned.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // Debounced, so a quick second tap on the back button is dropped before it reaches
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_noComment, "field 'rl_noComment'");
        target.rl_noComment = finder.castView(view, R.id.rl_noComment, "field 'rl_noComment'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
      }

  /**
   * Clears each field inject set, so the activity stops referencing the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rl_title = null;
    target.refreshLayout = null;
    target.rl_noComment = null;
    target.listView = null;
  }
}
