/*
 * Binds TestWebActivity's back icon, title text, title bar and WebView to its fields. It sends
 * back-icon clicks through a debounced listener to the activity's onClick. reset nulls all four
 * fields.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class TestWebActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.TestWebActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the layout lacks that id, so
        // activity_test_web must contain all four.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // Debouncing drops rapid repeat taps, so finish is not triggered twice in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rl_title = null;
        target.webView = null;
    }
}
