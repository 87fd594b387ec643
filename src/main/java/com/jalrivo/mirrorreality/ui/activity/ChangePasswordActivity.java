/*
 * Screen for setting a first login password or changing an existing one. initData reads the user
 * id, asks the server for the user's info, and attaches watchers that enable the complete button
 * only while both new-password fields hold text. The info response decides isPw, and setData uses
 * it to show or hide the old-password row and to pick the title. onClick then validates the input
 * locally and calls either goSetPw or goChangePw. Every server callback treats code 0 as success,
 * 100403 as a cue to send the user to login, and anything else as a message to toast.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

public class ChangePasswordActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.et_passWord_before)
    EditText et_passWord_before;
    @InjectView(R.id.tv_findPw)
    TextView tv_findPw;
    @InjectView(R.id.et_passWord)
    EditText et_passWord;
    @InjectView(R.id.et_passWord_again)
    EditText et_passWord_again;
    @InjectView(R.id.tv_complete)
    TextView tv_complete;
    @InjectView(R.id.rl_oldPw)
    RelativeLayout rl_oldPw;
    @InjectView(R.id.v_old)
    View v_old;

    /**
     * Stays 0 until the user-info response arrives, so before then a tap on complete follows the
     * set-password path.
     */
    private int isPw;// 是否设置过密码

    private String customerId;

    private String oldPw;
    private String newPw;
    private String againPw;

    private String mobile;
    private String hintMobile;

    /**
     * Sent as the "from" extra when the find-password link opens ChangeMobileActivity.
     */
    public static int FROM_PASSWORD = 501;

    /**
     * True only while both new-password fields are non-empty; the old-password field never changes
     * it.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // From API 21 the layout extends under a transparent status bar, and the title bar is then
        // handed to UILUtil.setBarPadding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        UILUtil.setBarPadding(rl_title, mContext);

        setStatusBar();
    }

    public void setStatusBar() {
        // Below API 23 the status bar keeps the styling set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initData() {
        // customerId must be set before getUserInfo and the later password calls, because they all
        // send it.
        customerId = SPUtil.getUserId(mContext);

        getUserInfo();

        // Both watchers run the same check, so typing in either field re-evaluates isNext and
        // swaps the button between the theme and gray backgrounds. For example, clearing the
        // confirm field turns the button gray, and a tap then shows the incomplete-input toast.
        et_passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((!et_passWord.getText().toString().isEmpty()) && (!et_passWord_again.getText().toString().isEmpty())) {
                    isNext = true;
                    tv_complete.setBackgroundResource(R.drawable.background_radio_theme);
                } else {
                    isNext = false;
                    tv_complete.setBackgroundResource(R.drawable.background_radio_gray);
                }
            }
        });

        // Mirrors the watcher above, so the order in which the two fields are filled does not
        // matter.
        et_passWord_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((!et_passWord.getText().toString().isEmpty()) && (!et_passWord_again.getText().toString().isEmpty())) {
                    isNext = true;
                    tv_complete.setBackgroundResource(R.drawable.background_radio_theme);
                } else {
                    isNext = false;
                    tv_complete.setBackgroundResource(R.drawable.background_radio_gray);
                }
            }
        });

    }

    private void getUserInfo() {
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(response);
                    // cb.code is checked for null before unboxing, since comparing a null Integer
                    // with 0 would throw.
                    if (cb.code != null && cb.code == 0) {
                        UserInfoBean uib = JsonCommon.PaseTBean(response, UserInfoBean.class);
                        if (uib != null) {
                            // mobile keeps its previous value, null at first, when the response
                            // lacks it, and it is what the find-password link forwards.
                            if (uib.customerInfo != null && uib.customerInfo.infoMobile != null) {
                                mobile = uib.customerInfo.infoMobile;
                            }
                            // Only whether customerPassword is present matters here, not its
                            // content: any non-null value selects the change-password layout.
                            if (uib.customerPassword != null) {
                                isPw = 1;
                            } else {
                                isPw = 0;
                            }
                        }

                        // setData runs even when the user-info bean came back null, in which case
                        // it uses the earlier value of isPw.
                        setData();
                    } else if (cb.code != null && cb.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from parsing falls back to the same toast as a
                    // network failure.
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
            }
        });
    }

    /**
     * The old-password row and its v_old view are hidden together for a first password, and the
     * title text follows the same isPw test.
     */
    private void setData() {
        if (isPw == 0) {
            rl_oldPw.setVisibility(View.GONE);
            v_old.setVisibility(View.GONE);
        } else {
            rl_oldPw.setVisibility(View.VISIBLE);
            v_old.setVisibility(View.VISIBLE);
        }


        if (isPw == 0) {
            tv_title.setText("设置登录密码");
        } else {
            tv_title.setText("修改登录密码");
        }


    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_complete, R.id.tv_findPw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_complete:
                // Validation runs in a fixed order and stops at the first failure, so each tap
                // shows at most one toast.
                if (isNext) {
                    if (isPw == 0) {
                        newPw = et_passWord.getText().toString();
                        againPw = et_passWord_again.getText().toString();

                        // Format is checked before the match with the confirmation, so a malformed
                        // password reports a format error even if both fields agree.
                        if (!StringUtils.isPassword(newPw)) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "密码格式不正确，请重新输入");
                        } else if (!newPw.equals(againPw)) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "密码输入不一致，请重新输入");
                        } else {
                            goSetPw();
                        }
                    } else {
                        // Traced example: with old and new both abc123, and assuming that passes
                        // isPassword, the same-as-old check stops it and the confirmation
                        // comparison is never reached.
                        oldPw = et_passWord_before.getText().toString();
                        newPw = et_passWord.getText().toString();
                        againPw = et_passWord_again.getText().toString();

                        if (!StringUtils.isPassword(newPw)) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "密码格式不正确，请重新输入");
                        } else if (oldPw.equals(newPw)) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "新密码不能与旧密码一致");
                        } else if (!newPw.equals(againPw)) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "密码输入不一致，请重新输入");
                        } else {
                            goChangePw();
                        }
                    }


                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;

            case R.id.tv_findPw:
                // The stored mobile, which is null if user info never loaded, goes along with
                // FROM_PASSWORD, and finish closes this screen so back does not return to it.
                Intent intent = new Intent(mContext, ChangeMobileActivity.class);
                intent.putExtra("from", FROM_PASSWORD);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Sends the old and new values captured in onClick; the screen closes only on code 0, so in
     * other cases the user can correct the input and retry.
     */
    private void goChangePw() {
        PXSJApi.changePassword(customerId, oldPw, newPw, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(response);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "修改成功");
                        finish();
                    } else if (cb.code != null && cb.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "修改失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "修改失败");
            }
        });
    }

    /**
     * Sends only the new password, since no old one exists yet; success closes the screen, and
     * other outcomes leave it open with a toast.
     */
    private void goSetPw() {
        PXSJApi.setPassword(customerId, newPw, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(response);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "设置成功");
                        finish();
                    } else if (cb.code != null && cb.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "设置失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "设置失败");
            }
        });
    }
}
