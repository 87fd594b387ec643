/*
 * Shows a web page full screen under a custom title bar. The URL and title come from intent extras
 * read in beforeContentViewSet. initData, which needs the WebView already bound, enables
 * JavaScript, sets the title and loads the URL. The back icon closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.UILUtil;

public class TestWebActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;

    @InjectView(R.id.webView)
    WebView webView;

    /**
     * Both extras may be null when the launching intent omits them; they are used as they are.
     */
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the content is laid out behind a transparent status bar. rl_title is
        // then passed to UILUtil.setBarPadding, so it must already be bound when super.onCreate
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //通知栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        setStatusBar();
    }

    // 透明状态栏
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 透明状态栏
            StatusBarUtil.transparencyBar(this);
            // 状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_web;
    }

    @Override
    protected void initData() {
        Log.d("bzk---- ", "initData: " + url);
        // JavaScript is switched on before loadUrl so scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        tv_title.setText(title);
        webView.loadUrl(url);

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

}
