/*
 * The constructor only stores the two references and does no page setup, so configAuthPage must be
 * called separately after construction.
 */
package com.jalrivo.mirrorreality.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的配置基类：子类在 configAuthPage 里通过 mAuthHelper 设置授权页。
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();
}
