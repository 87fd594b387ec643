/*
 * Binds the two views ReportWebNoBackActivity uses, the WebView and the back image, by id. inject
 * finds each required view and casts it into the activity's field, and reset sets both fields to
 * null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ReportWebNoBackActivity$$ViewInjector<T extends ReportWebNoBackActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
			view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
			view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
	}

	@Override
	public void reset(T target) {
		target.mWebView = null;
		target.ivBack = null;
	}
}
