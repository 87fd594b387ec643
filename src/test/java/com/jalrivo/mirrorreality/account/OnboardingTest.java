/*
 * Drives a new account through first-login onboarding: the gender screen, the guide, the fashion
 * test and the report page, ending at IndexActivity. Each test sets the server answers it needs,
 * opens a screen with the AccountTestCase helpers and acts on views by id or by shown text. It
 * then checks the recorded requests, the latest toast and which activity was started next.
 * genderScreen logs in customer 7 before opening the gender screen, so the later update is
 * expected to carry customerId 7.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.GuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebNoBackActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SetGenderActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** First-login onboarding, from the gender screen the login opens for a new account to the main tabs. */
public class OnboardingTest extends AccountTestCase {

    /** SetGenderActivity as the login screen starts it for a new account. */
    private static SetGenderActivity genderScreen() {
        // The login must come before the screen opens, because the update asserted in the first
        // test has to carry customerId 7.
        loggedIn("7");
        return open(SetGenderActivity.class, new Intent(context(), SetGenderActivity.class).putExtra("nickname", "小七"));
    }

    @Test
    public void aNewAccountSetsItsProfileTakesTheFashionTestAndReachesTheMainTabs() throws Exception {
        // The authenticate answer 55 comes back later as the report id in the loaded page address.
        answer("customer/update", "{\"customerId\":7,\"customerInfo\":{\"infoGender\":\"2\"}}");
        answer("fashion/getUserMeasure", "{\"gender\":\"2\"}");
        answer("fashion/authenticate", "55");
        File photo = Gallery.photo("me.jpg");
        SetGenderActivity gender = genderScreen();

        type(gender, R.id.et_nickname, "七七");
        tap(gender, R.id.rb_female);
        // Tapping the avatar circle opens the picker that pick() answers with the gallery photo,
        // so the update has a file part ending in .jpg.
        tap(gender, R.id.cir_view);
        pick(gender, photo);
        tap(gender, R.id.btn_start);
        Map<String, Object> update = request("/customer/update");
        assertEquals("api.service.example", update.get("host"));
        assertEquals("7", form(update).get("customerId"));
        // The nickname sent is the typed 七七, not the 小七 passed in the intent extra. Gender 2 comes
        // from tapping rb_female.
        assertEquals("七七", form(update).get("customerNickName"));
        assertEquals("2", form(update).get("infoGender"));
        assertEquals(true, String.valueOf(form(update).get("file")).endsWith(".jpg"));

        // The gender screen has to finish before next() looks for the guide it started. By then
        // gender 2 is saved in the preferences.
        waitFor(gender::isFinishing);
        GuideActivity guide = next(gender, GuideActivity.class);
        assertEquals("2", SPUtil.getGender(context()));
        tap(guide, R.id.btn_next);
        FashionTestActivity test = next(guide, FashionTestActivity.class);
        // The measure request is keyed by customer 7 in its path. The shape and style options are
        // waited for after it.
        request("/fashion/getUserMeasure/7");
        waitFor(() -> texts(test).contains("沙漏") && texts(test).contains("优雅型"));
        tapText(test, "沙漏");
        tapText(test, "优雅型");
        tap(test, R.id.btn_submit);
        // The report form pairs gender 2 with the two names that were tapped.
        Map<String, Object> report = form(request("/fashion/authenticate"));
        assertEquals("7", report.get("customerId"));
        assertEquals("2", report.get("gender"));
        assertEquals("沙漏", report.get("shapeName"));
        assertEquals("优雅型", report.get("styleName"));

        waitFor(test::isFinishing);
        ReportWebNoBackActivity page = next(test, ReportWebNoBackActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The loaded address ends with the 55 that authenticate answered, plus the fashion flag.
        assertEquals("https://api.example/shareReport/55?fashion=true", shadowOf(web).getLastLoadedUrl());
        // Back does nothing on the report page. Only toKnow leads on to IndexActivity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.toKnow(); // the report page's "know" button, through its JS bridge
        next(page, IndexActivity.class);
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheGuideCannotBeLeftByBack() throws Exception {
        SetGenderActivity gender = genderScreen();
        // An empty nickname is refused with a toast before any request is sent.
        type(gender, R.id.et_nickname, "");
        tap(gender, R.id.btn_start);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Back is ignored on the gender screen too, so a new account cannot leave onboarding this
        // way.
        gender.onBackPressed();
        assertFalse(gender.isFinishing());
        // An always-true wait gives queued work one turn, so an update sent late would still be
        // caught by the null check.
        waitFor(() -> true);
        assertNull(last("/customer/update"));
    }

    @Test
    public void theFashionTestWantsAShapeAndAStyleOrCanBeSkippedToTheMainTabs() throws Exception {
        answer("fashion/getUserMeasure", "{\"gender\":\"1\"}");
        loggedIn("7");
        // The guide is opened directly with gender 1, skipping the gender screen and its update.
        GuideActivity guide = open(GuideActivity.class, new Intent(context(), GuideActivity.class).putExtra("gender", "1"));
        tap(guide, R.id.btn_next);
        FashionTestActivity test = next(guide, FashionTestActivity.class);
        waitFor(() -> texts(test).contains("腰果"));
        // With nothing picked, the shape is refused first. With only a shape, the style is
        // refused. Neither case sends authenticate.
        tap(test, R.id.btn_submit);
        assertEquals("请选择您的体型", ShadowToast.getTextOfLatestToast());
        tapText(test, "腰果");
        tap(test, R.id.btn_submit);
        assertEquals("请选择您的风格", ShadowToast.getTextOfLatestToast());
        assertNull(last("/fashion/authenticate"));

        // tv_not_need goes straight to IndexActivity and finishes the test screen.
        tap(test, R.id.tv_not_need);
        next(test, IndexActivity.class);
        assertEquals(true, test.isFinishing());
    }
}
