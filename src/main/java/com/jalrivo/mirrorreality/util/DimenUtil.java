/*
 * Converts dp to pixels using the screen density; dp2px is the same conversion under a second
 * name.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {

    private DimenUtil() {
    }

    /**
     * dp 转 px，四舍五入：density 2.75 时 20dp 为 55px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up; negative results
        // truncate toward zero.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
