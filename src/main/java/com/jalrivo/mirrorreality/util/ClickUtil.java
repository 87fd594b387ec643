package com.jalrivo.mirrorreality.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {

    /** 两次有效点击的最小间隔 */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /** Far in the past, so the first click is never a repeat. */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private ClickUtil() {
    }

    /**
     * True when this click comes less than a second after the last accepted one; the caller then
     * ignores it. Only accepted clicks restart the interval.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
