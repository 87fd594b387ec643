/*
 * Shows a web report page for the measure id passed through start and lets that page's script call
 * back into the activity. beforeContentViewSet reads the id, and initData turns on JavaScript,
 * registers this activity under three script names, loads the page and hides the loading state
 * when it finishes. Script can open SingleGuideActivity or close the screen; the back icon also
 * closes it.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

public class StyleToBodyWebActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    /**
     * This is -1 when the intent has no measure_id, and then -1 is what gets appended to the
     * report path.
     */
    private int measureId;

    public static void start(Context context, int measureId){
        Intent intent = new Intent(context, StyleToBodyWebActivity.class);
        intent.putExtra("measure_id", measureId);
        context.startActivity(intent);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        measureId = intent.getIntExtra("measure_id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_report;
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The same object is exposed as report, style and measure, so the page can reach it under
        // any of those names; only methods marked @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "report");
        mWebView.addJavascriptInterface(this, "style");
        mWebView.addJavascriptInterface(this, "measure");
        ivBack.setOnClickListener(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设定支持viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Compatibility mode lets the https page show http images but not run http scripts.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.loadUrl("https://service.example/shareReport/" + measureId);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hideLoading from BaseActivity is called every time a page finishes loading.
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });




    }


    /**
     * Page script invokes these methods on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    public void toSingleGuide(){
        SingleGuideActivity.start(mContext);
    }


    @JavascriptInterface
    public void toMeasure(String measureId,String userMeasureId,String height,String weight,String measureName,String gender){

    }

    /**
     * Closes the screen whatever arguments the page passes.
     */
    @JavascriptInterface
    public void toStyle(String measureId,String userMeasureId,String height,String weight,String measureName,String gender){
        finish();
    }


    /**
     * ivBack is the only view given this listener, so any click that arrives here closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
