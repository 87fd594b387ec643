/*
 * Chooses the first screen without showing a layout of its own. It reads one stored flag, starts
 * either the home screen or the login screen, and finishes itself so Back does not return here.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrivo.mirrorreality.IndexActivity;

/**
 * 启动页：已记住登录（userInfo 里的 auto_login，登录成功后写入，退出登录时清除）时进入首页，否则进入登录页。
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference defaults to false, so a fresh install opens the login screen.
        boolean autoLogin = getSharedPreferences("userInfo", MODE_PRIVATE).getBoolean("auto_login", false);
        startActivity(new Intent(this, autoLogin ? IndexActivity.class : NewLoginActivity.class));
        finish();
    }
}
