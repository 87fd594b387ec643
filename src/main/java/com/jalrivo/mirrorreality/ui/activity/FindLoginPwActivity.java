/*
 * Lets a user set a new login password. The launching intent supplies mobile and customerId. Two
 * text watchers keep isNext true only while both entries match and are 8 to 16 characters long.
 * The save click checks isNext, then the password format, then sends PXSJApi.setPassword. The
 * reply is parsed into a CommonBean, which either closes the screen, sends the user to log in, or
 * shows the server's message. pwIsGone separately tracks the eye icon's show/hide state for et_pw.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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

/***
 * 找回密码
 *
 */
public class FindLoginPwActivity extends BaseActivity {


    @InjectView(R.id.et_pw)
    EditText et_pw;
    @InjectView(R.id.et_pw_again)
    EditText et_pw_again;
    @InjectView(R.id.tv_save)
    Button tv_save;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.iv_pw)
    ImageView iv_pw;

    /**
     * Only the text watchers write this flag. A tap on tv_save does nothing while it is false.
     */
    private boolean isNext  = false;
    /**
     * False means the last toggle showed the text. The first tap on iv_pw therefore takes the else
     * branch and masks et_pw.
     */
    private boolean pwIsGone = false;

    private String mobile;
    private String customerId;


    /**
     * Runs with the launching intent. customerId is what savePassword sends, and getStringExtra
     * yields null for an extra the caller omitted.
     */
    @Override
    protected void beforeContentViewSet(Intent intent) {

        mobile = intent.getStringExtra("mobile");
        customerId = intent.getStringExtra("customerId");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findloginpw;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from Lollipop on. The flags let the layout draw beneath the now
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Only swaps the background drawable. The button stays clickable either way, which is why
     * onClick rechecks isNext.
     */
    private void setLoginBtnStatus(boolean isNext) {
        if (isNext) {
            tv_save.setBackground(ContextCompat.getDrawable(mContext,R.drawable.page_btn_login));
        } else {
            tv_save.setBackground(ContextCompat.getDrawable(mContext,R.drawable.page_btn_login_gray));
        }
    }

    @Override
    protected void initData() {

        et_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // True only when both fields are non-empty, et_pw has 8 to 16 characters (length >
                // 7 and < 17) and the texts are equal. For example, "abc12345" typed twice passes,
                // while a 17-character entry or a one-letter difference turns the button gray.
                if (!et_pw.getText().toString().isEmpty() && !et_pw_again.getText().toString().isEmpty() && et_pw.getText().toString().length() > 7 && et_pw.getText().toString().length() < 17
                && et_pw.getText().toString().equals(et_pw_again.getText().toString())) {
                    isNext = true;
                    setLoginBtnStatus(true);
                } else {
                    isNext = false;
                    setLoginBtnStatus(false);
                }
            }
        });

        // Same condition as the first watcher, so editing either field re-evaluates the pair.
        // Otherwise, correcting only the confirmation would leave isNext false.
        et_pw_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_pw.getText().toString().isEmpty() && !et_pw_again.getText().toString().isEmpty() && et_pw.getText().toString().length() > 7 && et_pw.getText().toString().length() < 17
                && et_pw.getText().toString().equals(et_pw_again.getText().toString())) {
                    isNext = true;
                    setLoginBtnStatus(true);
                } else {
                    isNext = false;
                    setLoginBtnStatus(false);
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
    }

    /**
     * Single handler for the three clickable views the injector wires up. It dispatches on the
     * view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_pw,R.id.tv_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pw:
                // Only et_pw switches between visible and masked text. et_pw_again keeps its own
                // transformation.
                if (pwIsGone) {
                    iv_pw.setBackgroundResource(R.drawable.img_login_visible);
                    pwIsGone = false;
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pw.setBackgroundResource(R.drawable.img_login_gone);
                    pwIsGone = true;
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // When isNext is false nothing happens. Otherwise the text must also pass
                // StringUtils.isPassword before the equality check and the save request.
                if (isNext) {
                    if(StringUtils.isPassword(et_pw.getText().toString())){
                            if (!et_pw.getText().toString().equals(et_pw_again.getText().toString())) {
                                T.showToastInGravity(mContext, Gravity.CENTER,"两次密码输入不一致，请重新输入");
                            } else {
                                savePassword(et_pw.getText().toString());
                            }
                    }else{
                        T.showToastInGravity(mContext, Gravity.CENTER,"密码格式不正确，请重新输入");
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a loading dialog, then sends the new password for customerId. Both callbacks dismiss
     * the dialog before acting on the outcome.
     */
    private void savePassword(String password) {
        showLoadingDialog("保存中···");
        PXSJApi.setPassword(customerId, password, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                L.i("login.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Code 0 closes the screen and code 100403 hands off to
                    // AppTokenUpdateUtils.startToLogin. Any other code, including a null one,
                    // shows result.message.
                    if (result.code != null && result.code == 0) {
                        finish();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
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
     * Reads this package's versionName from PackageManager. Any exception during the lookup yields
     * an empty string instead.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
            L.i("version="+ version);
            return version;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
