/*
 * Checks where the splash screen routes: to the login screen when nothing is stored, and to the
 * main tabs when the remembered-login flag is set. The splash screen finishes itself either way.
 */
package com.jalrivo.mirrorreality;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SplashActivity;

import org.junit.Test;

public class LauncherTest extends AppTestCase {

    @Test
    public void newUserGoesToTheLoginScreen() {
        SplashActivity splash = open(SplashActivity.class);
        next(splash, NewLoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rememberedLoginGoesToTheMainTabs() {
        // Sets only the auto_login flag, without the user id and token that loggedIn() also
        // writes.
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("auto_login", true).commit();
        SplashActivity splash = open(SplashActivity.class);
        next(splash, IndexActivity.class);
        assertTrue(splash.isFinishing());
    }
}
