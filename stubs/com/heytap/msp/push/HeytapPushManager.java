// Stand-in for the HeyTap (OPPO) push client: whether this device has the maker's push service.
package com.heytap.msp.push;

import android.os.Build;

public class HeytapPushManager {

    public static boolean isSupportPush() {
        for (String brand : new String[]{"oppo", "realme", "oneplus"}) {
            if (brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
