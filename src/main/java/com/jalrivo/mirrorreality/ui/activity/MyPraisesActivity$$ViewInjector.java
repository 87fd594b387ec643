/*
 * Binds the praises screen's layout views to the matching fields of a MyPraisesActivity and sends
 * back-button clicks to its onClick, then clears those fields in reset. inject looks up each view
 * by id in source, casts it to the field's type and assigns it.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPraisesActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.MyPraisesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener forwards a click to target.onClick and ignores repeat clicks that
    // arrive in quick succession, so one tap on back finishes the activity once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_notnetwork, "field 'rl_notnetwork'");
    target.rl_notnetwork = finder.castView(view, R.id.rl_notnetwork, "field 'rl_notnetwork'");
    view = finder.findRequiredView(source, R.id.rl_no_praise, "field 'rl_no_praise'");
    target.rl_no_praise = finder.castView(view, R.id.rl_no_praise, "field 'rl_no_praise'");
  }

  /**
   * Nulls the seven fields set in inject so the target stops holding the views; the click listener
   * stays attached to the iv_back view itself.
   */
  @Override public void reset(T target) {
    target.rl_title = null;
    target.tv_title = null;
    target.iv_back = null;
    target.listView = null;
    target.refreshLayout = null;
    target.rl_notnetwork = null;
    target.rl_no_praise = null;
  }
}
