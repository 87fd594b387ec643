/*
 * Makes the status bar transparent with content drawn beneath it, and hands the icon shade to
 * StatusBar.lightStatusBar. Call transparencyBar first, then setLightStatusBar to pick the icon
 * colour.
 */
package com.jalrivo.mirrorreality.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明沉浸式状态栏及其图标颜色
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏透明，内容延伸到状态栏下；图标颜色另由 setLightStatusBar 设置
     */
    public static void transparencyBar(Activity activity) {
        // setStatusBarColor exists only from Lollipop on, so older systems are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, so it is cleared before the
        // bar draws its own background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark 为 true 时状态栏图标和文字为深色（浅色背景用），否则为白色
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        StatusBar.lightStatusBar(activity, dark);
    }
}
