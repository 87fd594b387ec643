/*
 * Owns the video-cache folder under the app's cache directory: getCacheDir resolves the folder and
 * creates it, and clearAllCache deletes the files directly inside it.
 */
package com.jalrivo.mirrorreality.util.cache;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存目录：预加载的视频文件存在这里，离开视频页时清空
 */
public class ProxyVideoCacheManager {

    private static final String CACHE_DIR = "video-cache";

    private ProxyVideoCacheManager() {
    }

    /**
     * The folder of cached videos, created when missing.
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes every cached video.
     */
    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        // listFiles returns null when the folder cannot be read, and then there is nothing to
        // delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
