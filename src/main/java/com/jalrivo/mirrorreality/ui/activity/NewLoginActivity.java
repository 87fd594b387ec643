/*
 * Runs a phone-number login screen with two modes that share the one input field et_code: an SMS
 * verification code (loginType 0) and a password (loginType 1). There is also a WeChat
 * authorization path. Two TextWatchers recompute the `open` flag and the button label whenever
 * either field changes, and btn_login goes on to goNext and then login only while `open` is true.
 * Both the phone path and the WeChat path end in loginIM, which fetches a signature, logs into the
 * TUIKit IM session, picks the next screen and finishes. One main-thread Handler drives the
 * 60-second resend countdown through `runnable`, which is removed before each finish() and in
 * onDestroy.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.SigBean;
import com.jalrivo.mirrorreality.bean.UserBean;
import com.jalrivo.mirrorreality.bean.WechatInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.FindLoginMobileActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.WechatPhoneActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.GuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SetGenderActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.NotGetCodeDialog;
import com.jalrivo.mirrorreality.widget.VoiceErrorDialog;
import com.jalrivo.mirrorreality.wxapi.WXEntryActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.ll_error_phone)
    LinearLayout ll_error_phone;
    @InjectView(R.id.ll_error_code)
    LinearLayout ll_error_code;
    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;
    @InjectView(R.id.tv_getCode_time)
    TextView tv_getCode_time;
    @InjectView(R.id.tv_getCode_failure)
    TextView tv_getCode_failure;
    @InjectView(R.id.btn_login)
    Button btn_login;
    @InjectView(R.id.v_phone)
    View v_phone;
    @InjectView(R.id.v_code)
    View v_code;
    @InjectView(R.id.tv_login_pw) // 切换到密码
            TextView tv_login_pw;
    @InjectView(R.id.tv_error_code)
    TextView tv_error_code;
    @InjectView(R.id.tv_error_pw)
    TextView tv_error_pw;
    @InjectView(R.id.iv_pw)
    ImageView iv_pw;
    @InjectView(R.id.tv_pw_failure)
    TextView tv_pw_failure;
    @InjectView(R.id.tv_login_code) // 切换到验证码
            TextView tv_login_code;
    @InjectView(R.id.ll_getCode)
    LinearLayout ll_getCode;
    @InjectView(R.id.tv_agreement_customer)
    TextView tv_agreement_customer;
    @InjectView(R.id.tv_agreement_privacy)
    TextView tv_agreement_privacy;
    @InjectView(R.id.ll_wechat)
    LinearLayout ll_wechat;


    /**
     * Kept as a field so its own click listener can dismiss it. It is shown only for response code
     * 100007 in login.
     */
    VoiceErrorDialog voiceErrorDialog;
    /**
     * Holds the most recently built dialog, which its button listener dismisses. Every dialog
     * built by showDialog is also appended to notGetCodeDialogs.
     */
    NotGetCodeDialog notGetCodeDialog;
    private List<NotGetCodeDialog> notGetCodeDialogs=new ArrayList<>();
    /**
     * String form of the server customerId. It is set on a successful login and before
     * showErrorDialog is called.
     */
    private String customerId;
    String TAG="NewLoginActivity";

    /**
     * Each exit button has its own flag. The first tap only shows a warning toast and clears that
     * button's flag, and a later tap on the same button finishes. A tap on iv_back does not arm
     * iv_close.
     */
    private boolean backExit = true;
    private boolean closeExit = true;
    /**
     * Gates btn_login. It is written only by the two TextWatchers in initData, so it reflects the
     * latest field contents.
     */
    private boolean open = false;
    /**
     * Set to true whenever password mode is entered, so the mask and the eye icon start out in
     * agreement.
     */
    private boolean pwIsGone = false; //密码是否显示 false显示

    /**
     * Created during construction on the main thread, so it posts `runnable` to the main Looper,
     * where touching views is allowed.
     */
    private Handler handler = new Handler();
    /**
     * Counts down from 60 once per tick and is put back to 60 when it reaches 0, ready for the
     * next request.
     */
    private int secondsLeft = 60;
    /**
     * 0 means code mode and 1 means password mode; as an int field it starts at 0. login sends it
     * to the server as a string.
     */
    private int loginType;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Sets a black navigation bar and light status-bar icons before the content view is
        // attached.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newlogin;
    }

    @Override
    protected void initData() {
        // Masks et_code only if password mode is already active when initData runs.
        if (loginType == 1) {
            et_code.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        tv_getCode.setTextColor(getResources().getColor(R.color.white)); //验证码可用
        //验证码或密码
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code-field watcher. `open` becomes true only if the phone is non-empty and
                // passes StringUtils.isMobile, the code is non-empty, and the length rule holds.
                // That rule is exactly 6 characters in code mode, or 8 to 16 in password mode.
                // Example: "abc12345" in password mode has length 8, so it passes; a 17-character
                // entry fails and the label reverts.
                if (!et_phone.getText().toString().isEmpty() && !et_code.getText().toString().isEmpty() && StringUtils.isMobile(et_phone.getText().toString())) {
                    if (loginType == 0) {
                        if (et_code.getText().toString().length() == 6) {
                            btn_login.setText("登录");
                            open = true;
                        } else {
                            open = false;
                            btn_login.setText("同意协议并登录");
                        }
                    } else {
                        if ((et_code.getText().toString().length() > 7) && (et_code.getText().toString().length() < 17)) {
                            btn_login.setText("登录");
                            open = true;
                        } else {
                            open = false;
                            btn_login.setText("同意协议并登录");
                        }
                    }
                } else {
                    open = false;
                    btn_login.setText("同意协议并登录");
                }
                // Hides the code error row on every edit, so an error raised by goNext disappears
                // as soon as the user types.
                ll_error_code.setVisibility(View.GONE);
            }
        });
        //手机号
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone-field watcher. It checks the same rules as the code watcher, nested
                // differently. The two must stay equivalent, or the button state would depend on
                // which field was edited last.
                if (loginType == 0) {
                    if (EmptyUtils.isNotEmpty(et_code.getText().toString()) && EmptyUtils.isNotEmpty(et_phone.getText().toString())) {
                        if (et_code.getText().toString().length() == 6 && StringUtils.isMobile(et_phone.getText().toString())) {
                            btn_login.setText("登录");
                            open = true;
                        } else {
                            open = false;
                            btn_login.setText("同意协议并登录");
                        }
                    } else {
                        open = false;
                        btn_login.setText("同意协议并登录");
                    }
                } else {
                    if (EmptyUtils.isNotEmpty(et_code.getText().toString()) && EmptyUtils.isNotEmpty(et_phone.getText().toString())) {
                        if ((et_code.getText().toString().length() > 7) &&
                                (et_code.getText().toString().length() < 17) && StringUtils.isMobile(et_phone.getText().toString())) {
                            btn_login.setText("登录");
                            open = true;
                        } else {
                            open = false;
                            btn_login.setText("同意协议并登录");
                        }
                    } else {
                        open = false;
                        btn_login.setText("同意协议并登录");
                    }
                }
                // Clears the invalid-phone row on any edit to the number.
                ll_error_phone.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_getCode, R.id.tv_getCode_failure,
            R.id.btn_login, R.id.tv_login_pw, R.id.iv_pw, R.id.tv_pw_failure,
            R.id.tv_login_code, R.id.tv_agreement_customer, R.id.tv_agreement_privacy, R.id.ll_wechat})
    public void onClick(View view) {
        // Reached both through the ButterKnife @OnClick binding and as the View.OnClickListener,
        // and dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_login:
                Log.d(TAG, "onClick: ");
                // While `open` is false the tap does nothing and shows no message.
                if (open) {
                    goNext();
                }
                break;
            case R.id.iv_back:
                if (backExit) {
                    T.showToastInGravity(mContext, Gravity.TOP, "再按一次退出程序");
                    backExit = false;
                } else {
                    // Drops any pending countdown tick before finishing, so `runnable` does not
                    // keep reposting against a closed screen.
                    if (null != runnable) {
                        handler.removeCallbacks(runnable);
                    }
                    finish();
                }
                break;
            case R.id.iv_close:
                if (closeExit) {
                    T.showToastInGravity(mContext, Gravity.TOP, "再按一次退出程序");
                    closeExit = false;
                } else {
                    if (null != runnable) {
                        handler.removeCallbacks(runnable);
                    }
                    finish();
                }
                break;
            case R.id.tv_getCode:
                String phone = et_phone.getText().toString();
                // A valid number swaps the button for the countdown label at 60, schedules the
                // first tick one second later, and then requests the code. Hiding tv_getCode stops
                // a second request during the countdown.
                if (phone != null && StringUtils.isMobile(phone)) {
                    ll_error_phone.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    handler.postDelayed(runnable, 1000);
                    getCode(phone);
                } else {
                    // Empty input is ignored silently. A non-empty invalid number shows the phone
                    // error row. Both cases return without starting the countdown.
                    if (phone == null || phone.isEmpty()) {
                        return;
                    } else {
                        if (!phone.isEmpty() && !StringUtils.isMobile(phone)) {
                            ll_error_phone.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                break;
            case R.id.tv_getCode_failure:
                showDialog();
                break;
            // loginType is assigned before setText(""), so the watchers that fire on the clear
            // already apply code-mode rules. The cleared field leaves `open` false.
            case R.id.tv_login_code: //切换到验证码登录
                loginType = 0; //0代表验证码登录
                et_code.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_code.setMaxEms(6);
                et_code.setText("");
                ll_error_code.setVisibility(View.GONE);
                // Code mode uses a numeric keyboard and shows the code row and the "didn't get a
                // code" link. It hides the eye icon and the forgot-password link.
                et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
                ll_getCode.setVisibility(View.VISIBLE);
                iv_pw.setVisibility(View.GONE);
                tv_getCode_failure.setVisibility(View.VISIBLE);
                tv_pw_failure.setVisibility(View.GONE);
                tv_login_pw.setVisibility(View.VISIBLE);
                tv_login_code.setVisibility(View.GONE);
                et_code.setHint("请输入验证码");
                break;
            // Password mode masks the input and resets the eye icon to its hidden state together
            // with pwIsGone. It switches to a text keyboard and swaps which links are visible, the
            // reverse of code mode.
            case R.id.tv_login_pw: //切换到密码登录
                loginType = 1; //点击切换到密码登录
                et_code.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_code.setText("");
                ll_error_code.setVisibility(View.GONE);
                et_code.setMaxEms(16);
                pwIsGone = true;
                iv_pw.setBackgroundResource(R.drawable.img_login_gone);
                et_code.setInputType(InputType.TYPE_CLASS_TEXT);
                ll_getCode.setVisibility(View.GONE);
                iv_pw.setVisibility(View.VISIBLE);
                tv_getCode_failure.setVisibility(View.GONE);
                tv_pw_failure.setVisibility(View.VISIBLE);
                tv_login_pw.setVisibility(View.GONE);
                tv_login_code.setVisibility(View.VISIBLE);
                et_code.setHint("请输入密码");
                break;
            // Flips the mask, the icon and pwIsGone together, so all three always agree.
            case R.id.iv_pw:
                if (pwIsGone) {
                    iv_pw.setBackgroundResource(R.drawable.img_login_visible);
                    pwIsGone = false; // 设置密码可见
                    et_code.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pw.setBackgroundResource(R.drawable.img_login_gone);
                    pwIsGone = true; // 设置密码不可见
                    et_code.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_pw_failure:
                // Passes whatever is currently in the phone field, possibly empty, as the "mobile"
                // extra.
                Intent findPw = new Intent(mContext, FindLoginMobileActivity.class);
                findPw.putExtra("mobile", et_phone.getText().toString());
                startActivity(findPw);
                break;
            case R.id.tv_agreement_customer:
                // Both agreement links open SimpleWebActivity. The "from" extra, 0 here and 1 for
                // the privacy link, tells the two apart.
                Intent customer = new Intent(mContext, SimpleWebActivity.class);
                customer.putExtra("from", 0);
                startActivity(customer);
                break;
            case R.id.tv_agreement_privacy:
                Intent aprivacy = new Intent(mContext, SimpleWebActivity.class);
                aprivacy.putExtra("from", 1);
                startActivity(aprivacy);
                break;
            case R.id.ll_wechat:
                // Starts WeChat authorization and registers the result callback. A success hands
                // the returned auth code to wechat(); a failure only shows a toast.
                WxShareUtils.wechatLogin(mContext);
                WXEntryActivity.registAuthBack(new WXEntryActivity.Back() {
                    @Override
                    public void onFiled(int errorCode) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "授权失败");
                    }

                    @Override
                    public void onSuccess(String code) {
                        wechat(code);
                    }
                });
                break;
        }
    }

    /**
     * 微信授权请求
     *
     * @param code
     */
    private void wechat(String code) {
        // Sends the WeChat auth code with the three other arguments null. On response code 0, a
        // newOrOld value of "1" logs in directly with customerVo. Any other non-null value opens
        // WechatPhoneActivity with weChatSecretId, and a null value shows a failure toast.
        PXSJApi.wechatLogin(code, null, null, null, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("login.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        WechatInfo info = JsonCommon.PaseTBean(t, WechatInfo.class);
                        if (null != info.getNewOrOld()) {
                            if (info.getNewOrOld().equals("1")) {
                                UserBean user = info.getCustomerVo();
                                // Without a customerVo there is no account to log into, so the
                                // path stops with a toast.
                                if (user == null) {
                                    T.showToastInGravity(mContext, Gravity.CENTER, "授权失败");
                                    return;
                                }
                                customerId = "" + user.customerId;
                                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                                // commit() writes synchronously, so the user id is persisted
                                // before loginIM starts.
                                SharedPreferences.Editor e = sp.edit();
                                e.putString("userId", "" + user.customerId);
                                e.commit();

                                // 记录当前版本不是第一次登陆
                                SPUtil.setNoFirst(mContext, getVersion());

                                // 微信登录
                                ll_error_code.setVisibility(View.GONE);
                                loginIM(user);

                            } else {
                                // Records the device-brand channel without a customer id, because
                                // this path has no account yet.
                                BuriedPointUtil.goBuriedChannel("", getChannel());
                                int weChatSecretId = info.getWeChatSecretId();
                                Intent wechat = new Intent(mContext, WechatPhoneActivity.class);
                                wechat.putExtra("weChatSecretId", weChatSecretId);
                                startActivity(wechat);
                            }
                        } else {
                            T.showToastInGravity(mContext,
                                    Gravity.CENTER, "授权失败");
                        }

                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext,
                            Gravity.CENTER, "微信授权失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "微信授权失败");
            }
        });
    }

    private void loginIM(UserBean user) {
        // Requests an IM signature for the stored user id, then calls TUIKit.login with that id
        // and the signature from bean.getData(). An error from the signature request only reaches
        // the superclass handler.
        HttpClient.get("https://im.example/imServer/getUserSig/" + SPUtil.getUserId(mContext), null, SigBean.class, new JsonCallback<SigBean>() {
            @Override
            public void onSuccess(SigBean bean) {
                super.onSuccess(bean);
                Log.d("bzk====", "initData: ");

                TUIKit.login(SPUtil.getUserId(mContext), bean.getData(), new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int code, final String desc) {
                        // Posted through runOnUiThread, so the toast is raised on the main thread
                        // whichever thread delivers the IM callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                            }
                        });
                        Log.i(TAG, "imLogin errorCode = " + code + ", errorInfo = " + desc);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        //  记录自动登录状态
                        SharedPreferences shareInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shareInfo.edit();
                        editor.putBoolean("auto_login", true);
                        editor.commit();
                        Log.d(TAG, "onSuccess: 1111111111111111");

                        // The self profile is only logged here and may be null, so it is
                        // null-checked.
                        TIMUserProfile selfProfile = TIMFriendshipManager.getInstance().querySelfProfile();
                        if (selfProfile != null) {
                            Log.d(TAG, "onSuccess: " + selfProfile.getNickName());
                        }


                        // A new user goes to SetGenderActivity, with the nickname when
                        // customerInfo is present. Otherwise GuideActivity starts with infoGender,
                        // and the same value is saved through SPUtil.
                        if (user.ifNew) {
                            SetGenderActivity.start(mContext, EmptyUtils.isNull(user.customerInfo) ? null : user.customerInfo.customerNickName);
                        } else {
                            if (!EmptyUtils.isNull(user.customerInfo)) {
                                if (EmptyUtils.isNotEmpty(user.customerInfo.infoGender)) {
                                    GuideActivity.start(mContext, user.customerInfo.infoGender);
                                    SPUtil.saveGender(mContext, user.customerInfo.infoGender);
                                } else {
                                    // When infoGender is empty, or customerInfo is missing, the
                                    // literal "2" is used for both GuideActivity and saveGender.
                                    GuideActivity.start(mContext, "2");
                                    SPUtil.saveGender(mContext, "2");
                                }
                            } else {
                                SPUtil.saveGender(mContext, "2");
                                GuideActivity.start(mContext, "2");
                            }
                        }
                        // Stops the countdown before finish(), the same cleanup as the exit
                        // buttons.
                        if (null != runnable) {
                            handler.removeCallbacks(runnable);
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });

    }

    private void getCode(String phone) {
        L.i("mobile=" + phone);
        // Runs after the caller has already started the countdown, so a failed request leaves the
        // timer running.
        PXSJApi.getCode(phone, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // result.code is checked for null before the `!= 0` comparison, which unboxes
                    // the Integer and would throw on null. The server's message is shown when
                    // success is false or the code is missing or non-zero.
                    if (!result.success || result.code == null || result.code != 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取验证码失败");
                L.i("onfailure.error=" + strMsg);
            }
        });
    }

    private void showDialog() {
        // Each tap builds and shows a fresh dialog. Its button dismisses whatever dialog
        // notGetCodeDialog holds at click time.
        notGetCodeDialog = new NotGetCodeDialog(mContext).builder().setView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notGetCodeDialog.dismiss();
            }
        });
        notGetCodeDialog.show();
        notGetCodeDialogs.add(notGetCodeDialog);
    }

    private void goNext() {
        String phone = et_phone.getText().toString();
        // Updates the phone error row but does not stop the flow; only an empty code returns
        // before login.
        if (!StringUtils.isMobile(phone)) {
            ll_error_phone.setVisibility(View.VISIBLE);
        } else {
            ll_error_phone.setVisibility(View.GONE);
        }
        String code = et_code.getText().toString();
        if (code.isEmpty()) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请输入验证码");
            ll_error_code.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_error_code.setVisibility(View.GONE);
        }
        login(phone, code);
    }

    private void login(String phone, String code) {
        showLoadingDialog("登录中···");
        // Maps the mode onto the two credential arguments, sending the unused one as the literal
        // string "null". Example: password mode with "abc12345" sends mobileCode "null", password
        // "abc12345" and type "1".
        String mobileCode = null;
        String password = null;
        if (loginType == 0) {
            mobileCode = code;
            password = "null";
        } else if (loginType == 1) {
            mobileCode = "null";
            password = code;
        }
        Log.d(TAG, "login: ");
        PXSJApi.login(phone, mobileCode, password, "" + loginType, new HttpCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, byte[] t) {
                super.onSuccess(headers, t);
                String body = new String(t);
                String token = headers.get("token");
                // The loading dialog is dismissed before parsing, so no spinner shows while
                // loginIM runs.
                dismissLoadingDialog();
                L.i("login.t=" + body);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(body);
                    // On code 0 this parses a UserBean, commits the token to the "token"
                    // preferences and the user id to the "user" preferences, and records the brand
                    // channel. It then marks this app version as no longer a first launch and
                    // hands off to loginIM.
                    if (result.code != null && result.code == 0) {
                        UserBean user = JsonCommon.PaseTBean(body, UserBean.class);
                        customerId = "" + user.customerId;
                        SharedPreferences tokenPrefs = getSharedPreferences("token", MODE_PRIVATE);
                        SharedPreferences.Editor tokenEditor = tokenPrefs.edit();
                        tokenEditor.putString("token", token);
                        tokenEditor.commit();

                        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor e = sp.edit();
                        e.putString("userId", "" + user.customerId);
                        e.commit();

                        // 用户手机端数据埋点
                        BuriedPointUtil.goBuriedChannel(customerId, getChannel());

                        // 记录当前版本不是第一次登陆
                        SPUtil.setNoFirst(mContext, getVersion());
                        // 登录
                        ll_error_code.setVisibility(View.GONE);
                        loginIM(user);
                    } else if (result.code != null && result.code == 100007) {
                        JSONObject json = JSON.parseObject(body);
                        String userData = json.getString("data");
                        UserBean user = JSONObject.parseObject(userData, UserBean.class);
                        if (user != null && user.customerId != 0) {
                            customerId = "" + user.customerId;
                            showErrorDialog(result.message, customerId);
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
                        }


                    } else {
                        // Any other code shows the server's message as is.
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    T.showToastInGravity(mContext, Gravity.CENTER, "登录失败");

                }
            }

            // A transport failure also dismisses the loading dialog, so the spinner cannot stay up
            // after a failed request.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "登录失败");
            }
        });
    }

    /**
     * 根据手机品牌获取渠道
     *
     * @return
     */
    private String getChannel() {

        // String switch cases compare with equals, so brands match exactly and case-sensitively.
        // Three spellings map to the same label, and any unlisted brand keeps the default.
        // Example: BRAND "Xiaomi" does not equal "xiaomi", so it returns the default label.
        String str = android.os.Build.BRAND;
        L.i("BRAND=" + str);
        String phone = "其他";
        switch (str) {
            case "Huawei":
                phone = "华为";
                break;
            case "HUAWEI":
                phone = "华为";
                break;
            case "HONOR":
                phone = "华为";//荣耀 华为
                break;
            case "xiaomi":
                phone = "小米";
                break;
            case "OPPO":
                phone = "OPPO";
                break;
            case "Meizu":
                phone = "魅族";
                break;
            case "samsung":
                phone = "三星";
                break;
            case "vivo":
                phone = "VIVO";
                break;
            case "nova":
                phone = "NOVA";
                break;
            case "lenovo":
                phone = "联想";
                break;
            case "sony":
                phone = "索尼";
                break;
        }
        return phone;
    }

    /**
     * Reads this package's versionName, which callers pass to SPUtil.setNoFirst. Any exception
     * from the lookup is logged and returns an empty string instead.
     */
    public String getVersion() {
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

    private void showErrorDialog(String message, final String customerId) {
        // The dialog's button dismisses it and opens FindLoginMobileActivity with the current
        // phone number.
        voiceErrorDialog = new VoiceErrorDialog(mContext).builder().setView(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceErrorDialog.dismiss();
                Intent intent = new Intent(mContext, FindLoginMobileActivity.class);
                intent.putExtra("mobile", et_phone.getText().toString());
                startActivity(intent);
            }
        });
        voiceErrorDialog.show();
        // Touching outside does not close the dialog, so it can only be left through its button or
        // Back.
        voiceErrorDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so the countdown cannot touch views after destruction. The
        // loading dialog is dismissed in case a login request is still in flight.
        if (null != runnable) {
            handler.removeCallbacks(runnable);
        }
        dismissLoadingDialog();
    }


    /**
     * Countdown tick that runs once per second on the main-thread Handler. It decrements secondsLeft,
     * reposts itself until secondsLeft hits 0, then restores tv_getCode and resets secondsLeft to 60.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // Trace: a tap shows "60s"; one second later the first tick shows 59, and so on. The
            // sixtieth tick reaches 0, restores tv_getCode about 60 seconds after the tap, and
            // resets the counter to 60.
            if (secondsLeft == 0) {
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // Clears any copy of this tick still queued, so no stray tick runs after the
                // reset.
                handler.removeCallbacks(this);
                secondsLeft = 60;
            } else {
                // When tv_getCode_time is not bound, nothing is reposted and the countdown stops
                // at its current value.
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
