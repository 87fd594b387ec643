// Stand-in for JPush's vivo plugin: takes the vivo registration id and pass-through messages on JPush's behalf (logged;
// nothing is pushed on this device).
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PluginVivoMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.i("JPush", "vivo regId " + regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        Log.i("JPush", "vivo message " + message.getMessage());
    }
}
