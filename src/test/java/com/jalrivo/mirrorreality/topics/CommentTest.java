/*
 * Covers first-level comments, replies and a comment's reply thread. Most tests begin with
 * openPostWithComments, which stubs the post detail and its first comment page, opens post 11
 * through PostDetailTest.openPost, and keeps the activity and comment list in fields for the test
 * body. Paths are often answered again mid-test, just before a send or delete, because the screen
 * reloads after those actions; the new answer decides whether a row appears or disappears. reply
 * and thread build the JSON the thread screen loads.
 */
package com.jalrivo.mirrorreality.topics;

import static com.jalrivo.mirrorreality.topics.PostDetailTest.comment;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.comments;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.detail;
import static com.jalrivo.mirrorreality.topics.PostDetailTest.openPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.PostsCommentDetailActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** Commenting on a post with a picture, replying to a comment, and a comment's thread. */
public class CommentTest extends TopicsTestCase {

    /**
     * Set by openPostWithComments; JUnit makes a fresh instance for each test method, so neither
     * field carries over between tests.
     */
    private TopicCardDetailActivity detail;
    private RecyclerView list;

    /**
     * rows must equal the number of comments passed in or the wait never finishes; comments are
     * raw JSON strings, usually built by PostDetailTest.comment.
     */
    private void openPostWithComments(int rows, String... comments) throws Exception {
        loggedIn("7");
        answer("topicCircle/getPostInfo", detail(false, ""));
        answer("topicCircle/getCommentPostFirst", comments(comments));
        detail = openPost();
        list = detail.findViewById(R.id.rv_comment);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** The picker's answer for one picture, cropped as the comment editor asks. */
    private static ArrayList<ImageItem> croppedPicture(String name) throws Exception {
        // Setting the crop path to the picture's own path marks it cropped without running any
        // cropper.
        ArrayList<ImageItem> items = picked(picture(name));
        items.get(0).setCropUrl(items.get(0).path);
        return items;
    }

    @Test
    public void commentWithAPictureUploadsItThenPostsTheComment() throws Exception {
        openPostWithComments(0);
        // The picture upload needs this token; the next test omits it because its picture is
        // removed before sending.
        ossToken();
        tap(detail.getWindow().getDecorView(), R.id.rl_comment);
        View editor = dialog();
        tap(editor, R.id.iv_select_pic);
        // Completes the pending picker call as if the user had chosen the cropped picture.
        ImagePicker.closePickerWithCallback(croppedPicture("look1.jpg"));
        type(editor, R.id.et_comment, "好看");
        // Answered again before sending so the reload after posting returns one comment.
        answer("topicCircle/getCommentPostFirst", comments(comment(21, 7, "小七", "好看", "4")));
        tap(editor, R.id.iv_post);

        Map<String, Object> sent = request("/topicCircle/commentPostFirst");
        // commentUrl must be the upload folder followed by a generated name containing the
        // picture's file name; uploadedName pulls that name out so the upload request itself can
        // be found and its host checked.
        String look1 = uploadedName((String) form(sent).get("commentUrl"), "http://files.topics.example/customerArticle/", "look1\\.jpg");
        assertEquals("example-bucket.oss-cn-beijing.aliyuncs.com", request("/customerArticle/" + look1).get("host"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("11", form(sent).get("postId"));
        assertEquals("好看", form(sent).get("commentText"));
        // The list grows from 0 to 1 only through the reload that follows a successful post.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureTakenOffIsNotSentAndEmptyTextIsNotPosted() throws Exception {
        openPostWithComments(0);
        tap(detail.getWindow().getDecorView(), R.id.rl_comment);
        View editor = dialog();
        // Sending with empty text is refused with a toast before any request.
        tap(editor, R.id.iv_post);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        tap(editor, R.id.iv_select_pic);
        ImagePicker.closePickerWithCallback(croppedPicture("look1.jpg"));
        // Removing the picture must drop it entirely: the form has no commentUrl and no upload
        // request is made at all.
        tap(editor, R.id.iv_delete);
        type(editor, R.id.et_comment, "好看");
        tap(editor, R.id.iv_post);
        assertNull(form(request("/topicCircle/commentPostFirst")).get("commentUrl"));
        assertNull(last("/customerArticle/"));
    }

    @Test
    public void replyToACommentShowsUnderItAndKeepsTheOthers() throws Exception {
        // Comment 21 by customer 8 and comment 22 by customer 9; the reply will target 21.
        openPostWithComments(2, comment(21, 8, "阿八", "作者说", ""), comment(22, 9, "阿九", "路人说", ""));
        // The answer to a reply is the parent's updated reply list, here the single reply 31 under
        // 21.
        answer("topicCircle/commentPostSecond", "{\"postCommentSecondVoList\":[{\"postCommentId\":31,\"parentCommentId\":21,"
                + "\"replyId\":21,\"customerId\":7,\"customerNickName\":\"小七\",\"commentText\":\"同意\"}]}");
        // Tapping a comment's text opens a popup whose reply entry opens the editor.
        tap(row(list, 0), R.id.tv_content_parent);
        tap(popup(), R.id.rl_reply_pop);
        View editor = dialog();
        // Empty reply text is refused with the same toast as an empty comment.
        tap(editor, R.id.tv_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        tap(row(list, 0), R.id.tv_content_parent);
        tap(popup(), R.id.rl_reply_pop);
        editor = dialog();
        type(editor, R.id.et_comment, "同意");
        tap(editor, R.id.tv_send);
        Map<String, Object> sent = request("/topicCircle/commentPostSecond");
        // replyId is the parent 21, so the reply belongs under the first row.
        assertEquals("21", form(sent).get("replyId"));
        assertEquals("同意", form(sent).get("commentText"));
        assertEquals("11", form(sent).get("postId"));
        // Three rows: the reply is inserted right after its parent at index 1 and comment 22 moves
        // to index 2 rather than being replaced.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("同意", text(row(list, 1), R.id.tv_content_parent));
        assertEquals("路人说", text(row(list, 2), R.id.tv_content_parent));
    }

    @Test
    public void aThreadOpensFromMoreRepliesAndTakesAReplyAndALike() throws Exception {
        // Comment 21 reports 2 replies but embeds only one, so the list holds three rows: the
        // parent, its one embedded reply, and a last row for the remaining replies, which the
        // click on row 2 uses to open the thread.
        openPostWithComments(3, "{\"postCommentId\":21,\"customerId\":8,\"customerNickName\":\"阿八\",\"commentText\":\"作者说\","
                + "\"secondCommentCount\":2,\"postCommentSecondVoList\":[{\"postId\":11,\"parentCommentId\":21,\"replyId\":21,"
                + "\"customerId\":9,\"customerNickName\":\"阿九\",\"commentText\":\"路人说\"}]}");
        answer("topicCircle/getCommentPostSecond", thread(reply(31, "路人说", ""), reply(32, "再说", "")));
        answer("topicCircle/likeComment", "{\"ifLike\":true,\"likeCount\":6}");
        row(list, 2).performClick();

        PostsCommentDetailActivity thread = next(detail, PostsCommentDetailActivity.class);
        View screen = thread.getWindow().getDecorView();
        // The thread loads by parent comment 21 and post 11.
        Map<String, Object> load = request("/topicCircle/getCommentPostSecond");
        assertEquals("21", query(load).get("parentCommentId"));
        assertEquals("11", query(load).get("postId"));
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        // The parent's text heads the thread, taken from firstComment in the thread answer.
        assertTrue(texts(thread).contains("作者说"));

        tap(screen, R.id.rl_comment);
        View editor = dialog();
        type(editor, R.id.et_comment, "我也觉得");
        // Answered with a third reply before sending so the reload grows the list to 3.
        answer("topicCircle/getCommentPostSecond", thread(reply(31, "路人说", ""), reply(32, "再说", ""), reply(33, "我也觉得", "")));
        tap(editor, R.id.tv_send);
        // A reply written from the thread's bottom bar goes to the parent 21.
        assertEquals("21", form(request("/topicCircle/commentPostSecond")).get("replyId"));
        waitFor(() -> replies.getAdapter().getItemCount() == 3);

        // This like button is the parent comment's; the server's likeCount 6 replaces the 5 from
        // firstComment.
        tap(screen, R.id.ll_praise);
        assertEquals("21", form(request("/topicCircle/likeComment")).get("postCommentId"));
        // Searching inside ll_praise ties the check to the parent's like button rather than any
        // other tv_praise on the screen.
        waitFor(() -> text(screen.findViewById(R.id.ll_praise), R.id.tv_praise).equals("6"));
    }

    @Test
    public void aReplyInTheThreadIsCopiedAndMyReplyDeleted() throws Exception {
        loggedIn("7");
        // Reply 32 carries authority "4" and reply 31 none; the test expects delete only in 32's
        // popup.
        answer("topicCircle/getCommentPostSecond", thread(reply(31, "路人说", ""), reply(32, "我的回复", "\"4\"")));
        // Opens the thread directly with post 11 and parent 21, skipping the post screen.
        android.content.Intent intent = new android.content.Intent(context(), PostsCommentDetailActivity.class);
        intent.putExtra("post_id", 11);
        intent.putExtra("postCommentId", 21);
        PostsCommentDetailActivity thread = open(PostsCommentDetailActivity.class, intent);
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        waitFor(() -> replies.getAdapter().getItemCount() == 2);

        // Reply 31's popup hides delete; its copy entry puts the reply text on the system
        // clipboard.
        row(replies, 0).performClick();
        assertEquals(View.GONE, popup().findViewById(R.id.rl_delete_pop).getVisibility());
        tap(popup(), R.id.rl_copy_pop);
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("路人说", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        row(replies, 1).performClick();
        // Answered again before deleting so the reload keeps only reply 31.
        answer("topicCircle/getCommentPostSecond", thread(reply(31, "路人说", "")));
        tap(popup(), R.id.rl_delete_pop);
        // Deleting sends the reply's own id, 32.
        assertEquals("32", form(request("/topicCircle/deleteComment")).get("postCommentId"));
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * One reply of post 11 by customer 9; authority is pasted raw into authorityList, so pass
     * quoted entries such as "\"4\"" or an empty string for none.
     */
    private static String reply(int id, String text, String authority) {
        return "{\"postId\":11,\"postCommentId\":" + id + ",\"customerId\":9,\"customerNickName\":\"阿九\",\"replyNickName\":\"阿八\",\"commentText\":\""
                + text + "\",\"authorityList\":[" + authority + "]}";
    }

    /**
     * Wraps replies as the thread answer: parent comment 21 with 5 likes, and the replies as the
     * content of one page.
     */
    private static String thread(String... replies) {
        return "{\"firstComment\":{\"postCommentId\":21,\"customerNickName\":\"阿八\",\"commentText\":\"作者说\",\"likeCount\":5},"
                + "\"secondCommentPage\":{\"content\":[" + String.join(",", replies) + "]}}";
    }
}
