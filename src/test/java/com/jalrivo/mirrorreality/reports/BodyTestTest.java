package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.PhotoDescriptionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.BodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.CameraBodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PictureActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;

import org.junit.Test;

import java.util.Map;

public class BodyTestTest extends ReportsCase {

    @Test
    public void bodyTestByCameraOpensTheReport() throws Exception {
        loggedIn("7");
        cameras();
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\"}");
        answer("fashion/measuring", "{\"measureId\":501,\"text\":\"沙漏\"}");
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_body_test);
        BodyTestActivity form = next(index, BodyTestActivity.class);
        waitFor(() -> texts(form).contains("小七"));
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
        assertEquals("token-7", ((Map<?, ?>) sent.get("headers")).get("authorization"));
        Map<String, Object> form2 = form(sent);
        assertEquals("31", form2.get("userMeasureId"));
        assertEquals("小七", form2.get("userName"));
        assertEquals("2", form2.get("gender"));
        assertEquals("168", form2.get("height"));
        assertEquals("52", form2.get("weight"));
        assertTrue(String.valueOf(form2.get("frontFile")).endsWith(".jpg"));
        waitFor(picture::isFinishing);
        ReportWebActivity report = next(picture, ReportWebActivity.class);
        assertEquals("https://api.example/shareReport/501?fashion=false", page(report));
        assertTrue(form.isFinishing());
    }
}
