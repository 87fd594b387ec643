/*
 * Shows the report page for one measurement in a WebView under its own title bar, and lets the
 * page call back into the app. start puts the measure id and a fashion flag in the intent, and
 * beforeContentViewSet reads them. initData sets up the views, registers the activity under four
 * JavaScript names, configures the WebView and loads a URL built from both values. The share text
 * appears only after a page finishes loading, and it shares a fixed image as a mini program card.
 * Back navigation from the back key, the toolbar or the back image steps through web history
 * first, and closes the activity only when no history is left.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.interfaces.BodyEvent;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.interfaces.StyleEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.WxShareUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 鉴定报告
 */
public class ReportWebActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * Set to -1 when the intent has no "measure_id" extra. The value goes into the report URL path
     * as it is.
     */
    private int measureId;
    /**
     * Sent to the page as the "fashion" query parameter, as either "true" or "false".
     */
    private boolean isFashion;

    public static void start(Context context, int id, boolean isFashion) {
        Intent starter = new Intent(context, ReportWebActivity.class);
        starter.putExtra("measure_id", id);
        starter.putExtra("is_fashion", isFashion);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base class toolbar, so the layout's own title bar (tvTitle, ivBack, tvRight)
        // is used instead.
        hideToolbar();
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        measureId = intent.getIntExtra("measure_id", -1);
        isFashion = intent.getBooleanExtra("is_fashion", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_report;
    }

    @Override
    protected void initData() {
        rlShare.setVisibility(View.VISIBLE);
        tvTitle.setText("鉴定报告");
        // Kept hidden until onPageFinished, so sharing is not offered before the report has
        // loaded.
        tvRight.setVisibility(View.GONE);
        // Navigation is wired only if the base class still returns a toolbar.
        if (getmToolbar() != null) {
            getmToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();//返回上个页面
                    } else {
                        finish();
                    }
                }
            });
        }
        // 设置与Js交互的权限
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 注册供JS调用的接口
        mWebView.addJavascriptInterface(this, "report");
        mWebView.addJavascriptInterface(this, "fashion");
        mWebView.addJavascriptInterface(this, "topicCircle");
        mWebView.addJavascriptInterface(this, "everyRecommend");

        // This listener is replaced by the one set further down, so a tap on ivBack goes back in
        // web history rather than calling onClick.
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
        // Lets an https page load http subresources under the WebView's compatibility rules.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 加载报告页
        Log.d("asd-->", "initData: " + "https://api.example" + "/shareReport/" + measureId+"?fashion="+isFashion+"");
        // Example: measureId 12 and isFashion true give the path /shareReport/12?fashion=true.
        mWebView.loadUrl("https://api.example" + "/shareReport/" + measureId + "?fashion=" + isFashion + "");

        // The client is attached in the same call as loadUrl, before control returns to the main
        // loop, so its callbacks also cover the first load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page that finishes, including pages reached through links. It
                // hides the base class loading indicator and reveals the share text.
                hideLoading();
                tvRight.setVisibility(View.VISIBLE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上个页面
                } else {
                    finish();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wxmini_report_share);
                // The image is scaled to 1000x1000 for the mini program card. The decoded source
                // is recycled here, and scaledBitmap is what gets shared.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1000, 1000, true);
                bitmap.recycle();
                WxShareUtils.shareMini(mContext, "YOUR_WX_MINI_APP_ID", 4, "邀请体验", "", "", scaledBitmap);

            }
        });
    }

    /**
     * Called from page JavaScript on a WebView background thread, not on the UI thread.
     */
    @JavascriptInterface
    public void toSingleGuide() {
        SingleGuideActivity.start(mContext);
    }

    @JavascriptInterface
    public void toFashion(String shapeName, String styleName) {
        // Each name is posted as its own EventBus event only when it is not empty, so the page can
        // send one, both or neither. The activity closes in every case.
        if (EmptyUtils.isNotEmpty(shapeName)) {
            EventBus.getDefault().post(new BodyEvent(shapeName));
        }
        if (EmptyUtils.isNotEmpty(styleName)) {
            EventBus.getDefault().post(new StyleEvent(styleName));
        }
        finish();
    }

    @JavascriptInterface
    public void toEveryRecommend() {
        // Posts GoToDailyEvent for its subscribers and then closes this page.
        EventBus.getDefault().post(new GoToDailyEvent());
        finish();
    }

    @JavascriptInterface
    public void toTopicCircle() {
        TopicListActivity.start(mContext);
    }

    /**
     * Closes the activity. In initData, ivBack is routed here first and is then given its own
     * listener.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the previous web page while there is one. Otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
