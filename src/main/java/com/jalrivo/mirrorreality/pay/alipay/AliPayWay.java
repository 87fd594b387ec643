package com.jalrivo.mirrorreality.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalrivo.mirrorreality.entity.AlipayBean;
import com.jalrivo.mirrorreality.pay.base.BasePayWay;
import com.jalrivo.mirrorreality.pay.base.PayCallBack;

import java.util.Map;

/**
 * 支付宝支付：把服务端签好的订单串交给支付宝 SDK，按 SDK 返回的结果回调
 * 0 成功，-2 用户取消，-1 失败
 */
public class AliPayWay implements BasePayWay<AlipayBean> {

    /** 支付宝返回的结果码：支付成功 */
    private static final String STATUS_SUCCESS = "9000";
    /** 支付宝返回的结果码：用户中途取消 */
    private static final String STATUS_CANCEL = "6001";

    @Override
    public void startPay(final Activity context, AlipayBean payBean, final PayCallBack payCallBack) {
        final String orderInfo = payBean == null ? null : payBean.getData();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(orderInfo)) {
            mainHandler.post(() -> payCallBack.onResponse(-1));
            return;
        }
        // payV2 blocks until the Alipay screen closes, so it runs off the main thread; the result
        // is handed back on the main thread because the callback touches views.
        new Thread(() -> {
            PayTask payTask = new PayTask(context);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            final int code;
            if (STATUS_SUCCESS.equals(status)) {
                code = 0;
            } else if (STATUS_CANCEL.equals(status)) {
                code = -2;
            } else {
                code = -1;
            }
            mainHandler.post(() -> payCallBack.onResponse(code));
        }).start();
    }
}
