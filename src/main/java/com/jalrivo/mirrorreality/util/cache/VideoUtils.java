package com.jalrivo.mirrorreality.util.cache;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视频播放相关工具
 */
public class VideoUtils {

    private VideoUtils() {
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another page.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
