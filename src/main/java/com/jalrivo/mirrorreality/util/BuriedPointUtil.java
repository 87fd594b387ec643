/*
 * Reports analytics events: three methods send fire-and-forget requests through PXSJApi, and one
 * records a key/value custom event with the StatService SDK. In each request, onSuccess only
 * defers to the base HttpCallback, so the server response is not used.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.tencent.stat.StatService;

import java.util.Properties;

public class BuriedPointUtil {

    /**
     * 事件埋点
     */
    public static void goBuriedPointThing(String event) {
        PXSJApi.buriedPointThing(event, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        });
    }

    /**
     * 登录
     */
    public static void goBuriedPontLogin(String customerId, String event) {
        PXSJApi.buriedPointLogin(customerId, event, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        });
    }

    /**
     * 渠道埋点
     */
    public static void goBuriedChannel(String customerId, String channel) {
        // Reuses the login reporting request, passing the channel string in the position where
        // goBuriedPontLogin passes its event.
        PXSJApi.buriedPointLogin(customerId, channel, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        });
    }

    /**
     * 腾讯自己的MTA
     */
    public static void goMTAPointThing(Context context, String customevent, String customkey, String customValues) {
        // Each call builds a fresh Properties holding exactly one pair, so the event carries only
        // the key and value given; setProperty throws a NullPointerException for a null key or
        // value.
        Properties prop = new Properties();
        prop.setProperty(customkey, customValues);
        StatService.trackCustomKVEvent(context, customevent, prop);
    }
}
