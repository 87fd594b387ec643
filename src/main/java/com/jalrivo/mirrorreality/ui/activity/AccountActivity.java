/*
 * Shows the account security screen. The phone number passed in the launching intent is stored,
 * shown with its middle digits hidden, and passed on to the change-mobile or change-password
 * screen the user picks. beforeContentViewSet fills mobile from the intent and initData reads it,
 * so mobile must be set before initData runs. Clicks arrive through the injected listeners and are
 * dispatched by view id.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

/**
 * 账号安全界面
 */

public class AccountActivity extends BaseActivity{


    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.tv_change_mobile)
    TextView tv_change_mobile;
    @InjectView(R.id.rl_change_pw)
    RelativeLayout rl_change_pw;

    private String mobile;

    private String hintMobile;

    /**
     * Sent as the "from" extra when opening ChangeMobileActivity.
     */
    public static int FROM_MOBILE = 502;


    @Override
    protected void beforeContentViewSet(Intent intent) {
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) { //5.0 及以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("账号安全");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
        // becomes "138" + "****" + "5678" = "138****5678"; the number needs at least seven
        // characters or substring throws.
        hintMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        tv_mobile.setText(hintMobile);
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_change_mobile,R.id.rl_change_pw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_mobile:
                //修改手机号
                Intent intent = new Intent(mContext, ChangeMobileActivity.class);
                // Without a number the next screen has nothing to act on, so a centred toast is
                // shown instead of launching it; the password branch below does the same.
                if (mobile != null ){
                    intent.putExtra("mobile",mobile);
                    intent.putExtra("from",FROM_MOBILE);
                    startActivity(intent);
                }else {
                    T.showToastInGravity(mContext, Gravity.CENTER,"获取手机号失败");
                }
                break;
            case R.id.rl_change_pw:
                Intent intent2 = new Intent(mContext,ChangePasswordActivity.class);
                if (mobile != null ){
                    intent2.putExtra("mobile",mobile);
                    startActivity(intent2);
                }else {
                    T.showToastInGravity(mContext,Gravity.CENTER,"获取手机号失败");
                }
                break;

        }
    }
}
