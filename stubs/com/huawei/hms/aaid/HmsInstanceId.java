// Stand-in for Huawei HMS Core push: hands out this device's push token for an app id.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The push token: the same for the same app id, scope and device. Blocks in the real service: call it off the main thread. */
    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(907135000, "appId or scope is empty");
        }
        return "hms-" + Integer.toHexString((appId + scope + context.getPackageName() + Build.FINGERPRINT).hashCode());
    }
}
