/*
 * Drives MyCommentActivity, which lists comments left on the logged-in user's notes.
 * receivedComments logs in as customer 7, answers receivedComment with the two-row COMMENTS
 * fixture and waits until the first row renders. menu then taps a row to open its bottom popup and
 * clicks one entry. Each test checks which request that entry sends, or that none is sent. The
 * popups are fetched with field by the names "bottomCommentPopup" and "bottomReportPopup", so
 * renaming those members of the activity breaks these tests.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.CommentReportActivity;
import com.jalrivo.mirrorreality.ui.activity.MyCommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MyCommentActivityTest extends MessagesTestCase {

    /** Someone's comment on my note (61, in reply to 60) and my own reply under it (62). */
    private static final String COMMENTS = "{\"totalSize\":2,\"content\":["
            + "{\"commentId\":\"61\",\"replyId\":\"60\",\"parentCommentId\":\"0\",\"customerId\":\"12\",\"nickName\":\"阿青\","
            + "\"commentText\":\"很好看\",\"articleId\":\"51\",\"articleTitle\":\"通勤三件套\",\"myNickName\":\"小七\",\"type\":\"1\",\"delFlag\":\"0\",\"exist\":true},"
            + "{\"commentId\":\"62\",\"replyId\":\"61\",\"parentCommentId\":\"61\",\"customerId\":\"7\",\"nickName\":\"小七\","
            + "\"commentText\":\"谢谢\",\"articleId\":\"51\",\"myComment\":\"很好看\",\"myNickName\":\"阿青\",\"type\":\"2\",\"delFlag\":\"0\",\"exist\":true}]}";

    private static MyCommentActivity receivedComments() throws Exception {
        loggedIn("7");
        answer("customerArticle/receivedComment", COMMENTS);
        // Opened with "from" set to 0. The assertions in replyReportAndDelete show this leads to a
        // receivedComment request for customer 7 and a readMessageType call with type 3.
        MyCommentActivity screen = open(MyCommentActivity.class, new Intent(context(), MyCommentActivity.class).putExtra("from", 0));
        // Waiting for the first row's text means callers can tap rows as soon as this returns.
        waitFor(() -> texts(screen).contains("很好看"));
        return screen;
    }

    /** Taps a comment row and then an entry of the menu it opens. */
    private static void menu(MyCommentActivity screen, int row, int entry) {
        // Only the row's rl_comment_top area is tapped; that is what opens the bottom menu.
        row((ListView) screen.findViewById(R.id.listView), row).findViewById(R.id.rl_comment_top).performClick();
        PopupWindow menu = field(screen, "bottomCommentPopup");
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(entry).performClick();
    }

    /** Comments on my notes are listed and marked read; I reply to one, report another's, delete mine. */
    @Test
    public void replyReportAndDelete() throws Exception {
        MyCommentActivity screen = receivedComments();
        assertEquals("7", query(request("/customerArticle/receivedComment")).get("customerId"));
        // Opening the screen also marks message type 3 as read, besides loading the list.
        assertEquals("3", form(request("/customer/readMessageType")).get("messageType"));
        assertTrue(texts(screen).contains("评论了您"));

        // Row 0 is the top-level comment 61, since its parentCommentId is 0. A reply to it must
        // therefore carry 61 as both replyId and parentCommentId.
        menu(screen, 0, R.id.rl_comment_pop);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("谢谢喜欢");
        input.findViewById(R.id.tv_send).performClick();
        Map<String, Object> reply = sent("/customerArticle/commentAndReply");
        assertEquals("谢谢喜欢", form(reply).get("commentText"));
        assertEquals("51", form(reply).get("articleId"));
        assertEquals("61", form(reply).get("replyId"));
        assertEquals("61", form(reply).get("parentCommentId"));
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        loaded();

        menu(screen, 0, R.id.rl_report_pop);
        PopupWindow reasons = field(screen, "bottomReportPopup");
        // Picking the advert reason opens CommentReportActivity. The reason is sent as the fixed
        // text "广告内容", while the typed detail goes in reportContent.
        reasons.getContentView().findViewById(R.id.rl_advert_pop).performClick();
        CommentReportActivity report = next(screen, CommentReportActivity.class);
        ((EditText) report.findViewById(R.id.et_report_content)).setText("广告链接");
        report.findViewById(R.id.tv_post).performClick();
        Map<String, Object> reported = sent("/customerArticle/report");
        assertEquals("61", form(reported).get("commentId"));
        assertEquals("广告内容", form(reported).get("reportReason"));
        assertEquals("广告链接", form(reported).get("reportContent"));
        waitFor(report::isFinishing);

        // On row 1, the user's own comment 62, the same rl_report_pop entry deletes. It sends a
        // DELETE to deleteComment/7/62, the user id followed by the comment id.
        menu(screen, 1, R.id.rl_report_pop);
        Map<String, Object> deleted = sent("/customerArticle/deleteComment/7/62");
        assertEquals("DELETE", deleted.get("method"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        loaded();
    }

    /** An empty reply is not sent: the user is asked for the text. */
    @Test
    public void emptyReplyIsNotSent() throws Exception {
        MyCommentActivity screen = receivedComments();
        menu(screen, 0, R.id.rl_comment_pop);
        // Nothing was typed, so the reply text is empty when send is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // A null from last means no commentAndReply request was recorded at all.
        assertEquals(null, last("/customerArticle/commentAndReply"));
    }

    /** A report without a reason is not sent. */
    @Test
    public void emptyReportIsNotSent() throws Exception {
        MyCommentActivity screen = receivedComments();
        menu(screen, 0, R.id.rl_report_pop);
        ((PopupWindow) field(screen, "bottomReportPopup")).getContentView().findViewById(R.id.rl_other_pop).performClick();
        Activity report = next(screen, CommentReportActivity.class);
        report.findViewById(R.id.tv_post).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        // The wait passes at once; it only gives any queued request a chance to be recorded before
        // last is checked.
        waitFor(() -> true);
        assertEquals(null, last("/customerArticle/report"));
    }
}
