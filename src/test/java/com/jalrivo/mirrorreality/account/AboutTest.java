/*
 * Checks the ways to the agreement and privacy pages, from the login screen and from the about
 * page, and the way from the me tab through customer service to feedback. Each step taps a view or
 * a label, and next() opens the screen it started with that screen's own intent. The new screen's
 * title, texts or loaded URL are then compared.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.CustomerServiceActivity;
import com.jalrivo.mirrorreality.ui.activity.FeedbackActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.SplashActivity;
import com.jalrivo.mirrorreality.ui.activity.VersionActivity;

import org.junit.Test;

/** The agreement and privacy pages, the about page and customer service. */
public class AboutTest extends AccountTestCase {

    private static String page(SimpleWebActivity web) {
        // The URL most recently loaded into the screen's web view, as Robolectric's shadow
        // recorded it.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theLoginScreenOpensTheAgreementAndThePrivacyPolicy() {
        NewLoginActivity login = next(open(SplashActivity.class), NewLoginActivity.class);
        // tapText climbs from the text to the nearest ancestor with a click listener, so a label
        // inside a tappable row works too.
        tapText(login, "《用户协议》");
        SimpleWebActivity agreement = next(login, SimpleWebActivity.class);
        // The page title uses ASCII angle brackets, not the 《》 of the link label. The privacy
        // title reads 隐私协议 while its link reads 隐私政策.
        assertEquals("<<用户协议>>", text(agreement, R.id.tv_title));
        assertEquals("https://service.example/agreement/customer", page(agreement));

        tapText(login, "《隐私政策》");
        SimpleWebActivity privacy = next(login, SimpleWebActivity.class);
        assertEquals("<<隐私协议>>", text(privacy, R.id.tv_title));
        assertEquals("https://service.example/agreement/privacy", page(privacy));
    }

    @Test
    public void theAboutPageShowsTheVersionAndTheAgreements() throws Exception {
        // Logs in as user 7 with PROFILE and waits until the me tab shows the loaded profile.
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.iv_set);
        SetActivity settings = next(index, SetActivity.class);
        tap(settings, R.id.tv_set_about);
        VersionActivity about = next(settings, VersionActivity.class);
        assertEquals("关于怎么穿好看", text(about, R.id.tv_title));
        // The version must be dot-separated digits, e.g. "1.0.0" or "3".
        assertTrue(text(about, R.id.tv_version_code).matches("\\d+(\\.\\d+)*"));

        tapText(about, "用户协议");
        assertEquals("https://service.example/agreement/customer", page(next(about, SimpleWebActivity.class)));
        tapText(about, "隐私政策");
        assertEquals("https://service.example/agreement/privacy", page(next(about, SimpleWebActivity.class)));
    }

    @Test
    public void customerServiceFromTheMeTabLeadsToFeedback() throws Exception {
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.rl_service);
        CustomerServiceActivity service = next(index, CustomerServiceActivity.class);
        // Checks the service screen by the heading it shows.
        assertTrue(texts(service).contains("我的客服"));
        tapText(service, "留言反馈");
        next(service, FeedbackActivity.class);
    }
}
