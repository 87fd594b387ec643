/*
 * Checks reporting a stylist, starting from the stylist's detail page. sharing answers the stylist
 * info with the given tags, opens the page for stylist 12 and taps the share icon, which shows a
 * dialog sheet. openReportForm taps the sheet's third item, then picks 其他 in the reasons popup to
 * reach the report form. The tests check the tags on the sheet, the fields of the report request,
 * and the content filter and the empty-content check that stop a report from going out.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.TeacherReportActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Report a stylist from the stylist's page (share sheet, 举报, 其他). */
public class TeacherReportTest extends ConsultCase {

    /** The stylist's page with the share sheet open. */
    private static TeacherDetailActivity sharing(String tags) throws Exception {
        // User 7 is the reporter, and stylist 12 in the answer is the one reported. The tags
        // string is spliced into the tagContents array as JSON strings.
        loggedIn("7");
        answer("master/getMasterInfo", "{\"ifMaster\":true,\"customerId\":12,\"customerNickName\":\"优配师小林\","
                + "\"masterHeight\":170,\"masterWeight\":55,\"infoGender\":\"2\",\"levelSort\":2,\"ifServer\":\"0\","
                + "\"serverStatus\":\"1\",\"serverList\":[],\"tagContents\":[" + tags + "]}");
        TeacherDetailActivity teacher = launch(caller -> TeacherDetailActivity.start(caller, 12), TeacherDetailActivity.class);
        // The nickname only shows after the info answer has arrived, so the share icon is not
        // tapped before the page is filled.
        waitFor(() -> texts(teacher).contains("优配师小林"));
        click(teacher, R.id.iv_share);
        return teacher;
    }

    private TeacherReportActivity openReportForm() throws Exception {
        TeacherDetailActivity teacher = sharing("\"通勤\",\"简约\",\"显瘦\"");
        // The share sheet is a Dialog, but the reasons list that follows is a PopupWindow, so the
        // two are found through different shadows.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView share = sheet.findViewById(R.id.rv_share);
        // The sheet's list holds three items. The tap goes to index 2, the last one, which opens
        // the reasons popup.
        waitFor(() -> share.getChildCount() == 3);
        share.getChildAt(2).performClick();
        waitFor(() -> true);
        PopupWindow reasons = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(reasons.isShowing());
        reasons.getContentView().findViewById(R.id.rl_other_pop).performClick();
        // rl_other_pop chooses the reason 其他, which the form then shows and sends as reportReason.
        return next(teacher, TeacherReportActivity.class);
    }

    /** The share sheet shows the stylist's tags, also when there are fewer than three. */
    @Test
    public void theShareSheetShowsTheStylistsTags() throws Exception {
        // Only two tags are given, to check that the sheet also shows fewer than three.
        sharing("\"通勤\",\"简约\"");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(sheet).containsAll(java.util.Arrays.asList("通勤", "简约")));
    }

    @Test
    public void theReportGoesOutWithReasonAndText() throws Exception {
        TeacherReportActivity report = openReportForm();
        assertTrue(texts(report).contains("其他"));
        ((EditText) report.findViewById(R.id.et_report_content)).setText("收费后不回复消息");
        click(report, R.id.tv_post);

        Map<String, Object> sent = request("/master/reportCustomer");
        // "12" is the id passed to TeacherDetailActivity.start in sharing, and "7" is the
        // logged-in reporter.
        assertEquals("12", field(sent, "reportedCustomerId"));
        assertEquals("7", field(sent, "customerId"));
        assertEquals("其他", field(sent, "reportReason"));
        assertEquals("收费后不回复消息", field(sent, "reportContent"));
        // The form finishes itself once the report has been answered, so the toast is checked only
        // after that.
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTextIsRequiredAndTakesOnlyLettersDigitsAndChinese() throws Exception {
        TeacherReportActivity report = openReportForm();
        EditText text = report.findViewById(R.id.et_report_content);
        // The space and the "!" break the letters, digits and Chinese rule. The field is expected
        // to reject the whole text with a toast and stay empty, not strip the bad characters.
        text.setText("a b!");
        assertEquals("只能输入汉字,英文，数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
        click(report, R.id.tv_post);
        // With the field empty, posting only shows the required-content toast.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        // No request to the report path exists, so the empty form never reached the server.
        assertNull(last("/master/reportCustomer"));
    }
}
