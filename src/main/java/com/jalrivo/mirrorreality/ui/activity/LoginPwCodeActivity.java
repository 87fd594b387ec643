/*
 * Second login step: shows the mobile number passed in the intent, takes a six-digit code one
 * digit per EditText, and submits mobile, code and password through PXSJApi.login once the last
 * box is filled. One TextWatcher shared by all six boxes moves focus forward by locking each
 * filled box and colouring the next underline view. On a successful login it stores the response's
 * token header and the customer id in SharedPreferences and opens IndexActivity; on a rejected
 * code it clears the boxes for another try. A Handler runnable counts secondsLeft down once a
 * second, and when it reaches zero it swaps the timer text for the resend link, whose click
 * requests a new code and restarts the countdown. isNext blocks a second submit until clearCode
 * runs.
 */
package com.jalrivo.mirrorreality.ui.activity;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.NotGetCodeDialog;
import com.jalrivo.mirrorreality.widget.VoiceErrorDialog;

import java.util.Map;

/**
 * 验证码登陆页
 */
public class LoginPwCodeActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.et_1)
    EditText et_1;
    @InjectView(R.id.et_2)
    EditText et_2;
    @InjectView(R.id.et_3)
    EditText et_3;
    @InjectView(R.id.et_4)
    EditText et_4;
    @InjectView(R.id.et_5)
    EditText et_5;
    @InjectView(R.id.et_6)
    EditText et_6;
    @InjectView(R.id.v_1)
    View v_1;
    @InjectView(R.id.v_2)
    View v_2;
    @InjectView(R.id.v_3)
    View v_3;
    @InjectView(R.id.v_4)
    View v_4;
    @InjectView(R.id.v_5)
    View v_5;
    @InjectView(R.id.v_6)
    View v_6;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.ll_again)
    LinearLayout ll_again;
    @InjectView(R.id.tv_notGetCode)
    TextView tv_notGetCode;

    private        Context        mContext;
    private        String         mobile;
    private        String         password;
    NotGetCodeDialog notGetCodeDialog;
    VoiceErrorDialog voiceErrorDialog;
    /**
     * True until the sixth box triggers a submit, then false, so further text events on et_6 do
     * not send the code again; clearCode sets it back to true.
     */
    private        boolean        isNext = true;
    /**
     * Shared by all six boxes, so it cannot tell which box changed from its arguments; it works
     * that out from the boxes' focusable and focused state instead.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when the changed text has exactly one character, so a deletion to length
            // 0 or a paste of several characters moves nothing. Earlier boxes are already
            // unfocusable, so the first focusable box in et_1..et_5 order is the one being typed
            // in. For example, typing into et_3 while et_1 and et_2 are locked makes et_4
            // focusable.
            if (s.length() == 1) {
                //当前是第一个输入框时
                if (et_1.isFocusable()) {
                    et_2.setFocusable(true);
                    et_2.setFocusableInTouchMode(true);
                } else if (et_2.isFocusable()) {
                    et_3.setFocusable(true);
                    et_3.setFocusableInTouchMode(true);
                } else if (et_3.isFocusable()) {
                    et_4.setFocusable(true);
                    et_4.setFocusableInTouchMode(true);
                } else if (et_4.isFocusable()) {
                    et_5.setFocusable(true);
                    et_5.setFocusableInTouchMode(true);
                } else if (et_5.isFocusable()) {
                    et_6.setFocusable(true);
                    et_6.setFocusableInTouchMode(true);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable mEditable) {

            // Runs after onTextChanged has unlocked the next box. A digit in et_1 locks et_1,
            // moves focus to et_2 and colours v_2; the same pattern repeats up to et_5. In et_6 it
            // hides the keyboard and submits the joined code only while isNext is true.
            if (mEditable.toString().length() == 1) {
                //当前是第一个输入框时
                if (et_1.isFocused()) {
                    et_1.setFocusable(false);
                    et_2.requestFocus();
                    v_2.setBackgroundResource(R.color.text_orange);
                } else if (et_2.isFocused()) {
                    et_2.setFocusable(false);
                    et_3.requestFocus();
                    v_3.setBackgroundResource(R.color.text_orange);
                } else if (et_3.isFocused()) {
                    et_3.setFocusable(false);
                    et_4.requestFocus();
                    v_4.setBackgroundResource(R.color.text_orange);
                } else if (et_4.isFocused()) {
                    et_4.setFocusable(false);
                    et_5.requestFocus();
                    v_5.setBackgroundResource(R.color.text_orange);
                } else if (et_5.isFocused()) {
                    et_5.setFocusable(false);
                    et_6.requestFocus();
                    v_6.setBackgroundResource(R.color.text_orange);
                } else if (et_6.isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_6.getWindowToken(), 0);
                    if (isNext){
                        goNext(getEditNumber());
                    }
                    isNext = false;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the status bar is made transparent, which is why initData adds bar
        // padding to the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lay the content out behind a transparent status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_loginpwcode);
        // Must run before initData, which reads and changes the injected views straight away.
        ButterKnife.inject(this);
        mContext = LoginPwCodeActivity.this;
        initData();
    }

    private void initData() {
        UILUtil.setBarPadding(rl_title, this);//考虑沉浸式状态
        tv_title.setVisibility(View.GONE);
        iv_back.setImageResource(R.drawable.img_makeup_back);
        // The first underline is coloured at start because typing begins in et_1; later underlines
        // are coloured by the watcher as focus advances.
        v_1.setBackgroundResource(R.color.text_orange);
        Intent intent = getIntent();
        // Both extras come from the intent unchanged; password goes to PXSJApi.login as given,
        // even if it is null.
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");
        if (mobile != null) {
            tv_mobile.setText(mobile);
        }
        // Starts the first countdown: the text shows the initial 60 at once, and the first tick
        // one second later lowers it to 59.
        tv_time.setText(secondsLeft + "s后重新获取");
        handler.postDelayed(runnable, 1000);
        initView();
    }

    private void initView() {
        // Spaces are ignored when measuring. Only when all six boxes are empty are et_2..et_6
        // locked, so the watcher's focusable scan starts at et_1.
        int editTextLength1 = et_1.getText().toString().replace(" ", "").length();
        int editTextLength2 = et_2.getText().toString().replace(" ", "").length();
        int editTextLength3 = et_3.getText().toString().replace(" ", "").length();
        int editTextLength4 = et_4.getText().toString().replace(" ", "").length();
        int editTextLength5 = et_5.getText().toString().replace(" ", "").length();
        int editTextLength6 = et_6.getText().toString().replace(" ", "").length();
        if (editTextLength1 == 0 && editTextLength2 == 0 && editTextLength3 == 0 &&
                editTextLength4 == 0 && editTextLength5 == 0 && editTextLength6 == 0) {
            et_1.setFocusable(true);
            et_2.setFocusable(false);
            et_3.setFocusable(false);
            et_4.setFocusable(false);
            et_5.setFocusable(false);
            et_6.setFocusable(false);
        }
        // The same watcher instance goes on all six boxes, which is why it relies on focus state.
        et_1.addTextChangedListener(mTextWatcher);
        et_2.addTextChangedListener(mTextWatcher);
        et_3.addTextChangedListener(mTextWatcher);
        et_4.addTextChangedListener(mTextWatcher);
        et_5.addTextChangedListener(mTextWatcher);
        et_6.addTextChangedListener(mTextWatcher);
    }

    private void goNext(String number) {
           // The literal "1" is passed to the API unchanged.
           PXSJApi.login(mobile, number, password, "1", new HttpCallback() {
               @Override
               public void onSuccess(Map<String, String> headers, byte[] t) {
                   super.onSuccess(headers, t);
                   String str = new String(t);
                   // The token is read from the response headers, not the body, and may be null if
                   // the header is absent.
                   String token = headers.get("token");
                   CommonBean commonBean;
                   try {
                       commonBean = JsonCommon.paseCommonBean(str);
                       // The null check comes first so the comparison with 0 never unboxes a null
                       // code.
                       if (commonBean.code!=null&&commonBean.code==0) {
                           // The same JSON string is parsed a second time into a UserBean to read
                           // customerId.
                           UserBean userBean = JsonCommon.PaseTBean(str,UserBean.class);
                           String customerId = userBean.customerId+"";
                           //把用户信息缓存到stringPreference里
                           SharedPreferences tokenPreference = getSharedPreferences("token", MODE_PRIVATE);
                           SharedPreferences.Editor editor = tokenPreference.edit();
                           editor.putString("token", token);
                           editor.commit();
                           SharedPreferences userPreference = getSharedPreferences("user", MODE_PRIVATE);
                           SharedPreferences.Editor editor2 = userPreference.edit();
                           editor2.putString("userId", userBean.customerId+"");
                           editor2.commit();
                           // Receives the versionName from getVersion, or "" if reading it failed.
                           SPUtil.setNoFirst(mContext, getVersion());
                           Intent intent = new Intent(mContext, IndexActivity.class);
                           intent.putExtra("customerId", customerId);
                           startActivity(intent);
                           // Stops the pending countdown tick before the activity finishes.
                           if (runnable != null) {
                               handler.removeCallbacks(runnable);
                           }
                           finish();
                       } else {
                           // A parsed but non-zero code shows the server's message, empties the
                           // boxes and keeps the soft keyboard shown so the user can retype at
                           // once.
                           showErrorDialog(commonBean.message);
                           clearCode();
                           getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                       }
                   } catch (CodeNotZeroException e) {
                       // A CodeNotZeroException from parsing only shows a toast; the boxes are
                       // left as they are.
                       e.printStackTrace();
                       T.showToastInGravity(mContext, Gravity.CENTER, "登录失败");
                   }
               }

               @Override
               public void onFailure(int errorNo, String strMsg) {
                   super.onFailure(errorNo, strMsg);
                   T.showToastInGravity(mContext, Gravity.CENTER, "登录失败");
                   // A network failure also clears the boxes, which resets isNext so the next six
                   // digits can be submitted.
                   clearCode();
               }
           });
       }

    /** Empties the six boxes, focuses the first again and allows another submit. */
    private void clearCode() {
        // Setting empty text calls the watcher with length 0, which does nothing, so clearing does
        // not move focus by itself.
        et_1.setText("");
        et_2.setText("");
        et_3.setText("");
        et_4.setText("");
        et_5.setText("");
        et_6.setText("");
        // Only et_1 is unlocked again, so the watcher's focusable scan restarts from the first
        // box.
        et_1.setFocusable(true);
        et_1.setFocusableInTouchMode(true);
        et_1.requestFocus();
        isNext = true;
    }

    public String getEditNumber(){
        // Joins the boxes in order; six single digits "1","2",…,"6" give "123456". Nothing is
        // validated here, so an empty box gives a shorter string.
        String getEtNumber1 = et_1.getText().toString();
        String getEtNumber2 = et_2.getText().toString();
        String getEtNumber3 = et_3.getText().toString();
        String getEtNumber4 = et_4.getText().toString();
        String getEtNumber5 = et_5.getText().toString();
        String getEtNumber6 = et_6.getText().toString();
        String numbers = getEtNumber1+getEtNumber2+getEtNumber3+getEtNumber4+getEtNumber5+getEtNumber6;
        Log.i("LoginPwCode","---------------number.length-----"+numbers.length());
        return  numbers;
    }

    /**
     * 获取当前应用的版本号
     */
    public String getVersion() {
        // Reads this package's versionName; any exception is printed and "" is returned instead.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            L.i("version="+version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reached from the listeners set up at injection for these three ids. Back finishes the
     * activity, the resend link asks for a code for the mobile number from the intent, and
     * tv_notGetCode opens a dialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_notGetCode,R.id.ll_again})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_again:
                getCode(mobile);
                break;
            case R.id.tv_notGetCode:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The field is assigned before show, and the inner listener reads it at click time, so
        // dismiss always acts on this dialog.
        notGetCodeDialog = new NotGetCodeDialog(LoginPwCodeActivity.this).builder()
                .setView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notGetCodeDialog.dismiss();
                    }
                });
        notGetCodeDialog.show();
    }


    /**
     * 提示框
     *
     * @param message
     */
    private void showErrorDialog(String message) {
        voiceErrorDialog = new VoiceErrorDialog(mContext).builder()
                .setView(message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voiceErrorDialog.dismiss();
                    }
                });
        voiceErrorDialog.show();
        // Outside touches do not close the dialog; only its own button does.
        voiceErrorDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Asks for a new code for the same mobile. Success shows the timer again and restarts ticking
     * from the current secondsLeft. Code 100403 hands off to AppTokenUpdateUtils.startToLogin.
     */
    private void getCode (String mobile){
        L.i("mobile="+mobile);
        PXSJApi.getCode(mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t="+t);
                CommonBean commonBean;
                try {
                    commonBean = JsonCommon.paseCommonBean(t);
                    // After a round has ended the runnable has reset secondsLeft to 60, so the
                    // text shows 60s and the first tick shows 59s.
                    if (commonBean.success && commonBean.code == 0) {
                        ll_again.setVisibility(View.GONE);
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(secondsLeft + "s后重新获取");
                        handler.postDelayed(runnable, 1000);
                    } else if (commonBean.code != null && commonBean.code.intValue() == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
                    }

                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
            }
        });
    }

    /**
     * Made with the no-argument constructor during construction on the main thread, so the
     * runnable runs on the main thread and can touch views.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the runnable, initData and getCode; the runnable owns its decrement and its reset
     * to 60.
     */
    private int secondsLeft = 60;
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Counting from 60, the 60th run reaches 0 and ends the round without posting again.
            secondsLeft--;
            // At zero the timer text is swapped for the resend link, and secondsLeft goes back to 60 for the
            // next round.
            if (secondsLeft == 0) {// 如果计时器已减为0，则停止计时，否则继续计时
                if (ll_again != null) {
                    tv_time.setVisibility(View.GONE);
                    ll_again.setVisibility(View.VISIBLE);
                    ll_again.setEnabled(true);// 再次允许点击
                }
                // Also drops any pending post of this runnable, so a tick queued by an extra post
                // cannot keep the round running.
                handler.removeCallbacks(this);// 停止计时
                secondsLeft = 60;
            } else {
                if (tv_time != null) {
                    ll_again.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(secondsLeft + "s后重新获取");
                    // Reposts itself for one second later; this chain is the only thing that keeps
                    // the countdown running.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the runnable cannot touch views after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
