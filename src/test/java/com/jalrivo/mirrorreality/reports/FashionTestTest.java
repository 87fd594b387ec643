/*
 * Tests the style appraisal built from a chosen body shape and style. The screen lists shapes and
 * styles for the gender in the user's saved measurements and requires one of each. It then posts
 * both names with the customer id and gender and opens a report page. Choices can also arrive from
 * a report page opened for a finished test, which hands both names back through its fashion object
 * and closes.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebNoBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FashionTestTest extends ReportsCase {

    @Test
    public void chosenShapeAndStyleGiveTheAppraisal() throws Exception {
        loggedIn("7");
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"userName\":\"小七\",\"gender\":\"2\"}");
        answer("fashion/authenticate", "88");
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_test);
        FashionTestActivity test = next(index, FashionTestActivity.class);
        // The lists appear only after the measurements load; with gender "2" the shape list
        // includes the name waited for here, while gender "1" in the next test shows a different
        // one.
        waitFor(() -> texts(test).contains("沙漏"));
        assertTrue(texts(test).contains("优雅型"));
        // Row 2 of the body list and row 6 of the style list are expected to carry the shape and
        // style names asserted in the request below.
        tapRow(test, R.id.rv_body, 2);
        tapRow(test, R.id.rv_style, 6);
        tap(test, R.id.btn_submit);

        Map<String, Object> sent = request("/fashion/authenticate");
        assertEquals("POST", sent.get("method"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("2", form(sent).get("gender"));
        assertEquals("沙漏", form(sent).get("shapeName"));
        assertEquals("优雅型", form(sent).get("styleName"));
        waitFor(test::isFinishing);
        ReportWebNoBackActivity report = next(test, ReportWebNoBackActivity.class);
        // The authenticate reply 88 becomes the report id, with fashion=false.
        assertEquals("https://api.example/shareReport/88?fashion=false", page(report));
    }

    @Test
    public void submitNeedsAShapeAndAStyle() throws Exception {
        loggedIn("7");
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"gender\":\"1\"}");
        FashionTestActivity test = open(FashionTestActivity.class);
        waitFor(() -> texts(test).contains("腰果"));
        tap(test, R.id.btn_submit);
        // Shape is checked before style, so the second tap, with only a shape chosen, must
        // complain about the style.
        assertEquals("请选择您的体型", ShadowToast.getTextOfLatestToast());
        tapRow(test, R.id.rv_body, 0);
        tap(test, R.id.btn_submit);
        assertEquals("请选择您的风格", ShadowToast.getTextOfLatestToast());
        assertNull(last("/fashion/authenticate"));
    }

    /** A finished body or style test's report page hands its result back to the chosen cards. */
    @Test
    public void testReportsChooseTheCards() throws Exception {
        loggedIn("7");
        answer("fashion/getUserMeasure", "{\"userMeasureId\":\"31\",\"gender\":\"2\"}");
        FashionTestActivity test = open(FashionTestActivity.class);
        waitFor(() -> texts(test).contains("沙漏"));
        ReportWebActivity.start(test, 501, true);
        ReportWebActivity report = next(test, ReportWebActivity.class);
        ((ReportWebActivity) bridge(report, "fashion")).toFashion("沙漏", "优雅型");
        waitFor(report::isFinishing);
        tap(test, R.id.btn_submit);
        assertEquals("沙漏", form(request("/fashion/authenticate")).get("shapeName"));
        assertEquals("优雅型", form(request("/fashion/authenticate")).get("styleName"));
    }
}
