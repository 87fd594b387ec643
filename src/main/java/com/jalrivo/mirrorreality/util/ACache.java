/*
 * Represents one cache directory. get(Context, name) places the name under the app's cache folder,
 * and each factory call returns a new instance.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;

import java.io.File;

/**
 * 以一个目录为单位的本地缓存。
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        // mkdirs also creates missing parent folders and does nothing when the folder exists.
        cacheDir.mkdirs();
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx, String cacheName) {
        return get(new File(ctx.getCacheDir(), cacheName));
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }
}
