// Stand-in for the vivo push client: the receiver the app subclasses (declared in the manifest for ACTION); a
// broadcast with the extra "regId" hands over the registration id, one with "message" a pass-through message.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        }
        if (intent.hasExtra(EXTRA_MESSAGE)) {
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra(EXTRA_MESSAGE)));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
