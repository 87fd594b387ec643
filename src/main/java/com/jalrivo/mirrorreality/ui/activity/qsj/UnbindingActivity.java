/*
 * Verifies the user with an SMS code, then either removes a bound payout account or submits a
 * withdrawal through the Alipay or WeChat endpoint. The launch extras choose the mode, and
 * initData shows the phone number masked, fetching it from user info when none was passed. Tapping
 * the get-code link requests a code and starts a one-second countdown on the shared handler, which
 * onDestroy cancels. The confirm button posts the typed code to the endpoint chosen by from and
 * channel. On success it posts an AnyEvent and finishes after a delay.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.dialog.HintDialog;
import com.jalrivo.mirrorreality.ui.dialog.WithdrawHintDialog;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.NotGetCodeDialog;

import org.greenrobot.eventbus.EventBus;

public class UnbindingActivity extends BaseActivity {

    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;
    @InjectView(R.id.tv_getCode_time)
    TextView tv_getCode_time;
    @InjectView(R.id.tv_getCode_failure)
    TextView tv_getCode_failure;
    @InjectView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.btn_unbinding)
    Button btn_unbinding;

    private String mobile;
    /**
     * Created with the activity on the main thread, so the countdown runnable runs on the UI
     * thread and can change views directly.
     */
    private Handler handler = new Handler();
    /**
     * Starts at 60 and counts down once per tick. The runnable puts it back to 60 when it reaches
     * 0, so each new request counts from 60 again.
     */
    private int secondsLeft = 60;
    private String from;//判断是否是解绑的

    /**
     * Sent as transferChannel by unBinding. It reads as 1 when the intent has no un_binding_type,
     * as happens with the withdrawal launcher.
     */
    private int unBindingType;
    NotGetCodeDialog notGetCodeDialog;
    /**
     * Sent as receivablePrice by both withdrawal requests. Only the withdrawal launcher sets it,
     * so it is null on the unbinding path.
     */
    private String withdrawPrice;
    /**
     * Only 0 picks the Alipay request. Every other value goes to the WeChat request, not just 1.
     */
    private int channel;//支付宝0 微信1

    /**
     * Launcher for unbinding. It carries no withdraw_price or channel, so withdrawPrice stays null
     * and channel reads as 0. The button only unbinds when from is "1".
     */
    public static void start(Context context, int unBindingType, String mobile, String from) {
        Intent starter = new Intent(context, UnbindingActivity.class);
        starter.putExtra("un_binding_type", unBindingType);
        starter.putExtra("mobile", mobile);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Launcher for withdrawals. It carries the amount and channel but no un_binding_type.
     */
    public static void start(Context context, String withdrawPrice, String mobile, String from, int channel) {
        Intent starter = new Intent(context, UnbindingActivity.class);
        starter.putExtra("withdraw_price", withdrawPrice);
        starter.putExtra("mobile", mobile);
        starter.putExtra("from", from);
        starter.putExtra("channel", channel);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mobile = i.getStringExtra("mobile");
        from = i.getStringExtra("from");
        withdrawPrice = i.getStringExtra("withdraw_price");
        unBindingType = i.getIntExtra("un_binding_type", 1);
        channel = i.getIntExtra("channel", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbinding;
    }

    @Override
    protected void initData() {
        setTitle("安全验证");
        // from is compared as a string: "1" gives the unbinding label, and any other value gives
        // the withdrawal label. onClick repeats the same test to choose the request.
        if (from.equals("1")) {
            btn_unbinding.setText("确认解绑");
        } else {
            btn_unbinding.setText("确认提现");
        }
        // With no number passed in, the field stays blank until getUserInfo returns. Until then
        // the get-code tap does nothing.
        if (EmptyUtils.isEmpty(mobile)) {
            getUserInfo();
        } else {
            // Masks indices 3 to 6. For example, "12345678901" becomes "123****8901". A shorter
            // string is masked only as far as it reaches.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mobile.length(); i++) {
                char c = mobile.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tv_phone_number.setText(sb.toString());
        }
    }

    private void getUserInfo() {
        PXSJApi.getUserInfo(SPUtil.getUserId(mContext), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Code 0 is success, 100403 sends the user to login, and any other code shows
                    // the server message.
                    if (result.code != null && result.code == 0) {
                        UserInfoBean uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                        // The account's customerName is used as the phone number. It is also
                        // cached through SPUtil for later screens.
                        SPUtil.saveMobileNumber(mContext, uib.customerName);
                        mobile = uib.customerName;
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mobile.length(); i++) {
                            char c = mobile.charAt(i);
                            if (i >= 3 && i <= 6) {
                                sb.append('*');
                            } else {
                                sb.append(c);
                            }
                        }
                        tv_phone_number.setText(sb.toString());
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取用户信息失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取用户信息失败");
            }
        });
    }

    @Override
    @OnClick({R.id.tv_getCode, R.id.tv_getCode_failure, R.id.btn_unbinding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Needs a number that passes StringUtils.isMobile; any other number makes the tap
                // do nothing.
                if (mobile != null && StringUtils.isMobile(mobile)) {
                    // Hiding the link for the whole countdown stops a second tap from queuing
                    // another runnable. With two runnables queued, the counter would drop twice
                    // per second.
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    // The label shows 60s straight away, and the first tick comes one second
                    // later.
                    handler.postDelayed(runnable, 1000);
                    getCode(mobile);
                }
                break;
            case R.id.tv_getCode_failure:
                showDialog();
                break;
            case R.id.btn_unbinding:
                if (from.equals("1")) {
                    unBinding();
                } else {
                    if (channel == 0) {
                        aliWithDraw();
                    } else {
                        wechatWithDraw();
                    }
                }
                break;
        }
    }

    private void aliWithDraw() {
        // An empty code returns silently, with no request and no message.
        if (EmptyUtils.isEmpty(et_code.getText().toString()))
            return;
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("receivablePrice", withdrawPrice);
        params.put("phoneNumber", mobile);
        params.put("mobileCode", et_code.getText().toString());
        // Disabled while the request is in flight so a double tap cannot submit twice. Only
        // onError enables it again, because on success the screen closes.
        btn_unbinding.setEnabled(false);
        HttpClient.post("https://api.server.example/server/aliPayFundTrans", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                WithdrawHintDialog dialog = new WithdrawHintDialog(mContext, "提现成功");
                dialog.show();
                // The 3-second delay leaves the success dialog on screen. Then any EventBus
                // subscribers get an AnyEvent, and the activity closes.
                btn_unbinding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AnyEvent());
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                btn_unbinding.setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same steps and parameters as aliWithDraw; only the endpoint differs.
     */
    private void wechatWithDraw() {
        if (EmptyUtils.isEmpty(et_code.getText().toString()))
            return;
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("receivablePrice", withdrawPrice);
        params.put("phoneNumber", mobile);
        params.put("mobileCode", et_code.getText().toString());
        btn_unbinding.setEnabled(false);
        HttpClient.post("https://api.server.example/server/weChatTransfers", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                WithdrawHintDialog dialog = new WithdrawHintDialog(mContext, "提现成功");
                dialog.show();
                btn_unbinding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AnyEvent());
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                btn_unbinding.setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the withdrawals, this leaves the button enabled during the request. On error it shows
     * a fixed failure dialog instead of the server message.
     */
    private void unBinding() {
        if (EmptyUtils.isEmpty(et_code.getText().toString()))
            return;
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("transferChannel", unBindingType);
        params.put("phoneNumber", mobile);
        params.put("mobileCode", et_code.getText().toString());
        HttpClient.post("https://api.server.example/server/delTransferBind", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                HintDialog dialog = new HintDialog(mContext, "解绑成功");
                dialog.show();
                // Waits 2 seconds, shorter than the withdrawal paths, before notifying subscribers
                // and closing.
                btn_unbinding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AnyEvent());
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                HintDialog dialog = new HintDialog(mContext, "解绑失败");
                dialog.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so it cannot run against a destroyed activity.
        handler.removeCallbacks(runnable);
    }

    /**
     * Countdown tick. Each second it decrements secondsLeft; at 0 it restores the get-code link, stops, and
     * resets secondsLeft to 60 for the next request. The null checks skip UI work once the views have been
     * reset.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Traced from 60, the first tick shows 59 and the sixtieth reaches 0. The link comes
            // back about 60 seconds after the tap.
            secondsLeft -= 1;
            if (secondsLeft == 0) {
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // This branch never reposts, so the countdown ends here. removeCallbacks also
                // clears any copy still queued.
                handler.removeCallbacks(this);
                secondsLeft = 60;
            } else {
                if (tv_getCode_time != null) {
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * 获取短信验证码
     */
    private void getCode(String mobile) {
        // Runs in parallel with the countdown, which has already started. A failed request only
        // shows a toast, and the link stays hidden until the countdown ends.
        PXSJApi.getCodePay(mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Either flag being off counts as failure and shows the server message.
                    if (!result.success || result.code != 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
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

    private void showDialog() {
        // Kept in a field so the listener, created before the dialog exists, can dismiss it.
        notGetCodeDialog = new NotGetCodeDialog(mContext).builder().setView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notGetCodeDialog.dismiss();
            }
        });
        notGetCodeDialog.show();
    }
}
