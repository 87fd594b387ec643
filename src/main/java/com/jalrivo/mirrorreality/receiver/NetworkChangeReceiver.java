package com.jalrivo.mirrorreality.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.jalrivo.mirrorreality.util.T;

/**
 * 网络变化监听：网络断开时提示用户
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The last sticky connectivity broadcast is delivered again on every registration, i.e. on
        // every BaseActivity start; only real changes are reported.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (!isConnected(context)) {
            T.showToastInGravity(context, Gravity.CENTER, "网络连接不可用，请检查网络设置");
        }
    }

    private boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
