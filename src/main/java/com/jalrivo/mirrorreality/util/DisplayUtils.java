package com.jalrivo.mirrorreality.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕相关工具，单例 INSTANCE
 */
public final class DisplayUtils {

    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    /**
     * Height of the navigation bar as it is now: 0 when the device has none or it is hidden.
     * The bar is taken as shown when the screen's real size exceeds the size left to the app.
     */
    public int getNavigationBarCurrentHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        if (real.x <= usable.x && real.y <= usable.y) {
            return 0;
        }
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
