/*
 * Drives the style test from the form to the report. Each test waits for the form to show the
 * measure loaded from fashion/getUserMeasure, then gets a photo through the album picker or the
 * front camera. It submits that photo from PictureActivity and checks what is posted to
 * fashion/styleAuthenticate and the report URL built from the answered measureId. The load answer
 * is registered before the form opens, because its userMeasureId is what the submit sends. When
 * the load fails, the form stays open and no photo route starts.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePhotoDesActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePicDesActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.CameraStyleTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PictureActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleTestActivity;
import com.ypx.imagepicker.PickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class StyleTestTest extends ReportsCase {

    @Test
    public void styleTestWithAnAlbumPhotoOpensTheReport() throws Exception {
        loggedIn("7");
        gallery(photoFile());
        // The loaded gender is 2 while the test taps rb_boy. The posted gender of 1 therefore
        // shows that the radio button, not the loaded value, decides what is sent.
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\"}");
        answer("fashion/styleAuthenticate", "{\"measureId\":502,\"text\":\"优雅型\"}");
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_style_test);
        StyleTestActivity form = next(index, StyleTestActivity.class);
        // The nickname is typed only once the loaded name is on screen, so the load and the typing
        // do not race for et_nickname.
        waitFor(() -> texts(form).contains("小七"));
        type(form, R.id.et_nickname, "七七");
        tap(form, R.id.rb_boy);
        tap(form, R.id.btn_test_album);

        StylePicDesActivity tips = next(form, StylePicDesActivity.class);
        tap(tips, R.id.tv_ok);
        pickFirst(next(tips, PickerActivity.class));
        PictureActivity picture = next(tips, PictureActivity.class);
        tap(picture, R.id.btn_submit);

        // The posted form must carry customer 7 from the login, userMeasureId 31 from the load
        // answer, and the typed nickname in place of the loaded one.
        Map<String, Object> sent = request("/fashion/styleAuthenticate");
        assertEquals("POST", sent.get("method"));
        Map<String, Object> fields = form(sent);
        assertEquals("7", fields.get("customerId"));
        assertEquals("31", fields.get("userMeasureId"));
        assertEquals("七七", fields.get("userName"));
        assertEquals("1", fields.get("gender"));
        // The picked photo's file name is not fixed, so only its .jpg ending is checked.
        assertTrue(String.valueOf(fields.get("styleFile")).endsWith(".jpg"));
        waitFor(picture::isFinishing);
        ReportWebActivity report = next(picture, ReportWebActivity.class);
        // The answered measureId 502 goes into the report path, and the form finishes as well once
        // the report is open.
        assertEquals("https://api.example/shareReport/502?fashion=false", page(report));
        assertTrue(form.isFinishing());
    }

    /** The front camera; with "don't show again" ticked the photo tips are skipped the next time. */
    @Test
    public void styleTestByCamera() throws Exception {
        loggedIn("7");
        cameras();
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\"}");
        answer("fashion/styleAuthenticate", "{\"measureId\":504,\"text\":\"浪漫型\"}");
        StyleTestActivity form = open(StyleTestActivity.class);
        waitFor(() -> texts(form).contains("小七"));
        tap(form, R.id.btn_test_photo);
        StylePhotoDesActivity tips = next(form, StylePhotoDesActivity.class);
        tap(tips, R.id.iv_select);
        tap(tips, R.id.tv_ok);
        // Closing the camera returns to the form with the tick kept. The second tap below expects
        // the camera screen at once, so next(form, ...) fails if the tips screen comes up again.
        next(tips, CameraStyleTestActivity.class).finish();

        tap(form, R.id.btn_test_photo);
        CameraStyleTestActivity camera = next(form, CameraStyleTestActivity.class);
        tap(camera, R.id.iv_takepack);
        PictureActivity picture = next(camera, PictureActivity.class);
        tap(picture, R.id.btn_submit);
        assertEquals("31", form(request("/fashion/styleAuthenticate")).get("userMeasureId"));
        waitFor(picture::isFinishing);
        assertEquals("https://api.example/shareReport/504?fashion=false", page(next(picture, ReportWebActivity.class)));
    }

    @Test
    public void failedLoadKeepsTheForm() throws Exception {
        loggedIn("7");
        answer("fashion/getUserMeasure", "{\"code\":500,\"success\":false,\"message\":\"服务繁忙\"}");
        StyleTestActivity form = open(StyleTestActivity.class);
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        tap(form, R.id.btn_test_album);
        // With nothing loaded, the nickname field is empty, so the album route is refused with the
        // empty-nickname toast.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_nickname, "七七");
        tap(form, R.id.btn_test_album);
        tap(form, R.id.btn_test_photo);
        // Even with a nickname typed, neither route starts a screen after the failed load.
        assertNull(started(form));
        assertFalse(form.isFinishing());
    }
}
