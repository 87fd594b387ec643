/*
 * Binds the web test screen's views: inject finds the web view and the back icon by id, both
 * required, casts them to WebView and ImageView and stores them on the target, and reset sets both
 * fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class TestWebActivity$$ViewInjector<T extends TestWebActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  public void reset(T target) {
    target.mWebView = null;
    target.ivBack = null;
  }
}
