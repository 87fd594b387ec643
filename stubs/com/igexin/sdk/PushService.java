// Stand-in for the Getui push client: the service the app subclasses and declares in the manifest (nothing is
// pushed on this device).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
