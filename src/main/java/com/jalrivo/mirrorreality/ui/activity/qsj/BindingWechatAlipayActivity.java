/*
 * Shows whether the user's Alipay and WeChat accounts are linked and lets the user link or unlink
 * each one. initData registers for EventBus, wires both buttons and fetches the user record; that
 * response sets each button's label to "解绑" or "绑定", and onClick later reads that label as the
 * link state. Linking Alipay fetches auth info from the server, runs AuthTask on a worker thread,
 * passes the result to mHandler on the main thread, and posts the auth code to the server. Linking
 * WeChat starts a WeChat login and posts the code returned through WXEntryActivity. Any AnyEvent
 * reloads the user record.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.AuthTask;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.StringEntity;
import com.jalrivo.mirrorreality.entity.UserEntity;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.AuthResult;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.wxapi.WXEntryActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingWechatAlipayActivity extends BaseActivity {
    @InjectView(R.id.tv_binding_alipay)     TextView tv_binding_alipay;
    @InjectView(R.id.tv_binding_wechat)     TextView tv_binding_wechat;
    @InjectView(R.id.tv_alipay_id)          TextView tv_alipay_id;
    @InjectView(R.id.tv_wechat_id)          TextView tv_wechat_id;

    /**
     * Message.what tag shared by the auth thread and mHandler; the two only need to agree on this
     * value.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Customer name from the latest user record, handed to UnbindingActivity; it stays null until
     * getUserById first succeeds.
     */
    private String mobile;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BindingWechatAlipayActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wechat_alipay;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        setTitle("绑定设置");

        tv_binding_alipay.setOnClickListener(this);
        tv_binding_wechat.setOnClickListener(this);

        getUserById();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void getUserById() {
        HttpParams params = new HttpParams();
        // The same id goes in both fields, so the request returns the current user's own record.
        params.put("otherCustomerId", SPUtil.getUserId(mContext));
        params.put("mineCustomerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.app.example/customer/findById", params,
                UserEntity.class, new JsonCallback<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity bean) {
                        super.onSuccess(bean);
                        mobile = bean.getData().getCustomerName();

                        // A non-empty show name means the account is linked. The label set here is
                        // the only link state that onClick consults.
                        if (EmptyUtils.isNotEmpty(bean.getData().getAliShowName())) {
                            tv_binding_alipay.setText("解绑");
                            tv_alipay_id.setText(String.format("支付宝账号 %s", bean.getData().getAliShowName()));
                        } else {
                            tv_binding_alipay.setText("绑定");
                            tv_alipay_id.setText("支付宝账号");
                        }
                        if (EmptyUtils.isNotEmpty(bean.getData().getWeChatShowName())) {
                            tv_binding_wechat.setText("解绑");
                            tv_wechat_id.setText(String.format("微信账号 %s", bean.getData().getWeChatShowName()));
                        } else {
                            tv_binding_wechat.setText("绑定");
                            tv_wechat_id.setText("微信账号");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_binding_alipay:
                // The choice rests on exact label text, so these strings must match those set in
                // getUserById, bindAliPay and bindWechatPay.
                if (tv_binding_alipay.getText().toString().equals("绑定")) {
                    getAuthInfo();
                } else {
                    // The second argument is 1 for Alipay and 2 for WeChat, as in the WeChat
                    // branch below.
                    UnbindingActivity.start(mContext, 1, mobile, "1");
                }
                break;
            case R.id.tv_binding_wechat:
                if (tv_binding_wechat.getText().toString().equals("绑定")) {
                    wechatBind();
                } else {
                    UnbindingActivity.start(mContext, 2, mobile, "1");
                }
                break;
        }
    }

    private void wechatBind() {
        // After the login starts, the registered Back handles the outcome: onFiled shows a failure
        // toast, and onSuccess passes the response string to bindWechatPay as the code.
        WxShareUtils.wechatLogin(mContext);
        WXEntryActivity.registAuthBack(new WXEntryActivity.Back() {
            @Override
            public void onFiled(int desCode) {
                T.showToastInGravity(mContext, Gravity.CENTER, "授权失败");
            }

            @Override
            public void onSuccess(String response) {
                bindWechatPay(response);
            }
        });
    }

    /**
     * 支付宝授权，结果通过 mHandler 回调
     *
     * @param authInfo 授权信息
     */
    public void authV2(String authInfo) {
        // AuthTask.authV2 blocks until the user finishes in the Alipay app, so it runs on a new
        // thread and not on the UI thread.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(BindingWechatAlipayActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);

            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            // The result map travels in msg.obj and is handled on mHandler's thread, where views
            // and toasts may be touched.
            mHandler.sendMessage(msg);
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        bindAliPay(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void getAuthInfo() {
        // The request sends no parameters; the string in the response data goes unchanged to
        // authV2 as the auth info.
        HttpClient.get("https://api.app.example/server/getAliAuthInfo", null, StringEntity.class,
                new JsonCallback<StringEntity>() {
                    @Override
                    public void onSuccess(StringEntity bean) {
                        super.onSuccess(bean);
                        authV2(bean.getData());
                    }
                });
    }

    private void bindAliPay(String code) {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("code", code);
        HttpClient.post("https://api.app.example/server/aliPayUserInfo", params, StringEntity.class,
                new JsonCallback<StringEntity>() {
                    @Override
                    public void onSuccess(StringEntity bean) {
                        super.onSuccess(bean);
                        Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
                        // The server's data is shown as the account name, and the label flips to
                        // "解绑", so the next click opens UnbindingActivity.
                        tv_alipay_id.setText(String.format("支付宝账号 %s", bean.getData()));
                        tv_binding_alipay.setText("解绑");
                    }
                });
    }

    private void bindWechatPay(String code) {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("code", code);
        HttpClient.post("https://api.app.example/server/weChatUserInfo", params, StringEntity.class,
                new JsonCallback<StringEntity>() {
                    @Override
                    public void onSuccess(StringEntity bean) {
                        super.onSuccess(bean);
                        // Same as the Alipay path: the returned name is shown and the label flip
                        // sends the next click to unbinding.
                        tv_wechat_id.setText(String.format("微信账号 %s", bean.getData()));
                        tv_binding_wechat.setText("解绑");

                        Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Every AnyEvent triggers a full reload, whatever its content, and both labels are rebuilt
     * from the server record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEvent event){
        getUserById();
    }
}
