/*
 * Checks what an author and other viewers may do to posts and comments: pin, unpin and delete from
 * the post menu, report with a chosen reason, and delete from a circle's list. Which menu entries
 * show follows the authorityList the tests put in the stubbed post or comment, built with
 * PostDetailTest's helpers or CircleTest's circle page. postMenu opens the post's menu anew for
 * each action, and titles reads the rows actually on screen.
 */
package com.jalrivo.mirrorreality.topics;

import static com.jalrivo.mirrorreality.topics.PostDetailTest.comment;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.comments;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.detail;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.openPost;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Pinning, unpinning and deleting my post, reporting a post or a comment. */
public class ModerationTest extends TopicsTestCase {

    /** The post's title-bar menu, once the post has loaded. */
    private static View postMenu(TopicCardDetailActivity detail) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The more item exists only once the post has loaded and the menu is built, so it is
        // polled for.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_more) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        // A wait whose condition is already true, placed so the menu action has run before
        // dialog() is read.
        waitFor(() -> true);
        return dialog();
    }

    /** The post titles the list shows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads attached children only, so it lists the rows on screen rather than every adapter
        // item; after a delete this shows the row is gone from the view.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_title));
        return titles;
    }

    @Test
    public void myPostIsPinnedUnpinnedAndDeletedFromItsMenu() throws Exception {
        loggedIn("7");
        // My own post with authorities 1, 2, 4 and 6; the test expects pin, unpin and delete, a
        // hidden report entry and a hidden follow block.
        answer("topicCircle/getPostInfo", detail(true, "\"1\",\"2\",\"4\",\"6\""));
        answer("topicCircle/getCommentPostFirst", comments());
        TopicCardDetailActivity detail = openPost();
        View menu = postMenu(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_focus).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_report).getVisibility());

        // Pinning sends post 11 and viewer 7; the toast shows the server answered.
        tap(menu, R.id.tv_set_top);
        Map<String, Object> pin = request("/topicCircle/topPost");
        assertEquals("11", form(pin).get("postId"));
        assertEquals("7", form(pin).get("customerId"));
        waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(postMenu(detail), R.id.tv_cancel_top);
        assertEquals("11", form(request("/topicCircle/cancelTopPost")).get("postId"));
        waitFor(() -> "取消置顶成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(postMenu(detail), R.id.tv_delete);
        assertEquals("11", form(request("/topicCircle/deletePost")).get("postId"));
        // Deleting the post finishes its screen.
        waitFor(detail::isFinishing);
    }

    @Test
    public void aPostAndACommentAreReportedWithTheChosenReason() throws Exception {
        loggedIn("7");
        // Someone else's post and comment, each with authority 5, which the test expects to offer
        // report.
        answer("topicCircle/getPostInfo", detail(false, "\"5\""));
        answer("topicCircle/getCommentPostFirst", comments(comment(21, 9, "阿九", "路人说", "\"5\"")));
        // The comment report fails on the server; the test expects that server message as the
        // toast.
        answer("topicCircle/reportComment", "{\"code\":10601,\"success\":false,\"message\":\"已经举报过了\",\"data\":null}");
        TopicCardDetailActivity detail = openPost();

        tap(postMenu(detail), R.id.tv_report);
        // The popup entry picked decides the reportReason text sent.
        tap(popup(), R.id.rl_illegal_pop);
        Map<String, Object> post = request("/topicCircle/reportPost");
        assertEquals("11", form(post).get("postId"));
        assertEquals("违法违规", form(post).get("reportReason"));
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView list = detail.findViewById(R.id.rv_comment);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0), R.id.tv_content_parent);
        tap(popup(), R.id.rl_report_pop);
        tap(popup(), R.id.rl_other_pop);
        Map<String, Object> comment = request("/topicCircle/reportComment");
        assertEquals("21", form(comment).get("postCommentId"));
        assertEquals("其他", form(comment).get("reportReason"));
        // Reporting the comment must not report the post a second time.
        assertEquals(1, requests("/topicCircle/reportPost").size());
        waitFor(() -> "已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myPostDeletedInACircleLeavesItsList() throws Exception {
        loggedIn("7");
        answer("topicCircle/getTopicCircleInfo", CircleTest.CIRCLE);
        // Row 1 is my post 12 with authority 4, so its menu offers delete and hides report.
        answer("topicCircle/getRecommendPostPage", circlePage(post(11, "别人的帖", 8, "阿八", 0, "\"5\""),
                post(12, "我的帖", 7, "小七", 0, "\"4\"")));
        TopicCardListActivity circle = CircleTest.openCircle();
        RecyclerView list = CircleTest.tab(circle, 0, 2);

        tap(row(list, 1), R.id.iv_more);
        assertEquals(View.GONE, popup().findViewById(R.id.rl_report_pop).getVisibility());
        tap(popup(), R.id.rl_delete);
        // Deleting from the list asks for confirmation first.
        assertEquals("确定删除该条帖子？", text(dialog(), R.id.tv_content));
        tap(dialog(), R.id.tv_confirm);
        assertEquals("12", form(request("/topicCircle/deletePost")).get("postId"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 now holds the other post, and titles confirms only one row is left on screen.
        assertEquals("别人的帖", text(row(list, 0), R.id.tv_title));
        assertEquals(Arrays.asList("别人的帖"), titles(list));
    }
}
