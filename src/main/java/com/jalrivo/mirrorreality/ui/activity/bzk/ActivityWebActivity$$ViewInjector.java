/*
 * Binds the view with id webView into ActivityWebActivity's webView field on inject, failing
 * through findRequiredView if it is missing, and nulls that field on reset.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ActivityWebActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.ActivityWebActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
