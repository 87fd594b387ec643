/*
 * Adjusts an activity's status bar only on API 23 (M) and above, and returns without change on
 * older systems. fitSystemBar makes the bar transparent, lays content out behind it and turns the
 * icons dark. lightStatusBar then toggles only the light-icon bit and keeps every other visibility
 * flag as it was.
 */
package com.jalrivo.mirrorreality.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBar {
    /**
     * 设置透明沉浸式状态栏（内容延伸到状态栏下，状态栏图标为深色）
     *
     * @param activity
     */
    public static void fitSystemBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so devices below that are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor takes effect only when the window draws its own bar backgrounds and
        // the translucent-status flag is off, so these two lines come before the color call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置沉浸栏中的小图标和文字是白色还是黑色
     *
     * @param activity
     */
    public static void lightStatusBar(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Reading the current flags first changes only the light bit; for example, isLight false
        // clears it with AND NOT and leaves the LAYOUT_FULLSCREEN and LAYOUT_STABLE bits from
        // fitSystemBar set.
        int vis = decorView.getSystemUiVisibility();
        if (isLight) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
