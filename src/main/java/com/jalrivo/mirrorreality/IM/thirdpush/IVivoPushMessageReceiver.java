/*
 * Receives vivo push callbacks and first hands each one to a JPush plugin receiver, so the JPush
 * side sees the registration ID and pass-through messages. It then adds local feedback: a log line
 * for the registration result and a long toast showing the message text.
 */
package com.jalrivo.mirrorreality.IM.thirdpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class IVivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    final PluginVivoMessageReceiver receiver = new PluginVivoMessageReceiver();

    @Override
    public void onReceiveRegId(Context context, String regId) {
        receiver.onReceiveRegId(context, regId);
        // A null or empty ID is logged as a failed registration.
        if (TextUtils.isEmpty(regId)) {
            Log.e("NPL", "获取RegId失败");
        } else {
            Log.e("NPL", "获取RegId成功，regid = " + regId);
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        receiver.onTransmissionMessage(context, unvarnishedMessage);
        Toast.makeText(context, " 收到透传通知： " + unvarnishedMessage.getMessage(),
                Toast.LENGTH_LONG).show();
    }

}
