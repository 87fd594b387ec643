/*
 * Shows a test result page in a WebView and lets the page's script call back into the app.
 * beforeContentViewSet reads the measure id, face record id and source flag from the intent, each
 * defaulting to -1. initData uses them to build the page address, configures the WebView and
 * registers the activity as a JavaScript object. The page can then open the single guide screen or
 * close this screen, and the back icon closes it as well.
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

public class TestWebActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView mWebView;
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        userMeasureId = intent.getIntExtra("user_measure_id",-1);
        from = intent.getIntExtra("from",-1);
        userMeasureId = intent.getIntExtra("user_measure_id",-1);
        userFaceRecordId = intent.getIntExtra("userFaceRecordId",-1);
    }

    private int from;
    private int userMeasureId;
    private int userFaceRecordId;
    private String ufrd;

    /**
     * Puts the ids and the source flag under the keys that beforeContentViewSet reads. A from
     * value of 2 makes the page load without the face record id.
     */
    public static void start(Context context,int userMeasureId,int userFaceRecordId,int from){
        Intent starter = new Intent(context,TestWebActivity.class);
        starter.putExtra("user_measure_id",userMeasureId);
        starter.putExtra("userFaceRecordId",userFaceRecordId);
        starter.putExtra("user_measure_id",userMeasureId);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_test;
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The same activity is exposed under two names, report and style, so page script can call
        // toSingleGuide or toStyle through either object. Only methods marked @JavascriptInterface
        // can be reached this way.
        mWebView.addJavascriptInterface(this,"report");
        mWebView.addJavascriptInterface(this,"style");
        ivBack.setOnClickListener(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 允许使用js
        // A wide viewport with overview mode fits the page to the screen width, and zooming is
        // turned off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        mWebView.setWebChromeClient(new WebChromeClient());
        // Compatibility mode lets a secure page load some insecure subresources.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // For example, from 2 with userMeasureId 5 sends only userMeasureId=5. Any other from
        // value, including the -1 default, also appends userFaceRecordId.
        if(from == 2){
            mWebView.loadUrl("https://www.styleapp.example/skipTest?userMeasureId=" + userMeasureId);
        }else {
            mWebView.loadUrl("https://www.styleapp.example/skipTest?userMeasureId=" + userMeasureId + "&userFaceRecordId=" + userFaceRecordId);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator is hidden once the page finishes loading.
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Called from page script, and opens the single guide screen on top of this one.
     */
    @JavascriptInterface
    public void toSingleGuide() {
        SingleGuideActivity.start(mContext);
    }

    /**
     * Called from page script with the style values. The arguments are not read, and the screen
     * just closes.
     */
    @JavascriptInterface
    public void toStyle(String measureId, String userMeasureId, String height,String weight,String measureName,String gender) {
        finish();
    }

    /**
     * initData registers the back icon with this listener, and a click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    @InjectView(R.id.iv_back)
    ImageView ivBack;
}
