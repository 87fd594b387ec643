// Stand-in for the vivo push client: turns push on and off, binds an alias, and hands the registration id to the
// caller and to the app's receiver (OpenClientPushMessageReceiver). Results come on the main looper.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushClient {

    private static PushClient instance;

    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /** Registers this device (state 0) and sends the registration id to the app's receiver. */
    public void turnOnPush(final IPushActionListener listener) {
        regId = "vivo-" + Integer.toHexString((context.getPackageName() + Build.FINGERPRINT).hashCode());
        post(listener, 0);
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }

    /** The registration id while push is on, else null. */
    public String getRegId() {
        return regId;
    }

    /** Binds the alias (state 0); an empty one fails (state 1). */
    public void bindAlias(String alias, IPushActionListener listener) {
        post(listener, TextUtils.isEmpty(alias) ? 1 : 0);
    }

    private static void post(final IPushActionListener listener, final int state) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
        }
    }
}
