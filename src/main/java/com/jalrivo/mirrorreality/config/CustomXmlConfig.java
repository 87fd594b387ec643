/*
 * Sets up the phone-number auth login page on top of BaseUIConfig. The caller supplies the
 * activity, the PhoneNumberAuthHelper and a click listener. configAuthPage then swaps in the
 * custom_full_port layout, where ll_wechat goes to that listener and tv_switch closes the login
 * page. It also sets privacy links, hidden default elements, sizes, animations and orientation
 * through AuthUIConfig.
 */
package com.jalrivo.mirrorreality.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.jalrivo.mirrorreality.R;

public class CustomXmlConfig extends BaseUIConfig {

    /**
     * The caller's listener, attached to ll_wechat each time the custom layout's view is created.
     */
    private View.OnClickListener clickListenerThis;

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper, View.OnClickListener clickListener) {
        super(activity, mAuthHelper);
        clickListenerThis = clickListener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void configAuthPage() {
        // Clears configs left from an earlier call, so layouts and views are not registered twice
        // when the page is configured again.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On Android 8.0 (API 26) only, the page follows the orientation of the activity below it
        // instead of forcing sensor portrait. That release rejects fixed orientation requests from
        // translucent activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                findViewById(R.id.ll_wechat).setOnClickListener(clickListenerThis);
                findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves the auth page through the helper instead of finishing an activity
                        // directly.
                        mAuthHelper.quitLoginPage();
                    }
                });
            }

        }).build());
        // The privacy state starts unchecked with its checkbox hidden, and the nav bar, logo,
        // slogan and switch-account entry are hidden. The logo, button and animation resources are
        // given as name strings rather than R ids, so renaming those resources is not caught at
        // compile time.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》", "https://app.example/agreement/privacy")
                .setAppPrivacyTwo("《用户协议》", "https://app.example/agreement/customer")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                .setWebNavTextSize(20)
                .setNumberSize(20)
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("img_logo_v3")
                .setLogBtnBackgroundPath("page_btn_login")
                .setScreenOrientation(authPageOrientation)
                .setLogBtnText("本机号码\u2f00键登录")
                .create());
    }
}
