/*
 * Keeps one process-wide stack of activities so the whole app can be closed in one call.
 * Activities are added and removed by their owners. finishAllActivity finishes each one still held
 * that is not already finishing, then empties the stack.
 */
package com.jalrivo.mirrorreality;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity堆栈管理
 */
public class AppManager {

    /**
     * Static and created only on the first add, so removeActivity and finishAllActivity must cope
     * with a null stack.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 移除Activity，不结束它
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            // Removes the first match by equals; removing an activity never added is a no-op.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // A copy, because each finished activity removes itself from the stack in onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
