/*
 * Checks the message tab and the screens it leads to: conversations, comments received, likes
 * received, new fans and system notices. Messages come in through messageFrom after mainTabs has
 * waited for the IM login, and the row helpers wait until a row has been laid out before tapping
 * it. The tests check what each screen asks the server for, which popup or activity a tap opens,
 * and how a deleted item, a server error or a failed load-more is handled. field reads private
 * popups by name, so renaming those fields on the screens breaks these tests.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewFansActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewMyCommentActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewMyPraiseActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.PostsCommentDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponListActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SystemNoticeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MessagesTest extends MessagesTestCase {

    /** The message tab lists the conversation with its unread count; opening it shows the chat and reads it. */
    @Test
    public void conversationOpensChat() throws Exception {
        // mainTabs returns only once the IM login for user 7 is done, so the message sent next has
        // a logged-in receiver.
        IndexActivity index = mainTabs("7");
        // The message arrives before the tab is opened, so the conversation list must pick up a
        // message that is already waiting.
        messageFrom("12", "明天有空吗");
        index.findViewById(R.id.rb_msg).performClick();
        waitFor(() -> texts(index).contains("明天有空吗"));
        // No nickname is known for peer 12, so the row shows the peer's id. "1" is the unread
        // count of that single message.
        assertTrue(texts(index).contains("12"));
        assertTrue(texts(index).contains("1"));

        RecyclerView list = index.findViewById(R.id.rv_conversation);
        row(list, 0).performClick();
        ChatActivity chat = next(index, ChatActivity.class);
        assertTrue(texts(chat).contains("明天有空吗"));
        // Opening the chat reads the message, which is expected to clear the tab's dot. The main
        // tabs are still alive behind the chat, so the dot can be checked there.
        waitFor(() -> !unreadDot(index));
    }

    /** The four entries of the message tab open their screens. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        IndexActivity index = mainTabs("7");
        index.findViewById(R.id.rb_msg).performClick();
        waitFor(() -> true);
        // entries and screens are parallel arrays: the i-th view must open the i-th activity.
        // getNextStartedActivity consumes each intent, so the checks do not mix.
        int[] entries = {R.id.tv_msg_comment, R.id.tv_msg_praise, R.id.tv_msg_fans, R.id.tv_msg_notice};
        Class<?>[] screens = {NewMyCommentActivity.class, NewMyPraiseActivity.class, NewFansActivity.class,
                SystemNoticeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            index.findViewById(entries[i]).performClick();
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    /** Comments received are listed; a row's menu reports the post, opens it or opens the comment. */
    @Test
    public void commentsReceivedReportPost() throws Exception {
        loggedIn("7");
        // The row has postId 31 and postCommentId 41, two distinct values, so the tests can tell
        // whether the post or the comment was opened.
        answer("topicCircle/receiveCommentPage", "{\"content\":[{\"postId\":31,\"postCommentId\":41,\"customerId\":12,"
                + "\"customerNickName\":\"阿青\",\"commentType\":\"0\",\"commentText\":\"这套好看\",\"exist\":true,"
                + "\"commentInfo\":{\"postTitle\":\"春季通勤\",\"exist\":true}}]}");
        NewMyCommentActivity screen = open(NewMyCommentActivity.class);
        Map<String, Object> page = request("/topicCircle/receiveCommentPage");
        // The first load asks for page 1 for user 7 in the query string.
        assertEquals("1", query(page).get("page"));
        assertEquals("7", query(page).get("customerId"));
        waitFor(() -> texts(screen).contains("这套好看"));
        assertTrue(texts(screen).contains("春季通勤"));

        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        row(list, 0).performClick();
        // The row menu is a private PopupWindow, read by reflection because it is not reachable
        // from the view tree.
        PopupWindow menu = field(screen, "myCommentPopup");
        menu.getContentView().findViewById(R.id.rl_report).performClick();
        PopupWindow reasons = field(screen, "bottomReportPopup");
        assertTrue(reasons.isShowing());
        // rl_illegal_pop sends the reason 违法违规. The report is a POST whose form body names the
        // post, not the comment.
        reasons.getContentView().findViewById(R.id.rl_illegal_pop).performClick();
        Map<String, Object> report = request("/topicCircle/reportPost");
        assertEquals("POST", report.get("method"));
        assertEquals("31", form(report).get("postId"));
        assertEquals("7", form(report).get("customerId"));
        assertEquals("违法违规", form(report).get("reportReason"));
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // Each menu action needs a fresh tap on the row first, since picking an action closes the
        // menu. Here rl_cancel_top opens the post by its post_id.
        row(list, 0).performClick();
        ((PopupWindow) field(screen, "myCommentPopup")).getContentView().findViewById(R.id.rl_cancel_top).performClick();
        assertEquals(31, shadowOf(screen).getNextStartedActivity().getIntExtra("post_id", 0));
        row(list, 0).performClick();
        ((PopupWindow) field(screen, "myCommentPopup")).getContentView().findViewById(R.id.rl_set_top).performClick();
        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostsCommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(41, thread.getIntExtra("postCommentId", 0));
    }

    /** A comment deleted since is not opened, and a server error on reload is shown. */
    @Test
    public void deletedCommentAndServerError() throws Exception {
        loggedIn("7");
        answer("topicCircle/receiveCommentPage", "{\"content\":[{\"postId\":31,\"postCommentId\":41,\"customerId\":12,"
                + "\"customerNickName\":\"阿青\",\"commentType\":\"0\",\"commentText\":\"这套好看\",\"exist\":true,"
                + "\"commentInfo\":{\"postTitle\":\"春季通勤\",\"exist\":false}}]}");
        NewMyCommentActivity screen = open(NewMyCommentActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        row(list, 0).performClick();
        ((PopupWindow) field(screen, "myCommentPopup")).getContentView().findViewById(R.id.rl_set_top).performClick();
        assertEquals("评论已删除", ShadowToast.getTextOfLatestToast());
        // Drains every started intent. Any that are left must have no component, so no activity
        // was opened for the deleted comment.
        for (Intent started = shadowOf(screen).getNextStartedActivity(); started != null; started = shadowOf(screen).getNextStartedActivity()) {
            assertEquals(null, started.getComponent());
        }

        // The error answer replaces the list answer for the reload. Afterwards the row loaded
        // earlier must still be listed, so an error does not empty the list.
        answer("topicCircle/receiveCommentPage", "{\"code\":500,\"success\":false,\"message\":\"服务繁忙\"}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(screen).contains("这套好看"));
    }

    /** Likes received are listed; a liked post opens, a deleted one says so. */
    @Test
    public void likesReceivedOpenThePost() throws Exception {
        loggedIn("7");
        answer("topicCircle/praisePage", "{\"content\":[{\"customerId\":12,\"customerNickName\":\"阿青\","
                + "\"postInfoVo\":{\"postId\":31,\"postTitle\":\"春季通勤\",\"postCover\":\"https://img.example/c.jpg\",\"exist\":true}},"
                + "{\"customerId\":13,\"customerNickName\":\"小北\",\"postInfoVo\":{\"postId\":32,\"exist\":false}}]}");
        NewMyPraiseActivity screen = open(NewMyPraiseActivity.class);
        // 小北 is the second row, so waiting for it means both rows are there before they are
        // checked.
        waitFor(() -> texts(screen).contains("小北"));
        assertTrue(texts(screen).contains("春季通勤"));

        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        row(list, 0).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicCardDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(31, post.getIntExtra("post_id", 0));
        row(list, 1).performClick();
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());
    }

    /** A new fan is listed and followed back. */
    @Test
    public void newFanFollowedBack() throws Exception {
        loggedIn("7");
        // type "0" shows the 关注 button. The follow answer "2" is expected to turn it into 互相关注.
        answer("customer/fansList", "{\"content\":[{\"customerId\":12,\"customerNickname\":\"阿青\",\"commentTime\":\"04-01\",\"type\":\"0\"}]}");
        answer("customer/follow", "\"2\"");
        NewFansActivity screen = open(NewFansActivity.class);
        waitFor(() -> texts(screen).contains("阿青"));
        assertTrue(texts(screen).contains("关注"));

        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        row(list, 0).findViewById(R.id.tv_focus).performClick();
        // sent matches the exact path, unlike request, which also takes longer paths that begin
        // with it.
        Map<String, Object> follow = sent("/customer/follow");
        assertEquals("7", form(follow).get("customerId"));
        assertEquals("12", form(follow).get("customerFollowId"));
        waitFor(() -> texts(screen).contains("互相关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    /** A failed load-more of the fans is asked again by the next one. */
    @Test
    public void fansLoadMoreAfterAnError() throws Exception {
        loggedIn("7");
        StringBuilder fans = new StringBuilder("{\"content\":[");
        // Twenty fans, with ids 101 to 120, make a full first page, so load-more is possible.
        for (int i = 1; i <= 20; i++) fans.append(i > 1 ? "," : "").append("{\"customerId\":").append(100 + i).append(",\"customerNickname\":\"粉丝").append(i).append("\",\"type\":\"0\"}");
        answer("customer/fansList", fans.append("]}").toString());
        NewFansActivity screen = open(NewFansActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // This load-more gets the error answer. The check after it is that the page is not counted
        // as loaded.
        answer("customer/fansList", "{\"code\":500,\"success\":false,\"message\":\"服务繁忙\"}");
        refresh.autoLoadMore();
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        answer("customer/fansList", "{\"content\":[{\"customerId\":121,\"customerNickname\":\"阿青\",\"type\":\"0\"}]}");
        // autoLoadMore returning true shows that loading more is still allowed after the failure.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The second try asks for page 2 again, so the failed page was not skipped. The 21st row,
        // id 121, comes from that answer.
        assertEquals("2", query(sent("/customer/fansList")).get("page"));
    }

    /** System notices are listed; a coupon notice opens the coupons. */
    @Test
    public void systemNoticeOpensItsScreen() throws Exception {
        loggedIn("7");
        answer("customer/getSystemMessagePage", "{\"content\":[{\"messageType\":\"10\",\"messageContent\":\"送你一张券\","
                + "\"createTime\":\"2024-04-01\",\"skipType\":\"1\",\"customerId\":7}]}");
        SystemNoticeActivity screen = open(SystemNoticeActivity.class);
        waitFor(() -> texts(screen).contains("送你一张券"));
        assertTrue(texts(screen).contains("优惠券发放通知"));
        row((RecyclerView) screen.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(CouponListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
