package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

    private T() {
    }

    /**
     * 短时间显示，位置由 gravity 决定（如 Gravity.CENTER）
     */
    public static void showToastInGravity(Context context, int gravity, String message) {
        // Callbacks can arrive after a fragment was detached, when its context is null.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 短时间显示，默认位置
     */
    public static void showToastShort(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
