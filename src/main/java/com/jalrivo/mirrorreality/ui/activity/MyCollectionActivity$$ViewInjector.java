/*
 * Binds MyCollectionActivity's layout views to its fields and wires the back button to its click
 * handler; inject fills every field from the source, and reset clears them again so the activity
 * no longer holds the views.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class MyCollectionActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.MyCollectionActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call looks the id up in source and fails with the quoted description
     * if the layout lacks it; castView then converts the found view to the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The listener is attached to the view just found for iv_back, before the local variable
        // is reused for the next lookup; the debouncing wrapper drops a second click that follows
        // too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_notnetwork, "field 'rl_notnetwork'");
        target.rl_notnetwork = finder.castView(view, R.id.rl_notnetwork, "field 'rl_notnetwork'");
        view = finder.findRequiredView(source, R.id.rl_no_collection, "field 'rl_no_collection'");
        target.rl_no_collection = finder.castView(view, R.id.rl_no_collection, "field 'rl_no_collection'");
      }

  /**
   * Nulls all seven fields that inject assigned, so using them again needs another inject.
   */
  @Override public void reset(T target) {
    target.rl_title = null;
    target.tv_title = null;
    target.iv_back = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rl_notnetwork = null;
    target.rl_no_collection = null;
  }
}
