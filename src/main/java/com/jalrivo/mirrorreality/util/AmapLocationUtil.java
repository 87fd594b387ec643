/*
 * Keeps at most one AMap location client, in a static field. start stops and destroys any running
 * client, then builds a new one that gives high-accuracy fixes with addresses every two seconds
 * and passes on the good ones. stop releases the client and clears the field.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：start 开始定位，stop 停止并释放
 */
public class AmapLocationUtil {

    /**
     * Shared by all callers, so a second start replaces the first caller's client along with its
     * listener.
     */
    private static AMapLocationClient locationClient;

    private AmapLocationUtil() {
    }

    /**
     * Starts locating; the listener hears only successful fixes (error code 0), failed ones are
     * logged. A running client is replaced.
     */
    public static void start(Context context, final AMapLocationListener listener) {
        stop(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // In milliseconds: a new fix is requested every two seconds until stop.
        option.setInterval(2000);
        // The application context keeps the long-lived client from holding on to an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationChanged(aMapLocation);
                } else {
                    L.i("location error, code=" + aMapLocation.getErrorCode() + " info=" + aMapLocation.getErrorInfo());
                }
            }
        });
        locationClient.startLocation();
    }

    public static void stop(Context context) {
        // Does nothing when no client is running, so start can always call it first.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
