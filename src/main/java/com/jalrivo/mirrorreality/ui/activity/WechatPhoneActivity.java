/*
 * Links a phone number to a WeChat sign-in: the user enters a phone, requests an SMS code, enters
 * the code and taps next. beforeContentViewSet reads weChatSecretId from the launch intent. On
 * next, that id, the phone and the code go to PXSJApi.wechatLogin. On server code 0, the user id
 * is stored in the "user" preferences and the user is sent to SetGenderActivity if new or
 * GuideActivity otherwise, and this activity finishes. Two text watchers keep isNext in step with
 * the inputs, and a Handler-posted runnable counts down 60 seconds after each code request.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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
import com.jalrivo.mirrorreality.bean.WechatInfo;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.qsj.GuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SetGenderActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.NotGetCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class WechatPhoneActivity extends BaseActivity {

    /**
     * These fields are filled by WechatPhoneActivity$$ViewInjector by id and set to null by its
     * reset, so they must stay non-private with these names.
     */
    @InjectView(R.id.et_phone)
    EditText et_phone;//手机号

    @InjectView(R.id.ll_error_phone)
    LinearLayout ll_error_phone;//手机号错误

    @InjectView(R.id.et_code)
    EditText et_code;//验证码

    @InjectView(R.id.ll_error_code)
    LinearLayout ll_error_code;//验证码错误

    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;//获取验证码

    @InjectView(R.id.tv_getCode_time)
    TextView tv_getCode_time;//重新获取验证码

    @InjectView(R.id.btn_next)
    TextView btn_next;//下一步

    @InjectView(R.id.tv_getCode_failure)
    TextView tv_getCode_failure;//获取验证码失败

    @InjectView(R.id.ll_getCode)
    LinearLayout ll_getCode;//获取验证码

    @InjectView(R.id.tv_mobile_hint)
    TextView tv_mobile_hint;//手机号上面的提示

    @InjectView(R.id.iv_back)
    ImageView iv_back;//返回键

    NotGetCodeDialog notGetCodeDialog;//获取验证码使用说明

    private List<NotGetCodeDialog> notGetCodeDialogs = new ArrayList<>();
    /**
     * True only while both the phone and code fields hold text. btn_next still checks the phone
     * format and code length before it reads this flag.
     */
    private boolean isNext = false;//下一步是否可点击，默认为false
    private Handler handler = new Handler();
    /**
     * Shared by the tv_getCode click, which shows it, and the runnable, which decrements it. It
     * returns to 60 only when a countdown reaches 0.
     */
    private int secondsLeft = 60;
    private String customerId;//用户id
    /**
     * Defaults to 0 when the launch intent lacks the extra, and is then sent to the server as "0".
     */
    private int weChatSecretId;//秘钥id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果系统版本 >= 5.0, 内容延伸到状态栏下并设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lays content out under the status bar
            // without changing insets as system bars show or hide.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        weChatSecretId = intent.getIntExtra("weChatSecretId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechatphone;
    }

    @Override
    protected void initData() {
        //输入手机号进行监听
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone error is only shown or hidden while both fields have text. An invalid
                // phone still sets isNext to true. Example: phone "123" and code "456789" show
                // ll_error_phone, and a tap on next then gives the "请输入正确的手机号码" toast.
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
        //输入验证码进行监听
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher recomputes isNext from both fields but leaves ll_error_phone alone,
                // so the phone error only updates when the phone text changes.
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

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: a tap shows "60s后获取", the first tick one second later shows "59s后获取", and
            // the 60th tick brings secondsLeft to 0, restores tv_getCode and sets secondsLeft back to 60.
            secondsLeft--;
            if (secondsLeft == 0) {//停止
                // The null checks cover views that the injector's reset has set to null. If
                // tv_getCode_time is null, no next tick is posted, so the countdown ends with secondsLeft
                // left unchanged.
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // Reaching 0 already skips the repost. Removing callbacks also drops any extra
                // copy of this runnable that is still pending, for example after a second tap
                // posted it twice.
                handler.removeCallbacks(this);
                secondsLeft = 60;
            } else {//正在获取
                if (tv_getCode_time != null) {
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    // This is the only repost, so each tick schedules the next one second later
                    // until secondsLeft reaches 0.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_getCode, R.id.tv_getCode_failure, R.id.btn_next, R.id.iv_back})
    @Override
    public void onClick(View view) {
        // The switch is keyed on view id. It covers the four views given listeners by the injector
        // and the @OnClick list.
        switch (view.getId()) {
            case R.id.iv_back:
                if (runnable != null) {
                    // Pending ticks are removed before finishing so the runnable does not keep
                    // running on the Handler after the screen closes.
                    handler.removeCallbacks(runnable);
                }
                finish();
                break;
            //获取验证码
            case R.id.tv_getCode:
                // An empty phone field does nothing, with no toast. A non-empty invalid number
                // shows "手机号格式错误".
                if (!et_phone.getText().toString().isEmpty()) {
                    if (StringUtils.isMobile(et_phone.getText().toString())) {
                        tv_getCode.setVisibility(View.GONE);
                        tv_getCode_time.setVisibility(View.VISIBLE);
                        // tv_getCode is hidden while the countdown runs, so this normally starts
                        // from secondsLeft = 60.
                        tv_getCode_time.setText(secondsLeft + "s后获取");
                        // The first tick comes one second after the tap. The code request runs at
                        // the same time and is not tied to the timer, so the countdown continues
                        // even when getCode reports a failure.
                        handler.postDelayed(runnable, 1000);//每一秒执行一次runnable.
                        //获取验证码
                        getCode(et_phone.getText().toString());
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "手机号格式错误");
                    }
                }
                break;
            //下一步
            case R.id.btn_next:
                // The checks run in order: phone format, then a code of exactly 6 characters, then
                // isNext. An invalid phone is reported before the code is examined. The WeChat
                // code argument is passed as null.
                if (StringUtils.isMobile(et_phone.getText().toString())) {
                    if (et_code.getText().toString().length() == 6) {
                        if (isNext) {
                            wechatLogin(null, et_phone.getText().toString(), et_code.getText().toString(), weChatSecretId);
                        }
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "请输入正确的验证码");
                    }
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入正确的手机号码");
                }
                break;
            case R.id.tv_getCode_failure:
                showDialog();
                break;
        }
    }

    /**
     * 手机号存在，登录密码验证
     *
     * @param mobile
     * @param mobileCode
     */
    private void checkLogin(String mobile, String mobileCode) {
        // The loading dialog is dismissed in both callbacks, so any server reply or network
        // failure closes it before the result is handled.
        showLoadingDialog("验证中···");
        PXSJApi.checkLogin(mobile, mobileCode, new HttpCallback() {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                dismissLoadingDialog();
                CommonBean result = null;
                try {
                    result = JsonCommon.paseCommonBean(string);
                    // Code 0 parses a UserBean and opens FindLoginPwActivity with customerId as a
                    // string. 100403 goes to AppTokenUpdateUtils.startToLogin. Any other code
                    // shows the server message as a toast.
                    if (result.code != null && result.code == 0) {
                        UserBean userBean = JsonCommon.PaseTBean(string, UserBean.class);
                        String customerId = userBean.customerId + "";
                        Intent intent = new Intent(mContext, FindLoginPwActivity.class);
                        intent.putExtra("customerId", customerId);
                        startActivity(intent);
                        finish();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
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
     * 微信登录
     *
     * @param weChatCode     微信登录回调的code
     * @param mobile         手机号
     * @param mobileCode     手机验证码
     * @param weChatSecretId 微信登录获取的id
     */
    private void wechatLogin(String weChatCode, String mobile, String mobileCode, int weChatSecretId) {
        // The secret id is turned into a string by concatenation, so the default 0 is sent as "0".
        PXSJApi.wechatLogin(weChatCode, mobile, mobileCode, weChatSecretId + "", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean common = JsonCommon.paseCommonBean(t);
                    // Only code 0 is handled. Any other code returns with no message and leaves
                    // this screen open.
                    if (common.code != null && common.code == 0) {
                        WechatInfo wechatInfo = JsonCommon.PaseTBean(t, WechatInfo.class);
                        UserBean userBean = wechatInfo.getCustomerVo();
                        // A reply without a customer object returns before anything is saved, and
                        // the activity stays open.
                        if (userBean == null) {
                            return;
                        }
                        customerId = userBean.customerId + "";
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("userId", userBean.customerId + "");
                        // commit writes synchronously, so userId is stored before the next
                        // activity starts.
                        editor.commit();

                        // Marks the app as no longer first-run for the current versionName.
                        // getVersion returns "" if the package lookup throws.
                        SPUtil.setNoFirst(mContext, getVersion());
                        ll_error_code.setVisibility(View.GONE);
                        // New users go to SetGenderActivity with the nickname, or null when
                        // customerInfo is absent. Existing users get the stored infoGender, and
                        // gender "2" is saved and passed whenever customerInfo is null or its
                        // gender is empty.
                        if (userBean.ifNew) {
                            SetGenderActivity.start(mContext, EmptyUtils.isNull(userBean.customerInfo) ? null : userBean.customerInfo.customerNickName);
                        } else {
                            if (!EmptyUtils.isNull(userBean.customerInfo)) {
                                if (EmptyUtils.isNotEmpty(userBean.customerInfo.infoGender)) {
                                    SPUtil.saveGender(mContext, userBean.customerInfo.infoGender);
                                    GuideActivity.start(mContext, userBean.customerInfo.infoGender);
                                } else {
                                    GuideActivity.start(mContext, "2");
                                    SPUtil.saveGender(mContext, "2");
                                }
                            } else {
                                SPUtil.saveGender(mContext, "2");
                                GuideActivity.start(mContext, "2");
                            }
                        }
                        // The countdown is stopped before finish so no tick runs after navigation.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        finish();

                    }
                } catch (CodeNotZeroException e) {
                    // If parsing throws CodeNotZeroException, the user sees the same "网络错误" toast
                    // as for a failed request.
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
            }
        });
    }

    //显示获取验证码使用说明
    private void showDialog() {
        // The dismiss listener reads the notGetCodeDialog field when it is clicked, so it closes
        // the dialog the field holds at that moment, the most recently shown one.
        notGetCodeDialog = new NotGetCodeDialog(mContext).builder()
                .setView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notGetCodeDialog.dismiss();
                    }
                });
        notGetCodeDialog.show();
        // Every dialog this method shows is kept in notGetCodeDialogs.
        notGetCodeDialogs.add(notGetCodeDialog);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getCode(String mobile) {
        // The number is logged before the request and the raw reply after it, in onSuccess.
        L.i("mobile=" + mobile);
        PXSJApi.getCode(mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t=" + t);
                CommonBean data = null;
                try {
                    data = JsonCommon.paseCommonBean(t);
                    // Success needs both the success flag and code 0, and then nothing more
                    // happens. Otherwise the server message is shown, and the running countdown is
                    // not cancelled.
                    if (data.success && data.code == 0) {

                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, data.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request only shows a toast. tv_getCode stays hidden until the countdown
                // started by the tap ends.
                T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
            }
        });
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        // Reads versionName for this app's own package. Any exception, such as
        // NameNotFoundException, is logged and gives "".
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            L.i("version=" + version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
