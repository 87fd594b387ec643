package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePicDesActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PictureActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleTestActivity;
import com.ypx.imagepicker.PickerActivity;

import org.junit.Test;

import java.util.Map;

public class StyleTestTest extends ReportsCase {

    @Test
    public void styleTestWithAnAlbumPhotoOpensTheReport() throws Exception {
        loggedIn("7");
        gallery(photoFile());
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\"}");
        answer("fashion/styleAuthenticate", "{\"measureId\":502,\"text\":\"优雅型\"}");
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_style_test);
        StyleTestActivity form = next(index, StyleTestActivity.class);
        waitFor(() -> texts(form).contains("小七"));
        type(form, R.id.et_nickname, "七七");
        tap(form, R.id.rb_boy);
        tap(form, R.id.btn_test_album);

        StylePicDesActivity tips = next(form, StylePicDesActivity.class);
        tap(tips, R.id.tv_ok);
        pickFirst(next(tips, PickerActivity.class));
        PictureActivity picture = next(tips, PictureActivity.class);
        tap(picture, R.id.btn_submit);

        Map<String, Object> sent = request("/fashion/styleAuthenticate");
        assertEquals("POST", sent.get("method"));
        Map<String, Object> fields = form(sent);
        assertEquals("7", fields.get("customerId"));
        assertEquals("31", fields.get("userMeasureId"));
        assertEquals("七七", fields.get("userName"));
        assertEquals("1", fields.get("gender"));
        assertTrue(String.valueOf(fields.get("styleFile")).endsWith(".jpg"));
        waitFor(picture::isFinishing);
        ReportWebActivity report = next(picture, ReportWebActivity.class);
        assertEquals("https://api.example/shareReport/502?fashion=false", page(report));
        assertTrue(form.isFinishing());
    }
}
