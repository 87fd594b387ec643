/*
 * Sends the user to the login screen from any code path: it starts NewLoginActivity from the
 * app-wide context with a "logout" extra set to true, then calls SPUtil.setFirst on that same
 * context.
 */
package com.jalrivo.mirrorreality.beta1_0_0.util;

import android.content.Intent;

import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

/**
 * 跳转登录页面
 *
 */


public class AppTokenUpdateUtils {



    public static void startToLogin(){
        Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
        // The app-wide context is not an Activity, and starting an activity from outside an
        // Activity needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", true);
        AppContext.getContext().startActivity(intent);
        SPUtil.setFirst(AppContext.getContext());
    }
}
