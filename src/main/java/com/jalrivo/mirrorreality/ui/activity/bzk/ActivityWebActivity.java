/*
 * Displays a web page in a WebView whose JavaScript can call toFashion through the object name
 * "recruit". toFashion shows a bottom share popup and starts a thread that steps the window alpha
 * down. Picking a share item dismisses the popup, shares an invite link and starts a thread that
 * steps the alpha back up. Both threads share the volatile alpha and fadingIn fields and post each
 * new alpha to mHandler, which applies it to the window on the main thread. The right menu item
 * opens the invited-record screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.InvitedRecordActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.InviteISharePopup;

public class ActivityWebActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;

    private String url;
    private String title;

    @Override
    protected void beforeContentViewSet(Intent i) {
        // initData loads url and sets the title from these fields; a missing extra leaves the
        // field null.
        url = i.getStringExtra("url");
        title = i.getStringExtra("title");
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * These fields are shared with the fade threads. alpha is the current window alpha, where 1.0
     * is fully opaque. fadingIn tells which direction may keep running, so setting it stops the
     * opposite loop.
     */
    private volatile float alpha = 1.0f;
    private volatile boolean fadingIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        bottomSharePopup = new InviteISharePopup(mContext, itemOnClickListener);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as the object recruit; only methods marked
        // @JavascriptInterface, here toFashion, can be called from the page.
        webView.addJavascriptInterface(this, "recruit");
        setTitle(title);
        setRight(R.menu.menu_right_invited);
        Log.d("asd-->", "initData: " + url);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator is cleared only when a page finishes loading.
                hideLoading();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onRightText(@NonNull MenuItem item) {
        super.onRightText(item);
        InvitedRecordActivity.start(mContext);
    }

    @Override
    public void onClick(@NonNull View v) {

    }

    private InviteISharePopup bottomSharePopup;

    @JavascriptInterface
    public void toFashion() {
        // The page calls this on a background thread; the popup is shown on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                bottomSharePopup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Clearing the flag halts any brighten loop still running from a previous share and lets
        // the dim loop run.
        fadingIn = false;

        // 逐步调暗背景
        new Thread(new Runnable() {
            public void run() {
                // Each pass waits 4 ms and subtracts 0.01, so starting from 1.0 it takes about 50
                // steps, roughly 200 ms, to reach 0.5; float rounding can add one step.
                while (alpha > 0.5f && !fadingIn) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    // The update and the copy into msg.obj happen under the activity lock, so each
                    // message carries the value this thread just wrote.
                    synchronized (ActivityWebActivity.this) {
                        alpha -= 0.01f;
                        msg.obj = alpha;
                    }
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Setting fadingIn right after the dismiss stops the dim loop before the brighten loop
            // starts.
            bottomSharePopup.dismiss();
            fadingIn = true;
            switch (view.getId()) {
                case R.id.ll_share_wx:
                    WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", "https://app.example/skipInvite/" + SPUtil.getUserId(mContext), "邀请你加入怎么穿好看", "时尚潮流穿搭社区，超多美丽穿搭等你发现", BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_wechat_share), 0);
                    BuriedPointUtil.goBuriedPointThing("share");
                    break;
                case R.id.ll_share_pyq:
                    // This case differs from the ll_share_wx case only in the last argument, 1
                    // instead of 0. Both cases share the same invite link, built from the stored
                    // user id.
                    WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", "https://app.example/skipInvite/" + SPUtil.getUserId(mContext), "邀请你加入怎么穿好看", "时尚潮流穿搭社区，超多美丽穿搭等你发现", BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_wechat_share), 1);
                    BuriedPointUtil.goBuriedPointThing("share");
                    break;
            }
            // 逐步恢复背景亮度
            new Thread(new Runnable() {
                public void run() {
                    // Climbs back in steps of 0.01 every 4 ms; starting from 0.5 that is about 50
                    // steps to reach 1.
                    while (alpha < 1f && fadingIn) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("HeadPortrait", "alpha:" + alpha);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        synchronized (ActivityWebActivity.this) {
                            alpha += 0.01f;
                            msg.obj = alpha;
                        }
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    };

    /**
     * The handler is created as a field on the main thread, so handleMessage runs there and can
     * change the window; what 1 is the only message it handles.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                backgroundAlpha((float) msg.obj);
            }
        }
    };

    /**
     * Applies the alpha to the whole activity window and sets FLAG_DIM_BEHIND on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
