package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * 每日穿搭卡片堆叠的参数，OverLayCardLayoutManager 按它们摆放下面几层卡片
 */
public class CardConfig {
    /** How many cards of the stack are laid out at most, the top one included. */
    public static int MAX_SHOW_COUNT = 3;
    /** Each card below the top one is this much smaller than the one above it. */
    public static float SCALE_GAP = 0.05f;
    /** Each card below the top one sits this many pixels lower than the one above it. */
    public static int TRANS_Y_GAP;

    /**
     * Turns the 12dp step into pixels for this screen; call before the stack is first laid out.
     */
    public static void initConfig(Context context) {
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
    }
}
