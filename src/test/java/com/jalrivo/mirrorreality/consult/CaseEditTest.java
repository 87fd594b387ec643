/*
 * Drives the stylist's case-report screen for order SO3 through loading, submitting and opening
 * the customer's evaluation. openReport logs in as customer 9, queues the masterViewReport answer,
 * starts the screen through its own starter and waits until the loaded question text appears.
 * Every test therefore begins with the report already filled from the server. The tests then fill
 * fields, tap the submit button or the title-bar menu, and check the recorded request, the latest
 * toast and whether the screen finished.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.CaseEditActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The stylist writes the case report; then the stylist sees the customer's rating from it. */
public class CaseEditTest extends ConsultCase {

    private CaseEditActivity openReport() throws Exception {
        loggedIn("9");
        answer("server/masterViewReport", "{\"serverCustomerId\":9,\"customerNickname\":\"小五\",\"gender\":\"2\",\"age\":26,"
                + "\"height\":\"165\",\"weight\":\"50\",\"serverName\":\"单套个性穿搭\",\"advisoryQuestion\":\"通勤怎么穿\","
                + "\"serverDemand\":[\"显瘦\"]}");
        // The screen is started the way callers start it, with the order code. That code then
        // appears as the last path segment of the load request checked in the first test.
        CaseEditActivity edit = launch(caller -> CaseEditActivity.start(caller, "SO3"), CaseEditActivity.class);
        waitFor(() -> texts(edit).contains("通勤怎么穿"));
        return edit;
    }

    @Test
    public void theReportGoesOutWithAdviceGoodsAndAnUploadedPicture() throws Exception {
        // The upload token is written first so the picture upload in this test has one to use. The
        // tests that never upload a picture leave it out.
        ossToken();
        CaseEditActivity edit = openReport();
        assertEquals("/server/masterViewReport/SO3", request("/server/masterViewReport").get("path"));

        ((EditText) edit.findViewById(R.id.et_feedback)).setText("上身短外套，下身高腰阔腿裤");
        ((EditText) edit.findViewById(R.id.et_goods)).setText("米色短款西装");
        tapAddPicture(edit, R.id.rv_photo_image);
        pickPictures(edit, picture("look1.jpg"));
        click(edit, R.id.btn_pay_button);

        Map<String, Object> sent = request("/server/finishServerReport");
        assertEquals("SO3", field(sent, "serverOrderCode"));
        assertEquals("9", field(sent, "serverCustomerId"));
        assertEquals("上身短外套，下身高腰阔腿裤", field(sent, "matchSuggest"));
        assertEquals("米色短款西装", field(sent, "recommendReason"));
        // The sent image field is matched against the folder prefix and the picked file's name.
        // The name it yields is then used to find the stored object under the bucket host, proving
        // the file arrived.
        String look1 = uploadedName(field(sent, "recommendMatchImg"), "http://files.example/customerArticle/", "look1\\.jpg");
        assertTrue(ossObject("example-bucket.oss-cn-beijing.aliyuncs.com", "customerArticle/" + look1).isFile());
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWithoutAdviceIsNotSent() throws Exception {
        CaseEditActivity edit = openReport();
        click(edit, R.id.btn_pay_button);
        // With the advice field left empty, the submit tap stops at the prompt asking for advice
        // and no finish request is recorded.
        assertEquals("请输入搭配建议", ShadowToast.getTextOfLatestToast());
        assertNull(last("/server/finishServerReport"));
    }

    @Test
    public void theEvaluationEntryShowsTheCustomersRating() throws Exception {
        CaseEditActivity edit = openReport();
        // The evaluation answer is queued only now, just before the menu tap that requests it.
        answer("server/getEvaluateInfo", "{\"score\":9,\"evaluateContent\":\"搭配很实用\",\"evaluateImgUrl\":[]}");
        tapMenu(edit);
        EvaluateInfoActivity info = nextScreen(edit, EvaluateInfoActivity.class);
        waitFor(() -> texts(info).contains("搭配很实用"));
        assertEquals("/server/getEvaluateInfo/SO3", request("/server/getEvaluateInfo").get("path"));
        // The server score of 9 shows as 4.5 stars, so the bar displays half the score.
        assertEquals(4.5f, ((RatingBar) info.findViewById(R.id.ratingBar)).getRating(), 0.01f);
    }

    @Test
    public void withoutAnEvaluationTheEntrySaysSo() throws Exception {
        CaseEditActivity edit = openReport();
        tapMenu(edit);
        // With no evaluation answer queued, the menu entry only shows the no-evaluation toast and
        // opens no screen.
        waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
        noScreenStarted(edit);
    }
}
