package huawei.android.hms.agent.common;

import android.util.Log;

/**
 * HMS Agent 的日志，写到 Android 日志的 HMSAgent 标签下
 */
public final class HMSAgentLog {

    private static final String TAG = "HMSAgent";

    private HMSAgentLog() {
    }

    public static void d(String log) {
        Log.d(TAG, log);
    }
}
