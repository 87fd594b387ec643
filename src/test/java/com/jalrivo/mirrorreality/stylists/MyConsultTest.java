/*
 * Follows consultations from the me tab's tv_my_teacher entry into MyConsultActivity. There, the
 * customerType answered by server/getServerCount decides whether the stylist section ll_get is
 * shown. The customer tab, ConsultListFragment, loads server/getAdvisoryPage with
 * serverOrderStatus 1, then reloads with 2, 3 and 4 as rl_doing, rl_eva and rl_finish are tapped.
 * A row there opens a chat, an evaluation form or the detail, depending on the status. The stylist
 * tab, ServerConsultFragment, pages server/getServerPage the same way. ConsultDetailActivity and
 * ServiceReportActivity are also opened directly from an intent extra to check their loads and
 * texts.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateServiceActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MyConsultActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultSettingActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ServiceReportActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ConsultListFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ServerConsultFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

/** Follow my consultations, as a customer and as a stylist; a consultation's detail and its service report. */
public class MyConsultTest extends StylistTestCase {

    /**
     * Status counts shared by the page answers; finishCount 120 exceeds 99, so its badge reads
     * 99+.
     */
    private static final String COUNTS = "\"toResponseCount\":1,\"havingCount\":2,\"evaluateCount\":0,\"finishCount\":120";

    private static MyConsultActivity myConsults(String customerType) throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        // customerType 0 marks a customer and 1 a stylist; advisoryCount 3 and incomeCount 88.00
        // are the figures the tests look for on screen.
        answer("server/getServerCount", "{\"customerType\":\"" + customerType + "\",\"advisoryCount\":\"3\",\"incomeCount\":\"88.00\",\"offerCount\":\"5\"}");
        answer("server/getAdvisoryPage", "{" + COUNTS + ",\"advisoryOrderPage\":{\"content\":[{\"serverOrderCode\":\"SO1\","
                + "\"serverName\":\"单套个性穿搭\",\"serverCustomerId\":21,\"serverNickname\":\"林一\",\"advisoryQuestion\":\"通勤怎么穿\","
                + "\"advisoryTime\":\"2021-03-01\"}]}}");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.rb_me).performClick();
        waitFor(() -> index.findViewById(R.id.tv_my_teacher) != null);
        index.findViewById(R.id.tv_my_teacher).performClick();
        MyConsultActivity consults = next(index, MyConsultActivity.class);
        // The counts are requested with customer id 7 in the path.
        assertEquals("/server/getServerCount/7", request("/server/getServerCount").get("path"));
        return consults;
    }

    /**
     * Waits until a fragment of the given type has a view, then returns that view. A fragment can
     * be attached before its view exists, which is why the wait checks getView() as well as the
     * type.
     */
    private static View tab(MyConsultActivity consults, Class<? extends Fragment> type) {
        waitFor(() -> {
            for (Fragment f : consults.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : consults.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError();
    }

    @Test
    public void aCustomerFollowsTheirConsultationsByStatus() throws Exception {
        MyConsultActivity consults = myConsults("0");
        View sent = tab(consults, ConsultListFragment.class);
        // The row title is built from the answered order's serverNickname.
        waitFor(() -> texts(sent).contains("我向林一的咨询"));
        assertEquals("1", query(request("/server/getAdvisoryPage")).get("serverOrderStatus"));
        assertTrue(texts(sent).contains("99+"));
        assertTrue(texts(consults).contains("3"));
        // A customer (type 0) does not get the stylist section.
        assertEquals(View.GONE, consults.findViewById(R.id.ll_get).getVisibility());

        sent.findViewById(R.id.rl_doing).performClick();
        waitFor(() -> "2".equals(query(last("/server/getAdvisoryPage")).get("serverOrderStatus")));
        waitFor(() -> texts(sent).contains("我向林一的咨询"));
        row(sent.findViewById(R.id.recyclerView), 0).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // An ongoing consultation opens the chat, with the stylist's serverCustomerId 21 as the
        // chat id.
        assertEquals("21", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        sent.findViewById(R.id.rl_eva).performClick();
        waitFor(() -> "3".equals(query(last("/server/getAdvisoryPage")).get("serverOrderStatus")));
        row(sent.findViewById(R.id.recyclerView), 0).performClick();
        // Rows in status 3 open the evaluation form instead.
        assertEquals(EvaluateServiceActivity.class.getName(), started().getComponent().getClassName());

        sent.findViewById(R.id.rl_finish).performClick();
        waitFor(() -> "4".equals(query(last("/server/getAdvisoryPage")).get("serverOrderStatus")));
        row(sent.findViewById(R.id.recyclerView), 0).performClick();
        // This answer is registered after the row tap; the detail request is then checked to carry
        // that row's serverOrderCode SO1.
        answer("server/getServerOrderInfo", "{\"age\":28,\"gender\":\"2\",\"height\":\"165\",\"weight\":\"50\",\"customerNickname\":\"小七\","
                + "\"serverName\":\"单套个性穿搭\",\"serverInfo\":\"一套搭配\",\"serverDemand\":[\"约会\"],\"advisoryQuestion\":\"通勤怎么穿\","
                + "\"replyQuestion\":\"选西装外套\"}");
        ConsultDetailActivity detail = next(consults, ConsultDetailActivity.class);
        waitFor(() -> texts(detail).contains("选西装外套"));
        assertEquals("SO1", query(request("/server/getServerOrderInfo")).get("serverOrderCode"));
        assertTrue(texts(detail).contains("通勤怎么穿"));
        assertTrue(texts(detail).contains("165cm"));
        // Height 165 is shown with a cm suffix, and gender 2 as the female label.
        assertTrue(texts(detail).contains("女"));

        answer("server/getEvaluateInfo", "{\"score\":5,\"evaluateContent\":\"很好\",\"evaluateImgUrl\":[]}");
        withText(detail, "评价").performClick();
        // The evaluation is fetched with the order code in the path.
        assertEquals("/server/getEvaluateInfo/SO1", request("/server/getEvaluateInfo").get("path"));
        waitFor(() -> lastScreen().equals(EvaluateInfoActivity.class.getName()));
    }

    /** A status answered without a page of orders shows an empty list, not the last status's orders. */
    @Test
    public void aStatusWithoutOrdersShowsAnEmptyList() throws Exception {
        MyConsultActivity consults = myConsults("0");
        View sent = tab(consults, ConsultListFragment.class);
        waitFor(() -> texts(sent).contains("我向林一的咨询"));
        answer("server/getAdvisoryPage", "{" + COUNTS + ",\"advisoryOrderPage\":null}");
        sent.findViewById(R.id.rl_doing).performClick();
        waitFor(() -> texts(sent).contains("暂无内容"));
        // Both waits are needed, because the empty text alone would not prove that the status-1
        // row was removed.
        waitFor(() -> !texts(sent).contains("我向林一的咨询"));
    }

    @Test
    public void aConsultationWithoutEvaluationSaysSo() throws Exception {
        loggedIn("7");
        // No getEvaluateInfo answer is registered for order SO2, and the screen reports the
        // missing evaluation with a toast.
        Intent intent = new Intent(context(), ConsultDetailActivity.class).putExtra("serverOrderCode", "SO2");
        ConsultDetailActivity detail = open(ConsultDetailActivity.class, intent);
        withText(detail, "评价").performClick();
        request("/server/getEvaluateInfo");
        waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStylistAlsoSeesTheConsultationsTheyReceived() throws Exception {
        // Registered before the screen opens, because myConsults answers only the profile, count
        // and customer page paths.
        answer("server/getServerPage", "{" + COUNTS + ",\"serverOrderVoPage\":{\"content\":[{\"serverOrderCode\":\"SO9\","
                + "\"serverName\":\"定制专属穿搭\",\"advisoryCustomerId\":8,\"advisoryNickname\":\"小八\",\"advisoryQuestion\":\"约会怎么穿\","
                + "\"advisoryTime\":\"2021-03-02\"}]}}");
        MyConsultActivity consults = myConsults("1");
        // With customerType 1, the stylist section appears and carries incomeCount 88.00.
        waitFor(() -> consults.findViewById(R.id.ll_get).getVisibility() == View.VISIBLE);
        assertTrue(texts(consults).contains("88.00"));

        consults.findViewById(R.id.btn_receive_consult).performClick();
        View received = tab(consults, ServerConsultFragment.class);
        waitFor(() -> texts(received).contains("小八的咨询"));
        // The received list is asked for with customerId as a query parameter, unlike the counts,
        // which take it in the path.
        assertEquals("7", query(request("/server/getServerPage")).get("customerId"));
        received.findViewById(R.id.rl_finish).performClick();
        waitFor(() -> "4".equals(query(last("/server/getServerPage")).get("serverOrderStatus")));
        RecyclerView list = received.findViewById(R.id.recyclerView);
        row(list, 0).performClick();
        Intent detail = started();
        assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A finished received row passes SO9 to ConsultDetailActivity under serverOrderCode.
        assertEquals("SO9", detail.getStringExtra("serverOrderCode"));

        withText(consults, "设置").performClick();
        assertEquals(ConsultSettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theServiceReportShowsTheStylistsAdvice() throws Exception {
        loggedIn("7");
        answer("server/customerViewReport", "{\"matchSuggest\":\"多穿浅色\",\"recommendReason\":\"显得干练\",\"recommendMatchImg\":[\"https://img.example/look.jpg\"]}");
        // The report takes the order code under server_id, while ConsultDetailActivity takes
        // serverOrderCode; the report request then puts the code in its path.
        Intent intent = new Intent(context(), ServiceReportActivity.class).putExtra("server_id", "SO1");
        ServiceReportActivity report = open(ServiceReportActivity.class, intent);
        waitFor(() -> texts(report).contains("多穿浅色"));
        assertTrue(texts(report).contains("显得干练"));
        assertEquals("/server/customerViewReport/SO1", request("/server/customerViewReport").get("path"));
    }
}
