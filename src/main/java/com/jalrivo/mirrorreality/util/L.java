/*
 * Thin wrappers over android.util.Log at info and debug level. Every call checks the shared
 * isDebug switch first, so setting it to false anywhere silences all of them.
 */
package com.jalrivo.mirrorreality.util;

import android.util.Log;

/**
 * Log工具，isDebug 为 false 时不输出
 */
public class L {

    private static final String TAG = "mirrorreality";
    /**
     * Public and mutable, so any code can switch logging off at runtime.
     */
    public static boolean isDebug = true;

    private L() {
    }

    public static void i(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
