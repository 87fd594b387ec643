package com.jalrivo.mirrorreality.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：把微信登录授权的结果交给 registAuthBack 登记的回调，然后关闭。
 * 只有微信答复授权成功（ERR_OK 且带 code）时回调 onSuccess(code)；取消、拒绝、出错，
 * 或者打开本页的不是一条微信答复，都回调 onFiled(错误码)。分享的答复不经过回调。
 * 没有微信客户端时（如这里）不会有答复，也就不会收到 code。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信登录授权的回调，onFiled 收到微信的错误码
     */
    public interface Back {
        void onFiled(int errorCode);

        void onSuccess(String code);
    }

    /**
     * One pending sign-in at a time: each registration replaces the previous one, and it is
     * cleared once an answer has been handed over.
     */
    private static Back authBack;

    private IWXAPI api;

    public static void registAuthBack(Back back) {
        authBack = back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id WxShareUtils.wechatLogin sends the request with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            deliver(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share answers come here too; only the sign-in answer concerns the registered callback.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && code != null) {
            deliver(resp.errCode, code);
        } else {
            deliver(resp.errCode == BaseResp.ErrCode.ERR_OK ? BaseResp.ErrCode.ERR_COMM : resp.errCode, null);
        }
    }

    private static void deliver(int errCode, String code) {
        Back back = authBack;
        authBack = null;
        if (back == null) {
            return;
        }
        if (code != null) {
            back.onSuccess(code);
        } else {
            back.onFiled(errCode);
        }
    }
}
