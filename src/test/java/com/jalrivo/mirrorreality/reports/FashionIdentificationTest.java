/*
 * Tests the AI fashion appraisal reached from the single-item guide's empty state, where a dialog
 * first asks whether the appraisal is for the user. Confirming loads the default measurements,
 * registers the user with status 0 and opens the web test keyed by the returned id. Declining
 * leaves the form for entry, registers another person with status 1 and then requests a face
 * report using the id that call returned. Failed validation and a refused registration must stop
 * the flow before any report.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionIdentificationActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SingleGuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleToBodyWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TestWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FashionIdentificationTest extends ReportsCase {

    /** The single-item guide with no appraisal yet offers the AI appraisal, which first asks whose it is. */
    private static FashionIdentificationActivity appraisal(boolean self) throws Exception {
        loggedIn("7");
        answer("wearRules", "{\"customerNickName\":\"小七\"}");
        SingleGuideActivity guide = open(SingleGuideActivity.class);
        waitFor(() -> texts(guide).contains("去时尚鉴定"));
        tap(guide, R.id.bt_empty);
        FashionIdentificationActivity form = next(guide, FashionIdentificationActivity.class);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("本次鉴定的是您本人吗？"));
        ask.findViewById(self ? R.id.tv_confirm : R.id.tv_close).performClick();
        // The dialog must close whichever choice is made.
        assertTrue(!ask.isShowing());
        return form;
    }

    @Test
    public void myOwnAppraisalOpensTheWebTest() throws Exception {
        answer("measure/defaultUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\"}");
        answer("fashionIdentification/addNewUser", "31");
        FashionIdentificationActivity form = appraisal(true);
        waitFor(() -> texts(form).contains("165"));
        assertTrue(texts(form).contains("小七"));
        tap(form, R.id.btn_test);

        Map<String, Object> sent = request("/fashionIdentification/addNewUser");
        assertEquals("POST", sent.get("method"));
        // Status "0" accompanies the user's own appraisal, and scanFace is sent as "0".
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("0", form(sent).get("status"));
        assertEquals("2", form(sent).get("gender"));
        assertEquals("52", form(sent).get("weight"));
        assertEquals("0", form(sent).get("scanFace"));
        waitFor(form::isFinishing);
        TestWebActivity test = next(form, TestWebActivity.class);
        // The id 31 returned by addNewUser becomes the userMeasureId of the test page URL.
        assertEquals("https://www.styleapp.example/skipTest?userMeasureId=31", page(test));
    }

    @Test
    public void someoneElsesAppraisalGivesTheReport() throws Exception {
        answer("fashionIdentification/addNewUser", "45");
        answer("face/createOnlyFaceReport", "901");
        FashionIdentificationActivity form = appraisal(false);
        // Declining must not fetch the user's default measurements.
        assertNull(last("/measure/defaultUserMeasure"));
        type(form, R.id.et_nickname, "阿辉");
        tap(form, R.id.rb_boy);
        type(form, R.id.et_height, "178");
        type(form, R.id.et_weight, "70.5");
        tap(form, R.id.btn_test_ai);

        Map<String, Object> added = request("/fashionIdentification/addNewUser");
        assertEquals("1", form(added).get("status"));
        assertEquals("阿辉", form(added).get("userName"));
        // Choosing rb_boy must send gender "1".
        assertEquals("1", form(added).get("gender"));
        Map<String, Object> report = request("/face/createOnlyFaceReport");
        // The report call chains on the registration: the returned 45 is sent as userMeasureId,
        // and the reply 901 ends the report URL.
        assertEquals("45", form(report).get("userMeasureId"));
        assertEquals("178", form(report).get("height"));
        assertEquals("70.5", form(report).get("weight"));
        waitFor(form::isFinishing);
        assertEquals("https://service.example/shareReport/901", page(next(form, StyleToBodyWebActivity.class)));
    }

    @Test
    public void formChecksNameHeightAndWeight() throws Exception {
        FashionIdentificationActivity form = appraisal(false);
        tap(form, R.id.btn_test);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_nickname, "阿辉");
        type(form, R.id.et_height, "231");
        type(form, R.id.et_weight, "70");
        tap(form, R.id.btn_test);
        assertEquals("身高不能高于230cm", ShadowToast.getTextOfLatestToast());
        // ".5" is below the 55 cm floor, so the height check fails even though a weight is
        // present.
        type(form, R.id.et_height, ".5");
        tap(form, R.id.btn_test);
        assertEquals("身高不能低于55cm", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_height, "178");
        // 19.9 falls just under the 20 kg minimum.
        type(form, R.id.et_weight, "19.9");
        tap(form, R.id.btn_test);
        assertEquals("体重不能低于20kg", ShadowToast.getTextOfLatestToast());
        // None of the failed checks may have sent anything to the appraisal endpoints.
        assertNull(last("/fashionIdentification"));
    }

    @Test
    public void refusedUserIsShown() throws Exception {
        answer("fashionIdentification/addNewUser", "{\"code\":500,\"success\":false,\"message\":\"服务繁忙\"}");
        FashionIdentificationActivity form = appraisal(false);
        type(form, R.id.et_nickname, "阿辉");
        type(form, R.id.et_height, "178");
        type(form, R.id.et_weight, "70");
        tap(form, R.id.btn_test_ai);
        // A refused registration's message reaches the user as a toast, the face report is never
        // requested and the form stays open.
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(last("/face/createOnlyFaceReport"));
        assertTrue(!form.isFinishing());
    }
}
