/*
 * Covers the body-measurement flow that ends on a report page. It runs from a form prefilled with
 * the user's saved measurements, through a tips screen and either the camera or an album pick, to
 * a picture screen that uploads the photo with the form values. The from extra selects the
 * variant: with from 2 the gender row is hidden, the report URL carries fashion=true and the form
 * stays open, whereas the camera route from the me tab closes the form. Form validation, a refused
 * upload and an empty camera picture are checked separately, and each must stop before another
 * screen starts.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.ui.activity.bzk.PhotoDescriptionActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PicDescriptionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.BodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.CameraBodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PictureActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;

import com.ypx.imagepicker.PickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class BodyTestTest extends ReportsCase {

    @Test
    public void bodyTestByCameraOpensTheReport() throws Exception {
        loggedIn("7");
        // Camera setup is prepared before anything opens; the album test instead sets up the
        // gallery with a photo file.
        cameras();
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\"}");
        answer("fashion/measuring", "{\"measureId\":501,\"text\":\"沙漏\"}");
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_body_test);
        BodyTestActivity form = next(index, BodyTestActivity.class);
        waitFor(() -> texts(form).contains("小七"));
        // Only the height is edited, so the upload must send 168 while the other fields keep the
        // fetched 31, 2 and 52.
        type(form, R.id.et_height, "168");
        tap(form, R.id.btn_test_photo);

        PhotoDescriptionActivity tips = next(form, PhotoDescriptionActivity.class);
        tap(tips, R.id.tv_ok);
        CameraBodyTestActivity camera = next(tips, CameraBodyTestActivity.class);
        tap(camera, R.id.iv_takepack);
        PictureActivity picture = next(camera, PictureActivity.class);
        tap(picture, R.id.btn_submit);

        Map<String, Object> sent = request("/fashion/measuring");
        assertEquals("POST", sent.get("method"));
        // The login for user 7 must travel as the authorization header of the upload.
        assertEquals("token-7", ((Map<?, ?>) sent.get("headers")).get("authorization"));
        Map<String, Object> fields = form(sent);
        assertEquals("31", fields.get("userMeasureId"));
        assertEquals("小七", fields.get("userName"));
        assertEquals("2", fields.get("gender"));
        assertEquals("168", fields.get("height"));
        assertEquals("52", fields.get("weight"));
        // The photo is sent as a file field whose name ends in .jpg.
        assertTrue(String.valueOf(fields.get("frontFile")).endsWith(".jpg"));
        waitFor(picture::isFinishing);
        ReportWebActivity report = next(picture, ReportWebActivity.class);
        // measureId 501 from the reply becomes the report path segment, and this camera route
        // yields fashion=false.
        assertEquals("https://api.example/shareReport/501?fashion=false", page(report));
        assertTrue(form.isFinishing());
    }

    /** From the fashion appraisal (from 2): no gender row, an album photo, and a report for the appraisal cards. */
    @Test
    public void bodyTestWithAnAlbumPhoto() throws Exception {
        loggedIn("7");
        gallery(photoFile());
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\"}");
        answer("fashion/measuring", "{\"measureId\":503,\"text\":\"梨子\"}");
        // Opened directly with from 2 rather than through the me tab, so the gender row must be
        // hidden from the start.
        BodyTestActivity form = open(BodyTestActivity.class, new Intent(context(), BodyTestActivity.class).putExtra("from", 2));
        assertEquals(View.GONE, form.findViewById(R.id.ll_gender).getVisibility());
        waitFor(() -> texts(form).contains("小七"));
        tap(form, R.id.btn_test_album);
        PicDescriptionActivity tips = next(form, PicDescriptionActivity.class);
        tap(tips, R.id.tv_ok);
        pickFirst(next(tips, PickerActivity.class));
        // The picture screen is started from the tips screen after the pick, and the tips screen
        // is finished.
        PictureActivity picture = next(tips, PictureActivity.class);
        assertTrue(tips.isFinishing());
        tap(picture, R.id.btn_submit);

        assertTrue(String.valueOf(form(request("/fashion/measuring")).get("frontFile")).endsWith(".jpg"));
        waitFor(picture::isFinishing);
        assertEquals("https://api.example/shareReport/503?fashion=true", page(next(picture, ReportWebActivity.class)));
        // Unlike the camera route, the form stays open on this route and the report URL ends in
        // fashion=true.
        assertFalse(form.isFinishing());
    }

    @Test
    public void formChecksNameHeightAndWeight() throws Exception {
        loggedIn("7");
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\"}");
        BodyTestActivity form = open(BodyTestActivity.class);
        waitFor(() -> texts(form).contains("小七"));
        // Each row holds nickname, height, weight and the expected toast, and each breaks exactly
        // one rule. The bounds are 55 to 230 cm and 20 to 360 kg, so 231 and 360.5 are too high,
        // while 54.5 and 19 are too low.
        String[][] cases = {{"", "165", "52", "昵称不能为空"}, {"小七", "", "52", "身高不能为空"}, {"小七", "231", "52", "身高不能高于230cm"},
                {"小七", "54.5", "52", "身高不能低于55cm"}, {"小七", "165", "360.5", "体重不能高于360kg"}, {"小七", "165", "19", "体重不能低于20kg"}};
        for (String[] c : cases) {
            type(form, R.id.et_nickname, c[0]);
            type(form, R.id.et_height, c[1]);
            type(form, R.id.et_weight, c[2]);
            tap(form, R.id.btn_test_photo);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No failed check may move on, so the form must have started no activity.
        assertNull(started(form));
    }

    @Test
    public void refusedMeasuringShowsWhatWentWrong() throws Exception {
        loggedIn("7");
        answer("fashion/measuring", "{\"code\":500,\"success\":false,\"message\":\"识别失败\"}");
        // The picture screen reads its photo from a sticky ByteEvent, so the event is posted
        // before the activity opens. A file path is posted here; the empty-picture test posts
        // bytes instead.
        EventBus.getDefault().postSticky(new ByteEvent(photoFile().getAbsolutePath()));
        PictureActivity picture = open(PictureActivity.class, new Intent(context(), PictureActivity.class)
                .putExtra("from", 3).putExtra("user_measure_entity", measure()));
        tap(picture, R.id.btn_submit);
        // The request is fetched only to confirm that the upload was sent despite the error reply.
        request("/fashion/measuring");
        // The server's message is not what is expected here: the screen shows its own text about
        // undetected body parts and stays open.
        waitFor(() -> shownTexts().contains("抱歉，未识别到全部身体部位"));
        assertFalse(picture.isFinishing());
        assertNull(started(picture));
    }

    @Test
    public void emptyCameraPictureSendsTheUserBack() {
        // An empty byte array stands for a failed capture, after which the screen must toast and
        // finish at once.
        EventBus.getDefault().postSticky(new ByteEvent(new byte[0]));
        PictureActivity picture = open(PictureActivity.class, new Intent(context(), PictureActivity.class)
                .putExtra("from", 1).putExtra("user_measure_entity", measure()));
        assertEquals("图片获取失败，请重新拍摄", ShadowToast.getTextOfLatestToast());
        assertTrue(picture.isFinishing());
    }

    /**
     * Measurements that match the stubbed getUserMeasure reply, passed as the user_measure_entity
     * extra.
     */
    private static UserMeasureEntity.DataBean measure() {
        UserMeasureEntity.DataBean measure = new UserMeasureEntity.DataBean();
        measure.setUserMeasureId("31");
        measure.setUserName("小七");
        measure.setGender("2");
        measure.setHeight("165");
        measure.setWeight("52");
        measure.setType("体型我的");
        return measure;
    }
}
