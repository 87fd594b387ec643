/*
 * Binds five views of ReportWebActivity by id: the web view, the back image, the right-side text,
 * the title text and the share layout. inject finds each required view and casts it to its field's
 * type, and reset sets all five fields to null. A missing id makes findRequiredView fail, and the
 * message names the field.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ReportWebActivity$$ViewInjector<T extends ReportWebActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
			view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
			view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
			view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
			view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
			view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
		target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
	}

	@Override
	public void reset(T target) {
		target.mWebView = null;
		target.ivBack = null;
		target.tvRight = null;
		target.tvTitle = null;
		target.rlShare = null;
	}
}
