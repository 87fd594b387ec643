/*
 * Holds three fixed sampling-rate values per instance, exposed only through getters, so no code
 * can change them after construction.
 */
package com.jalrivo.mirrorreality.util;

public class SimpleRate {
    private int SENSOR_RATE_NORMAL = 20000; // 采样率一 默认
    private int SENSOR_RATE_MIDDLE = 12500; // 采样率二 中速
    private int SENSOR_RATE_FAST = 10000;	// 采样率三 快速

    public int get_SENSOR_RATE_NORMAL() {
        return SENSOR_RATE_NORMAL;
    }

    public int get_SENSOR_RATE_MIDDLE() {
        return SENSOR_RATE_MIDDLE;
    }

    public int get_SENSOR_RATE_FAST() {
        return SENSOR_RATE_FAST;
    }
}
