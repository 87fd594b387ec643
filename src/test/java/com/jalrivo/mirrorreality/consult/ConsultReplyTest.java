/*
 * Covers the stylist's reply screen for a consultation order: accepting with a reply, refusing
 * with a reason, and an order that fails to load. openRequest logs in as customer 9 and queues
 * order SO1. It starts the screen from the application context, takes it from the application's
 * started screens, and waits for the question to show. Each action is then checked through the
 * recorded request's form fields, the latest toast and whether the screen finished.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.ConsultReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** A stylist answers a consultation request. */
public class ConsultReplyTest extends ConsultCase {

    /**
     * The order to load: serverCustomerId is the logged-in stylist, 9, and advisoryCustomerId is
     * the customer who asked, 5, whose id later shows in the chat.
     */
    private static final String ORDER = "{\"serverOrderCode\":\"SO1\",\"serverOrderStatus\":\"1\",\"serverCustomerId\":9,"
            + "\"advisoryCustomerId\":5,\"customerNickname\":\"小五\",\"gender\":\"2\",\"age\":26,\"height\":\"165\","
            + "\"weight\":\"50\",\"serverName\":\"单套个性穿搭\",\"serverInfo\":\"一套搭配\",\"advisoryQuestion\":\"通勤怎么穿\","
            + "\"serverDemand\":[\"显瘦\",\"简约\"]}";

    private ConsultReplyActivity openRequest() throws Exception {
        loggedIn("9");
        answer("server/skipServerOrder", ORDER);
        ConsultReplyActivity.start(context(), "SO1");
        ConsultReplyActivity reply = nextFromApp(ConsultReplyActivity.class);
        waitFor(() -> texts(reply).contains("通勤怎么穿"));
        return reply;
    }

    @Test
    public void acceptWithAReplyOpensTheChatWithTheCustomer() throws Exception {
        ConsultReplyActivity reply = openRequest();
        assertEquals("SO1", query(request("/server/skipServerOrder")).get("serverOrderCode"));
        // The header quotes the customer's nickname in the reply title, gender code 2 shows as 女,
        // and the height gains a cm suffix.
        assertTrue(texts(reply).containsAll(Arrays.asList("回复\"小五\"的咨询", "小五", "女", "165cm", "显瘦")));

        ((EditText) reply.findViewById(R.id.et_feedback)).setText("好的，马上为你搭配");
        click(reply, R.id.tv_accept);
        Map<String, Object> sent = request("/server/receiveServerOrder");
        assertEquals("POST", sent.get("method"));
        assertEquals("SO1", field(sent, "serverOrderCode"));
        assertEquals("好的，马上为你搭配", field(sent, "replyQuestion"));
        assertEquals("9", field(sent, "serverCustomerId"));
        // Accepting finishes the reply screen. The chat is started from the application context,
        // so it is taken with nextFromApp rather than from the reply screen.
        waitFor(reply::isFinishing);

        ChatActivity chat = nextFromApp(ChatActivity.class);
        // The chat shows the advisoryCustomerId, 5, so it opens with the customer who asked rather
        // than with the stylist's own id.
        assertTrue(texts(chat).contains("5"));
    }

    @Test
    public void refusingNeedsAReasonAndAConfirmation() throws Exception {
        ConsultReplyActivity reply = openRequest();
        click(reply, R.id.tv_refuse);
        // An empty reason stops the refusal at a prompt before any confirm dialog appears.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());

        ((EditText) reply.findViewById(R.id.et_feedback)).setText("档期已满");
        click(reply, R.id.tv_refuse);
        confirmDialog();
        Map<String, Object> sent = request("/server/refuseServerOrder");
        assertEquals("SO1", field(sent, "serverOrderCode"));
        assertEquals("档期已满", field(sent, "refuseReason"));
        // After a confirmed refusal the screen stays open, shows the reason and hides the accept
        // button.
        waitFor(() -> texts(reply).contains("档期已满") && !reply.findViewById(R.id.tv_accept).isShown());
    }

    @Test
    public void aRequestThatCannotBeLoadedClosesTheScreen() throws Exception {
        loggedIn("9");
        answer("server/skipServerOrder", "{\"code\":500,\"success\":false,\"message\":\"订单不存在\"}");
        ConsultReplyActivity.start(context(), "SO2");
        ConsultReplyActivity reply = nextFromApp(ConsultReplyActivity.class);
        // When the load fails, an accept tap sends no receive request. The screen closes and shows
        // the server's message as the toast.
        click(reply, R.id.tv_accept);
        waitFor(reply::isFinishing);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(last("/server/receiveServerOrder"));
    }
}
