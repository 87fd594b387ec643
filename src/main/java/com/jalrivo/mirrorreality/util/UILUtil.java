package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalrivo.mirrorreality.R;

/**
 * Universal Image Loader 的显示参数，以及沉浸式标题栏的顶部留白
 */
public class UILUtil {

    private UILUtil() {
    }

    /**
     * 默认占位图，cache 决定是否缓存到内存和磁盘
     */
    public static DisplayImageOptions getDisplayImageOption(boolean cache) {
        return getDisplayImageOption(R.drawable.image_placeholder, cache);
    }

    /**
     * failImg 用作加载中、地址为空和加载失败时的图
     */
    public static DisplayImageOptions getDisplayImageOption(int failImg, boolean cache) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(failImg)
                .showImageForEmptyUri(failImg)
                .showImageOnFail(failImg)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 高清显示：不按控件大小缩小，全色彩，用于本地大图
     */
    public static DisplayImageOptions getClearDisplayImageOption(boolean cache) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Adds the status bar height to the view's top padding, so a title bar under a transparent
     * status bar keeps its content below it. Each call adds it again, so call it once per view.
     */
    public static void setBarPadding(View view, Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
