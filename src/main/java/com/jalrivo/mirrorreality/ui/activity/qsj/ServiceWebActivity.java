/*
 * Shows a web page under a fixed title given by the caller. start() packs both extras,
 * beforeContentViewSet reads them before the layout is set, and initData sets the title,
 * configures the WebView and loads the URL. Unlike the onboarding page, the title never follows
 * the page, since no chrome client reports it.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * A service's introduction page: loads the "url" extra under the "title" extra (the service
 * name), as DiscoverFragment passes them.
 */
public class ServiceWebActivity extends BaseActivity {

    private WebView webView;

    private String title;
    private String url;

    /**
     * The keys "title" and "url" must match those read in beforeContentViewSet.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, ServiceWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_web;
    }

    @Override
    protected void initData() {
        // Set once from the extra; later pages keep this title.
        setTitle(title);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode loads pages that are wider than the screen zoomed out
        // to fit.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Reached on the first page, or for any other key.
        return super.onKeyDown(keyCode, event);
    }
}
