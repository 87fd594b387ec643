/*
 * Binds mWebView and ivBack of a StyleToBodyWebActivity to their views by id and nulls both on
 * reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class StyleToBodyWebActivity$$ViewInjector<T extends StyleToBodyWebActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names appear in the error raised when an id is missing or has the wrong view
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
    target.ivBack = null;
  }
}
