/*
 * Tests the measurement detail screen and the screens it leads to: editing and saving, a
 * missing-field check, sending the record to a friend or a merchant, saving the share card, and
 * the rules that block edits. record() opens one fixed record for user 7: id 77, female, 165 cm,
 * 52 kg, shoulder 38, waist 66, hip 90, at position 0. The values asserted in each sent form trace
 * back to those fields. Replies set with answer() are registered before the screen that requests
 * them opens.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.MeasureInfo;
import com.jalrivo.mirrorreality.ui.activity.NewMeasureDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.SearchShareActivity;
import com.jalrivo.mirrorreality.ui.activity.ShareCompanysActivity;
import com.jalrivo.mirrorreality.ui.activity.ShareInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class MeasureRecordTest extends ReportsCase {

    /**
     * Logs in user 7 and registers the profile reply, whose nickname and ID number the share
     * screens use.
     */
    private static void me() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\",\"infoIdNumber\":\"100007\"}}");
    }

    private static NewMeasureDetailActivity record() throws Exception {
        me();
        MeasureInfo info = new MeasureInfo();
        info.measureId = 77;
        info.gender = "2";
        info.height = 165;
        info.weight = 52;
        info.shoulder = "38";
        info.waistline = "66";
        info.hipCircumference = "90";
        info.measureType = "1";
        info.size = "X";
        // Position 0 marks the newest record; onlyMyLatestRecordCanBeChanged shows that position 1
        // is refused for editing.
        Intent intent = new Intent(context(), NewMeasureDetailActivity.class).putExtra("measureInfo", info).putExtra("position", 0);
        NewMeasureDetailActivity detail = open(NewMeasureDetailActivity.class, intent);
        // The profile request is read and then an always-true waitFor idles the looper. This lets
        // the profile reply reach the screen before any assertion or tap.
        request("/customer/findById");
        waitFor(() -> true);
        return detail;
    }

    @Test
    public void correctAMeasurement() throws Exception {
        NewMeasureDetailActivity detail = record();
        List<String> shown = texts(detail);
        // Int height and weight are shown with one decimal and a unit, so 165 becomes "165.0cm",
        // while the shoulder and waist strings appear unchanged. The full list is the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(List.of("165.0cm", "52.0kg", "38", "66", "未知")));
        // Fields stay disabled until tv_edit turns on edit mode.
        assertFalse(detail.findViewById(R.id.tv_waistline).isEnabled());
        tap(detail, R.id.tv_edit);
        type(detail, R.id.tv_waistline, "64");
        tap(detail, R.id.btn_save);

        // The save is expected as a PUT to the measurement host. Its form carries the edited waist
        // 64 together with the untouched shoulder 38 and hip 90, so unchanged fields are sent as
        // well.
        Map<String, Object> sent = request("/measure/update");
        assertEquals("PUT", sent.get("method"));
        assertEquals("api.example", sent.get("host"));
        Map<String, Object> fields = form(sent);
        assertEquals("77", fields.get("measureId"));
        assertEquals("64", fields.get("waistline"));
        assertEquals("38", fields.get("shoulder"));
        assertEquals("90", fields.get("hipCircumference"));
        // Success appears in a dialog, not a toast, so the dialog's decor view is searched; the
        // field being disabled afterwards shows edit mode ended.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存成功"));
        assertFalse(detail.findViewById(R.id.tv_waistline).isEnabled());
    }

    @Test
    public void saveNeedsEveryMeasurement() throws Exception {
        NewMeasureDetailActivity detail = record();
        tap(detail, R.id.tv_edit);
        // An empty sleeve field must stop the save before any network call. The toast names the
        // missing field, and last() finds no update request.
        type(detail, R.id.tv_sleeve, "");
        tap(detail, R.id.btn_save);
        assertEquals("请输入袖长", ShadowToast.getTextOfLatestToast());
        assertNull(last("/measure/update"));
    }

    @Test
    public void sendTheRecordToAFriend() throws Exception {
        // The reply has one search-history user (21) and one followed user (22); both must be
        // listed.
        answer("customer/sendMeasureRecordList", "{\"historySearchVoList\":[{\"customerId\":\"21\",\"customerNickname\":\"阿兰\",\"type\":\"1\"}],"
                + "\"customerFollowVoPage\":{\"content\":[{\"customerFollowId\":\"22\",\"customerNickname\":\"小雨\",\"type\":\"2\"}]}}");
        NewMeasureDetailActivity detail = record();
        // The top-right icon opens a share popup outside the activity's view tree, so onScreen
        // searches the topmost windows for its entry.
        tap(detail, R.id.iv_right_img);
        onScreen(R.id.ll_share_search).performClick();
        SearchShareActivity send = next(detail, SearchShareActivity.class);
        waitFor(() -> texts(send).contains("小雨"));
        assertTrue(texts(send).contains("阿兰"));
        assertEquals("1", query(request("/customer/sendMeasureRecordList")).get("page"));

        // The expected shareCustomerId of 22 shows that the row found first here is the followed
        // user, not the history entry.
        onScreen(R.id.listViewFocus).findViewById(R.id.ll_user_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_tips)).setText("看看我的尺寸");
        dialog.findViewById(R.id.btn_send).performClick();
        // The form joins the record id 77, the friend's customerFollowId as shareCustomerId, the
        // sender 7 and the typed note.
        Map<String, Object> sent = request("/measure/share");
        assertEquals("POST", sent.get("method"));
        assertEquals("77", form(sent).get("measureId"));
        assertEquals("22", form(sent).get("shareCustomerId"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("看看我的尺寸", form(sent).get("messageRemark"));
        waitFor(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveTheCardToTheGallery() throws Exception {
        NewMeasureDetailActivity detail = record();
        tap(detail, R.id.iv_right_img);
        onScreen(R.id.ll_share_link).performClick();
        ShareInfoActivity card = next(detail, ShareInfoActivity.class);
        assertTrue(texts(card).contains("小七"));
        // The texts are the failure message, so a missing shape text shows what the card did
        // display.
        assertTrue(texts(card).toString(), texts(card).stream().anyMatch(t -> t.contains("沙漏型")));
        card.onWindowFocusChanged(true); // the system gives the shown window focus
        // Advancing the main looper 100 ms runs work queued with a delay after focus. The card is
        // then expected to finish and toast the gallery save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(card::isFinishing);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithAMerchant() throws Exception {
        loggedIn("7");
        // This profile carries the mobile number that the merchant share form must include.
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"infoMobile\":\"13800000007\"}}");
        // The reply is a bare JSON array; the tapped merchant's thirdName and thirdTopic are
        // expected verbatim in the share form.
        answer("measure/thirdInfo", "[{\"thirdName\":\"优衣定制\",\"thirdTopic\":\"tailor\"}]");
        Intent intent = new Intent(context(), ShareCompanysActivity.class).putExtra("measureId", 77);
        ShareCompanysActivity merchants = open(ShareCompanysActivity.class, intent);
        waitFor(() -> texts(merchants).contains("优衣定制"));
        // As in record(), the profile reply is read and handled before the tap, so infoMobile is
        // present when the form is built.
        request("/customer/findById");
        waitFor(() -> true);
        onScreen(R.id.child_iv).performClick();
        Map<String, Object> sent = request("/measure/share");
        assertEquals("77", form(sent).get("measureId"));
        assertEquals("优衣定制", form(sent).get("thirdName"));
        assertEquals("tailor", form(sent).get("thirdTopic"));
        assertEquals("13800000007", form(sent).get("infoMobile"));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void findAFriendById() throws Exception {
        loggedIn("7");
        answer("customer/sendMeasureRecordList", "{\"historySearchVoList\":[{\"customerId\":\"21\",\"customerNickname\":\"阿兰\",\"type\":\"1\"}],"
                + "\"customerFollowVoPage\":{\"content\":[]}}");
        SearchShareActivity send = open(SearchShareActivity.class, new Intent(context(), SearchShareActivity.class).putExtra("measureId", "77"));
        waitFor(() -> texts(send).contains("阿兰"));
        // No reply is registered yet for searchInfoId, so the first search must show the not-found
        // text while still sending the typed ID number.
        type(send, R.id.et_search, "100009");
        tap(send, R.id.iv_search);
        assertEquals("100009", query(request("/customer/searchInfoId")).get("infoIdNumber"));
        waitFor(() -> texts(send).contains("此用户不存在"));

        // After registering a reply, the same search must list the found user, whose customerId 9
        // becomes shareCustomerId.
        answer("customer/searchInfoId", "{\"customerId\":\"9\",\"customerNickname\":\"阿杰\",\"type\":\"0\"}");
        tap(send, R.id.iv_search);
        waitFor(() -> texts(send).contains("阿杰"));
        onScreen(R.id.listViewFocus).findViewById(R.id.ll_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertEquals("9", form(request("/measure/share")).get("shareCustomerId"));
        waitFor(send::isFinishing);
    }

    @Test
    public void aRecordWithAnEmptyBmiOpens() throws Exception {
        me();
        MeasureInfo info = new MeasureInfo();
        info.measureType = "0";
        info.height = 165;
        // An empty bmi string must not stop the screen from opening; only the type and height are
        // set.
        info.bmi = "";
        NewMeasureDetailActivity detail = open(NewMeasureDetailActivity.class, new Intent(context(), NewMeasureDetailActivity.class).putExtra("measureInfo", info));
        assertTrue(texts(detail).contains("165.0cm"));
    }

    @Test
    public void onlyMyLatestRecordCanBeChanged() throws Exception {
        me();
        MeasureInfo sample = new MeasureInfo();
        // A sample record must refuse both sharing and editing, each with its own toast.
        sample.isSample = true;
        sample.measureType = "0";
        NewMeasureDetailActivity detail = open(NewMeasureDetailActivity.class, new Intent(context(), NewMeasureDetailActivity.class).putExtra("measureInfo", sample));
        tap(detail, R.id.iv_right_img);
        assertEquals("示例档案不能分享，请前往拍摄建立自己的专属档案", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tv_edit);
        assertEquals("样品数据无法修改！", ShadowToast.getTextOfLatestToast());

        MeasureInfo older = new MeasureInfo();
        older.measureType = "0";
        // Position 1 is not the newest record, so edit is refused and the save button stays gone.
        detail = open(NewMeasureDetailActivity.class, new Intent(context(), NewMeasureDetailActivity.class).putExtra("measureInfo", older).putExtra("position", 1));
        tap(detail, R.id.tv_edit);
        assertEquals("只能修改最新一条信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.btn_save).getVisibility());
    }
}
