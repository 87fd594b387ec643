/*
 * Binds SimpleWebActivity's back button, title text, title bar and WebView to the views found
 * under their layout ids, and sends back-button clicks to the activity's onClick. Each lookup is
 * required, so the layout must already contain all four ids when inject runs; reset clears the
 * same four fields.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class SimpleWebActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so a layout
    // without iv_back stops injection here.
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
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Nulls every injected field so the activity no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rl_title = null;
    target.webView = null;
  }
}
