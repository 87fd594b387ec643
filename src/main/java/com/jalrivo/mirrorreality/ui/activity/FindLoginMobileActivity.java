/*
 * Runs the first step of recovering a login: the user enters a mobile number, requests an SMS
 * code, types the six-digit code and submits both. Clicks reach onClick, which either starts
 * getCode plus a one-second countdown through handler and runnable, or calls checkLogin. On
 * success, checkLogin opens FindLoginPwActivity with the returned customerId and closes this
 * screen. Two text watchers keep isNext in step with the fields, while handler and secondsLeft are
 * shared by onClick and runnable.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.NotGetCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class FindLoginMobileActivity extends BaseActivity {

    @InjectView(R.id.et_phone)                  EditText et_phone;
    @InjectView(R.id.ll_error_phone)            LinearLayout ll_error_phone;
    @InjectView(R.id.et_code)                   EditText et_code;
    @InjectView(R.id.ll_error_code)             LinearLayout ll_error_code;
    @InjectView(R.id.tv_getCode)                TextView tv_getCode;
    @InjectView(R.id.tv_getCode_time)           TextView tv_getCode_time;
    @InjectView(R.id.btn_next)                  Button btn_next;
    @InjectView(R.id.ll_getCode)                LinearLayout ll_getCode;
    @InjectView(R.id.tv_mobile_hint)            TextView tv_mobile_hint;
    @InjectView(R.id.iv_back)                            ImageView iv_back;

    /**
     * Number from the "mobile" extra; null when the caller sets none.
     */
    private String                  mobile;
    NotGetCodeDialog notGetCodeDialog;
    /**
     * Collects each dialog showDialog builds; entries are never removed here.
     */
    private List<NotGetCodeDialog> notGetCodeDialogs = new ArrayList<>();

    /**
     * True only when both fields are non-empty after the latest edit; it does not depend on the
     * number passing StringUtils.isMobile.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout is drawn under a transparent status bar; LAYOUT_STABLE keeps
        // insets the same when the bars show or hide.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
            mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findloginmobile_new;
    }


    @Override
    protected void initData() {
        // The prefill runs before the watchers are attached, so it does not set isNext; the user
        // must edit one of the fields before btn_next can submit.
        if(mobile!=null){
            et_phone.setText(mobile);
        }
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone error row is updated only while both fields hold text; if either is
                // empty, whatever state it last had stays.
                if (!et_phone.getText().toString().isEmpty() && !et_code.getText().toString().isEmpty()) {
                    if (!StringUtils.isMobile(et_phone.getText().toString())) {
                        ll_error_phone.setVisibility(View.VISIBLE);
                    } else {
                        ll_error_phone.setVisibility(View.GONE);
                    }
                    isNext = true;
                } else {
                    isNext = false;
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the phone watcher's rule for isNext but leaves ll_error_phone alone, so
                // editing only the code does not re-check the number.
                if (!et_phone.getText().toString().isEmpty() && !et_code.getText().toString().isEmpty()) {
                    isNext = true;
                } else {
                    isNext = false;
                }
            }
        });



    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so runnable does not touch views after the screen is destroyed.
        handler.removeCallbacks(runnable);
    }

    @OnClick({ R.id.btn_next, R.id.tv_getCode, R.id.iv_back })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode:
                if (!et_phone.getText().toString().isEmpty()) {
                    if (StringUtils.isMobile(et_phone.getText().toString())) {
                        tv_getCode.setVisibility(View.GONE);
                        tv_getCode_time.setVisibility(View.VISIBLE);
                        // secondsLeft is 60 on every fresh press, because runnable resets it when
                        // a countdown ends and the button stays hidden meanwhile.
                        tv_getCode_time.setText(secondsLeft + "s后获取"); // 第一次按钮显示
                        // The countdown starts before the request is sent, and getCode's failure
                        // paths do not cancel it.
                        handler.postDelayed(runnable, 1000);
                        getCode(et_phone.getText().toString());
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "手机号格式错误");
                    }
                }
                break;
            case R.id.btn_next:
                // Exactly six characters are required. With six, an empty phone field still leaves
                // isNext false, so the press does nothing.
                if (et_code.getText().toString().length() != 6) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入正确的验证码");
                    return;
                } else {
                    if (isNext) {
                        checkLogin(et_phone.getText().toString(), et_code.getText().toString());
                    }
                }

                break;
            case R.id.iv_back:
                if (this.runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                finish();
                break;
        }
    }

    /**
     * 检查帐号是否存在
     */
    private void checkLogin(String mobile, String mobileCode) {
        // The loading dialog is dismissed first in both the success and the failure callbacks.
        showLoadingDialog("加载中");
        PXSJApi.checkLogin(mobile, mobileCode, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // Code 0 means the account was found. The customerId from the same response
                    // becomes a string, for example 1024 becomes "1024", and is passed on. Code
                    // 100403 sends the user back to log in, and any other code shows the server's
                    // message.
                    if (commonBean.code == 0) {
                        UserBean userBean = JsonCommon.PaseTBean(t, UserBean.class);
                        String mloginId = "" + userBean.customerId;
                        Intent intent = new Intent(mContext, FindLoginPwActivity.class);
                        intent.putExtra("customerId", mloginId);
                        startActivity(intent);
                        FindLoginMobileActivity.this.finish();
                    } else if (commonBean.code != null && commonBean.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }

                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from parsing is only logged; the user sees no message
                    // and stays on this screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
            }
        });
    }

    /**
     * Builds and shows a dialog that dismisses notGetCodeDialog when its view is clicked, and
     * keeps it in notGetCodeDialogs.
     */
    private void showDialog(){
        notGetCodeDialog = new NotGetCodeDialog(mContext).builder()
                .setView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notGetCodeDialog.dismiss();
                    }
                });
        notGetCodeDialog.show();
        notGetCodeDialogs.add(notGetCodeDialog);
    }


    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        L.i("mobile=" + phone);
        PXSJApi.getCode(phone, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t=" + t);
                CommonBean commonBean;
                try {
                    commonBean = JsonCommon.paseCommonBean(t);
                    // Success needs the success flag set and a code of 0, and then nothing is
                    // shown; any other result shows the server's message.
                    if (commonBean.success && commonBean.code != null && commonBean.code == 0) {
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure only shows a toast. The countdown keeps running, so the user
                // waits it out before asking again.
                T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so runnable may update views.
     */
    private Handler handler = new Handler();
    /**
     * Shared countdown state: onClick shows it and runnable decrements and resets it.
     */
    private int secondsLeft = 60;
    /**
     * Ticks once per second. Starting from 60, a press shows 60, then 59 … 1, and the 60th tick (secondsLeft
     * == 0) restores tv_getCode.
     */
    public Runnable runnable = new Runnable() {
        // 定义一个Runnable
        @Override
        public void run() {
            // Example: three ticks after a press it reads 57, and the else branch shows "57s后获取"
            // and posts the next tick.
            secondsLeft--;
            if (secondsLeft == 0) {
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // With no repost and the count back at 60, the chain ends and the next press
                // starts a full minute again.
                handler.removeCallbacks(runnable);
                secondsLeft = 60;
            } else {
                // Once the views are cleared, nothing is reposted, which also ends the chain.
                if (tv_getCode_time != null) {
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

}
