/*
 * Shows one web page in a WebView. start() puts the URL into the intent, beforeContentViewSet
 * reads it back before the layout exists, and initData loads it once the WebView has been found
 * and configured. The page's own title replaces the activity title, and the back key steps through
 * the page history before falling through to the inherited handling.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * Sample page of the onboarding (cold start) guide: loads the "url" extra GuideActivity passes;
 * the title bar shows the page's own title.
 */
public class ClodBootWebActivity extends BaseActivity {

    private WebView webView;

    private String url;

    /**
     * The extra key "url" must match the one beforeContentViewSet reads.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ClodBootWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        url = intent.getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clod_boot_web;
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript on, and wide viewport plus overview mode together make a page wider than the
        // screen load zoomed out to its full width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs each time a loaded page reports its title, so the bar follows the user from
                // link to link.
                setTitle(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes one page back and the key is consumed; on the
        // first page it goes to the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
