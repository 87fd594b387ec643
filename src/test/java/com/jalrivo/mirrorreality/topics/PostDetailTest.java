/*
 * Tests the post screen and supplies the builders other tests in the package import: detail,
 * comment, comments and openPost all describe post 11 in circle 5, viewed by customer 7. The tests
 * cover opening from the feed with a like, a follow and a share, the author-only comment filter,
 * and two server failures: a deleted post closes its screen with the server's message, while a
 * failed load leaves like and share sending nothing.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Reading a post and reacting to it. */
public class PostDetailTest extends TopicsTestCase {

    /** A post's detail as the server gives it; author 8, or the viewer's own post when mine. */
    static String detail(boolean mine, String authority) {
        // authority is pasted raw into authorityList, so callers pass quoted entries or an empty
        // string; mine switches both the author id to 7 and mySelf. The counts 3 likes and 1 share
        // are what the like and share checks grow from.
        return "{\"postId\":11,\"postTitle\":\"第一帖\",\"postContent\":\"今天这样穿\",\"topicCircleName\":\"穿搭\","
                + "\"customerId\":" + (mine ? 7 : 8) + ",\"customerNickName\":\"阿八\",\"mySelf\":" + mine
                + ",\"focusOrNot\":\"0\",\"praise\":false,\"likeCount\":3,\"commentCount\":2,\"shareCount\":1,"
                + "\"authorityList\":[" + authority + "]}";
    }

    /**
     * Same raw authority rule as detail; every comment starts with 0 likes.
     */
    static String comment(int id, int authorId, String author, String text, String authority) {
        return "{\"postCommentId\":" + id + ",\"customerId\":" + authorId + ",\"customerNickName\":\"" + author
                + "\",\"commentText\":\"" + text + "\",\"likeCount\":0,\"authorityList\":[" + authority + "]}";
    }

    static String comments(String... comments) {
        // Wraps first-level comments as one page with an empty hostCommentList.
        return "{\"firstCommentPage\":{\"content\":[" + String.join(",", comments) + "]},\"hostCommentList\":[]}";
    }

    /** The post's screen as a feed opens it. */
    static TopicCardDetailActivity openPost() {
        Intent intent = new Intent(context(), TopicCardDetailActivity.class);
        // Extras name post 11, circle 5 and author 8, matching detail(false, ...), so the screen's
        // requests carry these ids.
        intent.putExtra("post_id", 11);
        intent.putExtra("topic_title", "穿搭");
        intent.putExtra("otherCustomer_id", "8");
        intent.putExtra("topic_circle_id", 5);
        return open(TopicCardDetailActivity.class, intent);
    }

    @Test
    public void postFromTheFeedIsLikedSharedAndItsAuthorFollowed() throws Exception {
        loggedIn("7");
        answer("topicCircle/getHostPostPage", page(post(11, "第一帖", 8, "阿八", 3, "")));
        answer("topicCircle/getPostInfo", detail(false, ""));
        answer("topicCircle/getCommentPostFirst", comments());
        answer("topicCircle/likePost", "{\"ifLike\":true,\"likeCount\":4}");
        IndexActivity index = open(IndexActivity.class);
        View tab = topicsTab(index);
        waitFor(() -> texts(tab).contains("第一帖"));
        // Clicking the feed row found from its title view opens the post screen.
        rowOf(tab.findViewById(R.id.tv_title)).performClick();

        TopicCardDetailActivity detail = next(index, TopicCardDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(detail).contains("今天这样穿"));
        assertEquals("11", query(request("/topicCircle/getPostInfo")).get("postId"));
        // The screen shows circle, title, author, the unfollowed label and like count 3 from the
        // detail answer.
        assertTrue(texts(detail).containsAll(Arrays.asList("穿搭", "第一帖", "阿八", "关注", "3")));

        tap(screen, R.id.ll_praise);
        assertEquals("11", form(request("/topicCircle/likePost")).get("postId"));
        // The like count becomes the server's 4.
        waitFor(() -> text(screen, R.id.tv_praise).equals("4"));

        // Following the author sends viewer 7 and author 8.
        tap(screen, R.id.tv_focus);
        Map<String, Object> follow = request("/customer/follow");
        assertEquals("7", form(follow).get("customerId"));
        assertEquals("8", form(follow).get("customerFollowId"));
        waitFor(() -> text(screen, R.id.tv_focus).equals("已关注"));

        tap(screen, R.id.ll_share);
        assertEquals("11", form(request("/topicCircle/sharePost")).get("postId"));
        // The share count rises from the detail's 1 to 2.
        waitFor(() -> text(screen, R.id.tv_share).equals("2"));
    }

    @Test
    public void authorsCommentsOnlyShowsTheAuthorsComments() throws Exception {
        loggedIn("7");
        answer("topicCircle/getPostInfo", detail(false, ""));
        answer("topicCircle/getCommentPostFirst", comments(comment(21, 8, "阿八", "作者说", ""), comment(22, 9, "阿九", "路人说", "")));
        answer("topicCircle/getAuthorCommentPage", comments(comment(21, 8, "阿八", "作者说", "")));
        TopicCardDetailActivity detail = openPost();
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // iv_select switches the list to the author's comments, requested by post id.
        tap(detail.getWindow().getDecorView(), R.id.iv_select);
        assertEquals("11", query(request("/topicCircle/getAuthorCommentPage")).get("postId"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("作者说", text(row(list, 0), R.id.tv_content_parent));

        answer("topicCircle/getAuthorCommentPage", comments(comment(23, 8, "阿八", "作者又说", "")));
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "作者又说".equals(text(row(list, 0), R.id.tv_content_parent)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPostGoneFromTheServerClosesWithItsMessage() throws Exception {
        loggedIn("7");
        // A failure answer carrying a message: the screen must show that message and finish.
        answer("topicCircle/getPostInfo", "{\"code\":10520,\"success\":false,\"message\":\"帖子已删除\",\"data\":null}");
        TopicCardDetailActivity detail = openPost();
        waitFor(detail::isFinishing);
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostThatFailedToLoadIgnoresLikeAndShare() throws Exception {
        loggedIn("7");
        // A failed detail load with a different code; the screen is not expected to close.
        answer("topicCircle/getPostInfo", "{\"code\":500,\"success\":false,\"message\":\"x\",\"data\":null}");
        answer("topicCircle/getCommentPostFirst", comments());
        TopicCardDetailActivity detail = openPost();
        // Reading the detail request first places the taps after the load was attempted.
        request("/topicCircle/getPostInfo");
        tap(detail.getWindow().getDecorView(), R.id.ll_praise);
        tap(detail.getWindow().getDecorView(), R.id.ll_share);
        // No like or share request may follow, since the post never loaded.
        assertNull(last("/topicCircle/likePost"));
        assertNull(last("/topicCircle/sharePost"));
    }
}
