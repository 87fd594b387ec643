package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * 启动页：已记住登录（userInfo 里的 auto_login，登录成功后写入，退出登录时清除）时进入首页，否则进入登录页。
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void beforeContentViewSet(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        SharedPreferences shareInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        if (shareInfo.getBoolean("auto_login", false)) {
            startActivity(new Intent(mContext, IndexActivity.class));
        } else {
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
