/*
 * Binds VersionActivity's seven views to their layout ids and connects the back button, service
 * row and privacy row to the activity's single onClick, which tells them apart by view id. Every
 * lookup is required, so the layout must contain all seven ids before inject runs. reset then
 * nulls each field so the activity stops holding the views.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class VersionActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.VersionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button gets both a field and a click listener. The description string names both
    // and appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tv_version_code'");
    target.tv_version_code = finder.castView(view, R.id.tv_version_code, "field 'tv_version_code'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // The service and privacy rows share onClick with the back button. Each listener forwards the
    // clicked view, and its id picks the branch.
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rl_service' and method 'onClick'");
    target.rl_service = finder.castView(view, R.id.rl_service, "field 'rl_service'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onClick'");
    target.rl_privacy = finder.castView(view, R.id.rl_privacy, "field 'rl_privacy'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all seven fields set in inject; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.ll_top = null;
    target.tv_version_code = null;
    target.rl_title = null;
    target.rl_service = null;
    target.rl_privacy = null;
  }
}
