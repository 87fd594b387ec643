package com.jalrivo.mirrorreality.IM.thirdpush;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

/**
 * 离线推送 token 管理：保存手机厂商推送服务给的 token，并交给 IM，使应用不在前台时也能收到聊天消息
 */
public class ThirdPushTokenMgr {

    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();

    /**
     * Certificate ids the IM console gives for each brand's push certificate; 0 until the app's
     * certificates are uploaded there.
     */
    private static final long HW_PUSH_BUZID = 0;
    private static final long VIVO_PUSH_BUZID = 0;

    private static ThirdPushTokenMgr instance;

    private String mThirdPushToken;

    private ThirdPushTokenMgr() {
    }

    public static synchronized ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.mThirdPushToken = token;
    }

    /**
     * Hands the token held now to the IM, under the certificate of the phone's brand. Nothing is
     * sent before a token arrives or on brands without offline push here.
     */
    public void setPushTokenToTIM() {
        String token = mThirdPushToken;
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM: no token yet");
            return;
        }
        long businessId;
        if (IMFunc.isBrandHuawei()) {
            businessId = HW_PUSH_BUZID;
        } else if (IMFunc.isBrandVivo()) {
            businessId = VIVO_PUSH_BUZID;
        } else {
            Log.i(TAG, "setPushTokenToTIM: no offline push for this brand");
            return;
        }
        TIMOfflinePushToken param = new TIMOfflinePushToken(businessId, token);
        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushToken failed, code=" + code + " desc=" + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushToken success");
            }
        });
    }
}
