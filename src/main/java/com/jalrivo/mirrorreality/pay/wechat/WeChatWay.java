package com.jalrivo.mirrorreality.pay.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrivo.mirrorreality.entity.WeChatBean;
import com.jalrivo.mirrorreality.pay.base.BasePayWay;
import com.jalrivo.mirrorreality.pay.base.PayCallBack;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端返回的预支付参数调起微信。
 * WeChat answers in the app's pay entry activity, which hands the answer's errCode to onResp:
 * 0 paid, -1 failed, -2 cancelled by the user.
 */
public class WeChatWay implements BasePayWay<WeChatBean> {

    private static WeChatWay instance;

    private final String appId;
    private PayCallBack payCallBack;

    private WeChatWay(String appId) {
        this.appId = appId;
    }

    /**
     * One instance per app id; a new id replaces it.
     */
    public static synchronized WeChatWay getInstance(String appId) {
        if (instance == null || !TextUtils.equals(instance.appId, appId)) {
            instance = new WeChatWay(appId);
        }
        return instance;
    }

    @Override
    public void startPay(Activity context, WeChatBean payBean, PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WeChatBean.DataBean data = payBean == null ? null : payBean.getData();
        if (data == null || !api.isWXAppInstalled()) {
            onResp(BaseResp.ErrCode.ERR_COMM);
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        if (!api.sendReq(req)) {
            onResp(BaseResp.ErrCode.ERR_COMM);
        }
    }

    /**
     * WeChat's answer to the last startPay; it reaches that call's callback once.
     */
    public void onResp(int errCode) {
        PayCallBack callBack = payCallBack;
        payCallBack = null;
        if (callBack != null) {
            callBack.onResponse(errCode);
        }
    }
}
