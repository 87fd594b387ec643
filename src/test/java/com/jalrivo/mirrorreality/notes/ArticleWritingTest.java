package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionTitleActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ImageSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.LabelSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.NewLabelSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class ArticleWritingTest extends NotesTestCase {

    @Before
    public void emptyDrafts() throws Exception {
        FashionModuleInfo.getInstance().clearData();
        answer("oss-token", "{\"StatusCode\":200,\"AccessKeyId\":\"STS.id\",\"AccessKeySecret\":\"secret\","
                + "\"SecurityToken\":\"token\",\"Expiration\":\"2099-12-31T23:59:59Z\"}");
    }

    /** Picks a picture for the first collage style and takes it ("next"): the screen returns its uri. */
    private static void collage(Activity from) {
        ImageSelectActivity select = next(from, ImageSelectActivity.class);
        select.findViewById(R.id.rll_module_style).performClick();
        pick(select, 0);
        ImageView shown = select.findViewById(R.id.iv_module_show);
        waitFor(() -> shown.getDrawable() != null);
        menu(select);
        assertTrue(select.isFinishing());
        shadowOf(from).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> true);
    }

    private static void result(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void writesAndPublishesAStylingArticle() throws Exception {
        loggedIn("7");
        media("look.jpg");
        Activity host = Robolectric.setupActivity(Activity.class);
        FashionTitleActivity.start(host, 2);
        FashionTitleActivity title = next(host, FashionTitleActivity.class);
        title.findViewById(R.id.iv_fashion_title).performClick();
        collage(title);
        ((EditText) title.findViewById(R.id.et_title)).setText("早春通勤穿搭");
        menu(title);

        NewLabelSelectActivity labels = next(title, NewLabelSelectActivity.class);
        CheckBox style = labels.findViewById(R.id.cb_style2);
        style.setChecked(true);
        CheckBox shape = labels.findViewById(R.id.radioButton_body_female3);
        shape.setChecked(true);
        RadioButton color = (RadioButton) ((android.widget.RadioGroup) labels.findViewById(R.id.radiogroup_color)).getChildAt(0);
        color.setChecked(true);
        labels.findViewById(R.id.rll_label).performClick();
        LabelSelectActivity own = next(labels, LabelSelectActivity.class);
        ((EditText) own.findViewById(R.id.et_title)).setText("小个子");
        menu(own);
        result(labels, own);
        assertTrue(texts(labels).contains("小个子"));
        menu(labels);

        FashionDetailActivity detail = next(labels, FashionDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_title)).setText("三件单品穿一周");
        detail.findViewById(R.id.ll_preview).performClick();
        FashionCheckDetailActivity preview = next(detail, FashionCheckDetailActivity.class);
        assertTrue(texts(preview).toString(), texts(preview).containsAll(java.util.Arrays.asList("早春通勤穿搭", "三件单品穿一周", "小个子")));

        detail.findViewById(R.id.btn_release).performClick();
        Map<String, Object> sent = request("/customerArticle/publishMatchArticle");
        String body = (String) sent.get("body");
        assertTrue(body, body.contains("\"articleTitle\":\"早春通勤穿搭\""));
        assertTrue(body, body.contains("\"articleContent\":\"三件单品穿一周\""));
        assertTrue(body, body.contains("\"articleStyleLabel\":[\"小个子\"]"));
        assertTrue(body, body.contains("\"customerId\":7"));
        assertTrue(body, body.contains(style.getText().toString()));
        assertTrue(body, body.contains(shape.getText().toString()));
        waitFor(detail::isFinishing);
        assertEquals(2, shadowOf(detail).getResultCode());
    }
}
