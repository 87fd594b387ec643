// Stand-in for Tencent MTA statistics: events are not recorded.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
    }
}
