/*
 * Reads and writes boolean flags in the private SharedPreferences file "config", fetching it
 * through the application context on every call.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrivo.mirrorreality.AppContext;

/**
 * 应用配置项（如各类提示是否已看过），保存在 SharedPreferences "config" 中
 */
public class ConfigManager {

    private static final String FILE_NAME = "config";

    private ConfigManager() {
    }

    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but a getBoolean in the same process right
        // afterwards already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }
}
