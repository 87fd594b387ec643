// Stand-in for the video player library's log helper L.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private static final String TAG = "VideoPlayer";

    private L() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
