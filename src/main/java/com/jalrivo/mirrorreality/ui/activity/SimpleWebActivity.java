/*
 * Shows a web page in a full-screen activity with a transparent status bar, choosing the page and
 * title from the integer 'from' extra. beforeContentViewSet stores the extras in fields, and
 * initData reads them later, so it must run first. initData exposes the activity to page scripts
 * under the name 'recruit'. Pages can then call the @JavascriptInterface methods to open
 * authentication, camera-based fashion identification, a reservation request or a topic card list.
 * A result from the authentication screen can close this activity.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.CheckBean;
import com.jalrivo.mirrorreality.ui.activity.bzk.SubscribeActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionIdentificationActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenBasicActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.yanzhenjie.permission.AndPermission;

public class SimpleWebActivity extends BaseActivity {

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;

    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.webView)
    WebView webView;

    /**
     * Selects the page: 0 and 1 load fixed agreement addresses, 2 loads url unchanged, and 3 and 4
     * load url with the user's id appended. Any other value loads nothing and sets no title. The
     * value is 0 when the extra is missing.
     */
    private int from;
    private String url;
    private String title;

    /**
     * Id of the other customer, sent with the reservation request in toComingSoon; 0 when the
     * extra is absent.
     */
    private int otherCustomer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        UILUtil.setBarPadding(rl_title, mContext);

        setStatusBar();
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        this.from = i.getIntExtra("from", 0);
        this.url = i.getStringExtra("url");
        this.title = i.getStringExtra("title");
        this.otherCustomer = i.getIntExtra("otherCustomerId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simpleweb;
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before any branch runs, so page scripts can call the methods marked
        // @JavascriptInterface below whichever page is loaded.
        webView.addJavascriptInterface(this,"recruit");

        L.i("预约url=" + url);
        if (from == 0) {
            tv_title.setText("<<用户协议>>");
            webView.loadUrl("https://service.example/agreement/customer");
        } else if (from == 1) {
            tv_title.setText("<<隐私协议>>");
            webView.loadUrl("https://service.example/agreement/privacy");
        } else if (from == 2) {
            tv_title.setText("活动详情");
            webView.loadUrl(url);
        } else if (from == 3) {
            tv_title.setText(title);

            // 启用javascript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);//是否可以缩放
            webSettings.setBuiltInZoomControls(false);//是否显示缩放按钮
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//  设置网页自适应
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this,"recruit");
            // Example: a url ending in /page with user id 42 gains '?customerId=42', and the
            // longer string is stored back in the url field.
            url = url + "?customerId=" + SPUtil.getUserId(mContext);
            webView.loadUrl(url);

        } else if (from == 4) {
            tv_title.setText(title);

                    // Appends the id the same way as branch 3, but leaves the zoom, layout and
                    // mixed-content settings untouched.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.addJavascriptInterface(this,"recruit");
                    url = url + "?customerId=" + SPUtil.getUserId(mContext);
                    webView.loadUrl(url);

        }
    }

    @JavascriptInterface
    public void toRecruit() {
        Intent intent = new Intent(mContext, AuthenBasicActivity.class);
        // Request code 1 is matched in onActivityResult to decide whether to close this screen.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 from the request started in toRecruit closes this page; any other
        // result keeps it open.
        if (requestCode == 1 && resultCode == 2) {
            this.finish();
        }
    }

    @JavascriptInterface
    public void toFashion() {


        // Asks for camera access and opens the identification screen only once it is granted; a
        // refusal shows a toast pointing to the app permission settings. The activity finishes
        // right after the request starts, without waiting for the answer.
        AndPermission.with(mContext)
                    .runtime()
                    .permission(android.Manifest.permission.CAMERA)
                    .onGranted(permissions -> {
                        FashionIdentificationActivity.start(mContext,2);

                    })
                    .onDenied(permissions -> {
                        android.widget.Toast.makeText(mContext,"请在设置-应用-权限 中开启相权限使用完整功能",android.widget.Toast.LENGTH_LONG).show();
                    })
                    .start();
            this.finish();


    }

    @JavascriptInterface
    public void toComingSoon() {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("otherCustomerId", otherCustomer);
        // CheckBean.getData() is read as a boolean: true opens the subscription screen and closes
        // this one, and false shows a centred failure toast.
        HttpClient.post("https://service.example/master/reservedMaster", params, CheckBean.class, new JsonCallback<CheckBean>() {
            @Override
            public void onSuccess(CheckBean bean) {
                super.onSuccess(bean);
                if (bean.getData()) {
                    SubscribeActivity.start(mContext);
                    finish();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "预约失败");
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Errors go only to the JsonCallback default handling; nothing is shown here.
                super.onError(errorNo, strMsg);
            }
        });
    }

    @JavascriptInterface
    public void toMatchmaker() {
        finish();
    }

    @JavascriptInterface
    public void toWearShare(String topicId) {
        // topicId arrives from script as text, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        TopicCardListActivity.start(mContext, Integer.parseInt(topicId),"");
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // iv_back is the only id the injector wires to this method, so every handled click
        // finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
