// Stand-in for the Tencent IM SDK's IMFunc: which phone maker's push service the device has.
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {

    public static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
