/*
 * Lazily creates a config cache and a user-info cache, keeping each in a static field that every
 * later call reuses.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.os.Environment;

import com.jalrivo.mirrorreality.AppConfig;

import java.io.File;

public class CacheUtil {
    public static final String USERID = "userid";

    public static final String USER = "USER";
    public static final String CONFIG = "CONFIG";

    private static ACache userInfoCache;
    private static ACache configCache;

    public static ACache getConfigCache(Context context) {
        if (configCache == null) {
            configCache = ACache.get(context, CONFIG);
        }
        return configCache;
    }

    public static ACache getUseInfoCache(Context context) {
        if (userInfoCache == null) {
            //有SD卡指定到SD卡存储
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File cacheFilepath = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_CONFIG_PATH), USER);
                userInfoCache = ACache.get(cacheFilepath);
            } else {
                userInfoCache = ACache.get(context, USER);
            }
        }
        return userInfoCache;
    }
}
