/*
 * Lets the user enter a new phone number and request a verification code for it. A tap on
 * tv_getCode checks the number, hides the button, starts a one-second countdown through handler
 * and runnable, and calls getCode. When the countdown reaches zero the button comes back. Server
 * replies are sorted by code: success ends quietly, 100403 sends the user to log in, and any other
 * code shows the server message.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

/**
 * 描述：更换新手机号
 */
public class ChangeNewMobileActivity extends BaseActivity{

    /**
     * Number read from et_mobile at the moment tv_getCode was tapped.
     */
    private String newMobile;
    private Handler handler = new Handler();
    /**
     * Shared by onClick and runnable; it is put back to 60 after the last tick, so a later request
     * counts the full minute.
     */
    private int secondsLeft = 60;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;
    @InjectView(R.id.tv_complete)
    TextView tv_complete;
    @InjectView(R.id.tv_getCode_time)
    TextView tv_getCode_time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 content is laid out under a transparent status bar, and the title bar is
        // then given to UILUtil.setBarPadding.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("更换号码");

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changenewmobile;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    @OnClick({R.id.iv_back,
             R.id.tv_getCode,
             R.id.tv_complete})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_getCode:
                //获取验证码
                newMobile = et_mobile.getText().toString();
                // A number that fails StringUtils.isMobile only shows a toast and starts neither
                // the countdown nor the request.
                if (newMobile != null && StringUtils.isMobile(newMobile)) {
                    // Hiding tv_getCode blocks a second request until runnable restores it; the
                    // first tick is scheduled one second later.
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 1000);
                    getCode(newMobile);
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取手机号失败");
                }
                break;
            case R.id.tv_complete:
                //完成
                postData();
                break;
        }
    }

    private void postData() {

    }

    /**
     * The first run, 1 s after the click, shows 59 s. The 60th run brings tv_getCode back and sets
     * secondsLeft back to 60.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Decrementing before the test means the label never shows 60 or 0.
            secondsLeft--;
            if (secondsLeft == 0) {
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // No new post is made in this branch, so the chain of ticks stops here.
                handler.removeCallbacks(runnable);
                secondsLeft = 60;
            } else {
                if (tv_getCode_time != null) {
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    // Re-posting itself each second drives the countdown; if tv_getCode_time is
                    // null, no post is made and the chain ends.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private void getCode(String mobile){
        PXSJApi.getCode(mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t=" + t);
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // Here a reply with no code still counts as success when the success flag is
                    // set; nothing further happens because the countdown is already running.
                    if (commonBean.success&&(commonBean.code==null||commonBean.code==0)){

                    }else {
                        // 100403 sends the user to log in; any other failure toasts the server
                        // message.
                        if (commonBean.code != null && commonBean.code == 100403) {
                            //需要登录
                            AppTokenUpdateUtils.startToLogin();
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                        }
                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from the parser gets a fixed failure toast in place
                    // of the server message.
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"获取验证码失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext,Gravity.CENTER,"获取验证码失败");
            }
        });
    }
}
