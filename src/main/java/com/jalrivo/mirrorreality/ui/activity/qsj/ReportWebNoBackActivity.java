/*
 * Shows the same report page as ReportWebActivity, but its back handling depends on a "from"
 * value. start stores the measure id, the fashion flag and from, and beforeContentViewSet reads
 * them. initData sets the title, adjusts the toolbar, registers the activity under five JavaScript
 * names and loads the report URL. The JavaScript callbacks either post an EventBus event or start
 * IndexActivity, and most of them finish this activity.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 鉴定报告
 */
public class ReportWebNoBackActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    private int measureId;
    private boolean isFashion;
    /**
     * Defaults to 1. With 1, the back key closes the page and the daily-recommend callback posts
     * an event. With 2, the toolbar's navigation is removed. Any value other than 1 makes the back
     * key do nothing and sends the daily callback to IndexActivity.
     */
    private int from;

    public static void start(Context context, int id, boolean isFashion, int from) {
        Intent starter = new Intent(context, ReportWebNoBackActivity.class);
        starter.putExtra("measure_id", id);
        starter.putExtra("is_fashion", isFashion);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        measureId = intent.getIntExtra("measure_id", -1);
        isFashion = intent.getBooleanExtra("is_fashion", false);
        from = intent.getIntExtra("from", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_report;
    }

    @Override
    protected void initData() {
        setTitle("鉴定报告");
        // The navigation icon is cleared and an empty listener replaces any earlier one, so the
        // toolbar offers no way back.
        if (from == 2) {
            getmToolbar().setNavigationIcon(null);
            getmToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // 设置与Js交互的权限
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 注册供JS调用的接口
        mWebView.addJavascriptInterface(this, "report");
        mWebView.addJavascriptInterface(this, "know");
        mWebView.addJavascriptInterface(this, "fashion");
        mWebView.addJavascriptInterface(this, "topicCircle");
        mWebView.addJavascriptInterface(this, "everyRecommend");

        // Taps on ivBack go to onClick, which closes the activity whatever the value of from.
        ivBack.setOnClickListener(this);

        // 设置与JS交互的权限
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);// 使用宽视口
        settings.setLoadWithOverviewMode(true);// 和setUseWideViewPort()配合使用调节到适合webview大小
        settings.setSupportZoom(false);//禁止缩放
        settings.setBuiltInZoomControls(false);//关闭内置的缩放控件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebChromeClient(new WebChromeClient());
        Log.d("asd-->", "initData: " + measureId);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 加载报告页
        mWebView.loadUrl("https://api.example" + "/shareReport/" + measureId + "?fashion=" + isFashion + "");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only hides the loading indicator, since this screen has no share button to
                // reveal.
                hideLoading();
            }
        });
    }

    @JavascriptInterface
    public void toSingleGuide() {
        SingleGuideActivity.start(mContext);
    }

    @JavascriptInterface
    public void toFashion(String shapeName, String styleName) {
        // The shape and style names are ignored. The page always returns to IndexActivity and this
        // screen closes.
        IndexActivity.start(mContext);
        finish();
    }

    @JavascriptInterface
    public void toKnow() {
        IndexActivity.start(mContext);
        finish();
    }

    @JavascriptInterface
    public void toEveryRecommend() {
        // A from value of 1 posts GoToDailyEvent for its subscribers, and any other value starts
        // IndexActivity instead. Either way, this screen closes.
        if (from == 1){
            EventBus.getDefault().post(new GoToDailyEvent());
        }else{
            IndexActivity.start(mContext);
        }
        finish();
    }

    @JavascriptInterface
    public void toTopicCircle() {
        TopicListActivity.start(mContext);
    }

    @Override
    public void onBackPressed() {
        if (from == 1){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
