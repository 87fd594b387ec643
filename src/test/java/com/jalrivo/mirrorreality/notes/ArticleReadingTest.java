/*
 * Drives the article and note detail screens as a logged-in reader. Each test answers the article
 * and comment endpoints, starts the screen from a bare host Activity and takes the started screen
 * with next. It then waits for the content, taps like, collect, follow, comment, reply, report or
 * delete, and checks the request each action sends. writeComment and popupEntry cover the two
 * input shapes the screens share: a bottom dialog holding et_comment and tv_send, and a
 * popup-window menu whose entries are found by id. Some tests re-answer an endpoint partway
 * through, so that later reloads see the changed state.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.CommentReportActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ArticleReadingTest extends NotesTestCase {

    /**
     * Embedded in the article and comment fixtures of the detail screens, always with ifMaster
     * false.
     */
    static final String MASTER = "\"ifMasterVo\":{\"ifMaster\":false}";
    /**
     * Holds one first-level comment 11 by customer 9 and a single nested reply 12 (parentCommentId
     * 11) by customer 8. totalSize is 1, counting only the first-level comment.
     */
    static final String COMMENTS = "{\"content\":[{\"commentId\":11,\"customerId\":9,\"nickName\":\"路人甲\",\"commentText\":\"很好看\","
            + "\"dateStr\":\"1天前\"," + MASTER + ",\"secondCommentVo\":[{\"commentId\":12,\"parentCommentId\":11,\"customerId\":8,"
            + "\"nickName\":\"小八\",\"commentText\":\"同意\",\"dateStr\":\"1天前\"," + MASTER + "}]}],\"totalSize\":1,\"pageIndex\":1}";

    /** Writes a comment in the bottom editor the screen opened and sends it. */
    static void writeComment(String text) {
        // Relies on the screen having just opened its comment dialog, and takes the newest one.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_comment)).setText(text);
        tap(editor.findViewById(R.id.tv_send));
    }

    /** Taps an entry of the bottom menu (a popup window) on screen. */
    static void popupEntry(int id) {
        // Always takes the newest popup. Two calls in a row therefore work through a menu and then
        // the submenu it opened.
        PopupWindow popup = shadowOf(context()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(id));
    }

    @Test
    public void readsAStylingArticleLikesFollowsCommentsAndReports() throws Exception {
        loggedIn("7");
        String json = "{\"articleId\":31,\"articleTitle\":\"冬季叠穿\",\"articleContent\":\"三层也不臃肿\","
                + "\"customerNickname\":\"搭配师小林\",\"focusOrNot\":\"0\",\"mySelf\":false,\"titleType\":\"1\",\"articlePraise\":5,"
                + "\"articleComment\":1,\"articleCollect\":2,\"articleStyle\":[\"通勤\"]," + MASTER + "}";
        answer("customerArticle/getMatchArticle", json);
        answer("customerArticle/getFirstCommentPage", COMMENTS);
        answer("customerArticle/getSecondCommentPage", "{\"content\":[{\"commentId\":12,\"parentCommentId\":11,\"customerId\":8,"
                + "\"nickName\":\"小八\",\"commentText\":\"同意\"," + MASTER + "},{\"commentId\":13,\"parentCommentId\":11,"
                + "\"customerId\":6,\"nickName\":\"小六\",\"commentText\":\"第二条回复\",\"dateStr\":\"2天前\"," + MASTER + "}],"
                + "\"totalSize\":2,\"pageIndex\":1}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        // Here 31 is the article id and 9 its author, as the follow and like requests below
        // confirm.
        FashionCheckDetailActivity.start(feed, 2, "31", "9");
        FashionCheckDetailActivity article = next(feed, FashionCheckDetailActivity.class);
        waitFor(() -> texts(article).containsAll(java.util.Arrays.asList("冬季叠穿", "三层也不臃肿", "很好看", "同意")));
        assertEquals("7", query(request("/customerArticle/getMatchArticle")).get("customerId"));

        tap(article.findViewById(R.id.rl_focus));
        Map<String, Object> follow = request("/customer/follow");
        assertEquals("7", form(follow).get("customerId"));
        assertEquals("9", form(follow).get("customerFollowId"));
        waitFor(() -> texts(article).contains("已关注"));
        // Re-answers the article as already followed, so any reload after this point matches the
        // follow just made.
        answer("customerArticle/getMatchArticle", json.replace("\"focusOrNot\":\"0\"", "\"focusOrNot\":\"1\""));
        answer("customerArticle/praiseOrNot", "1");
        tap(article.findViewById(R.id.ll_like));
        Map<String, Object> like = request("/customerArticle/praiseOrNot");
        assertEquals("1", form(like).get("type"));
        assertEquals("31", form(like).get("articleId"));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(article.findViewById(R.id.rl_comment));
        writeComment("求链接");
        Map<String, Object> comment = request("/customerArticle/commentAndReply");
        assertEquals("求链接", form(comment).get("commentText"));
        // A top-level comment is sent with replyId 0.
        assertEquals("0", form(comment).get("replyId"));

        // Tapping "查看更多回复" loads the rest of comment 11's replies. The second-page fixture adds
        // reply 13, which must then appear.
        click(article, "查看更多回复");
        Map<String, Object> replies = request("/customerArticle/getSecondCommentPage");
        assertEquals("7", form(replies).get("customerId"));
        assertEquals("11", form(replies).get("parentCommentId"));
        waitFor(() -> texts(article).contains("第二条回复"));

        // Tapping the comment's text opens its menu. Report is chosen first, then the "other"
        // reason.
        click(article, "很好看");
        popupEntry(R.id.rl_report_pop);
        popupEntry(R.id.rl_other_pop);
        CommentReportActivity report = next(article, CommentReportActivity.class);
        // The first post, with empty content, is refused with a toast; the second post, with text,
        // goes through.
        tap(report.findViewById(R.id.tv_post));
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("抄袭");
        tap(report.findViewById(R.id.tv_post));
        Map<String, Object> sent = request("/customerArticle/report");
        assertEquals("11", form(sent).get("commentId"));
        assertEquals("其他", form(sent).get("reportReason"));
        assertEquals("抄袭", form(sent).get("reportContent"));
        waitFor(report::isFinishing);
    }

    @Test
    public void authorCollectsDeletesHerCommentAndHerBeautyArticle() throws Exception {
        loggedIn("7");
        answer("customerArticle/getBeautyMakeupArticle", "{\"articleId\":41,\"articleTitle\":\"伪素颜妆\",\"articleContent\":\"五分钟出门\","
                + "\"articleCateName\":\"美妆分享\",\"customerNickname\":\"小七\",\"focusOrNot\":\"0\",\"mySelf\":true," + MASTER + "}");
        answer("customerArticle/getFirstCommentPage", "{\"content\":[{\"commentId\":15,\"customerId\":7,\"nickName\":\"小七\","
                + "\"commentText\":\"补充一句\",\"dateStr\":\"刚刚\"," + MASTER + "}],\"totalSize\":1,\"pageIndex\":1}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        BeautyCheckDetailActivity.start(feed, 2, "41", "7");
        BeautyCheckDetailActivity article = next(feed, BeautyCheckDetailActivity.class);
        waitFor(() -> texts(article).containsAll(java.util.Arrays.asList("伪素颜妆", "补充一句")));
        // Because the fixture has mySelf true, the delete control is shown to the author.
        assertTrue(article.findViewById(R.id.rl_delete).isShown());

        answer("customerArticle/praiseOrNot", "1");
        tap(article.findViewById(R.id.ll_collect));
        // Collecting uses the same praiseOrNot endpoint as liking, with type 2 instead of 1.
        assertEquals("2", form(request("/customerArticle/praiseOrNot")).get("type"));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(article, "补充一句");
        PopupWindow menu = shadowOf(context()).getLatestPopupWindow();
        assertTrue(texts(menu.getContentView()).contains("删除"));
        // On the author's own comment 15, the menu offers "删除", and the rl_report_pop entry sends
        // a DELETE for that comment instead of opening a report.
        popupEntry(R.id.rl_report_pop);
        assertEquals("DELETE", request("/customerArticle/deleteComment/7/15").get("method"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(article.findViewById(R.id.tv_delete));
        // Deleting the article needs confirmation; after the DELETE the screen finishes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("DELETE", request("/customerArticle/deleteMyArticle/41").get("method"));
        waitFor(article::isFinishing);
    }

    /** A picture note as the notes feed opens it: like, collect, comment, reply to a comment. */
    @Test
    public void readsANoteLikesCollectsCommentsAndReplies() throws Exception {
        loggedIn("7");
        answer("customerArticle/getArticleById", "{\"articleId\":51,\"articleTitle\":\"周末穿搭\",\"articleContent\":\"简单舒服\","
                + "\"fileType\":\"1\",\"articleFile\":[\"https://img.example/a.jpg\"],\"customerNickname\":\"小九\",\"focusOrNot\":\"0\","
                + "\"articlePraise\":5,\"articleCollect\":2,\"articleComment\":1,\"mySelf\":false," + MASTER + "}");
        answer("customerArticle/getFirstCommentPage", COMMENTS);
        Activity feed = Robolectric.setupActivity(Activity.class);
        feed.startActivity(new android.content.Intent(feed, ArticleDetailActivity.class).putExtra("articleId", "51").putExtra("customerFollowId", "9"));
        ArticleDetailActivity note = next(feed, ArticleDetailActivity.class);
        waitFor(() -> texts(note).containsAll(java.util.Arrays.asList("周末穿搭", "简单舒服", "很好看")));

        answer("customerArticle/praiseOrNot", "1");
        tap(note.findViewById(R.id.ll_like));
        assertEquals("1", form(request("/customerArticle/praiseOrNot")).get("type"));
        // The like count rises from 5 to 6, and after collecting the collect count rises from 2 to
        // 3, all without reloading the article.
        waitFor(() -> texts(note).contains("6"));
        tap(note.findViewById(R.id.ll_collect));
        waitFor(() -> texts(note).contains("3"));
        // last returns the newest praiseOrNot request, so this checks the collect tap, not the
        // earlier like.
        assertEquals("2", form(last("/customerArticle/praiseOrNot")).get("type"));

        click(note, "很好看");
        // Replying to comment 11 sends 11 as both replyId and parentCommentId.
        popupEntry(R.id.rl_comment_pop);
        writeComment("在哪买的");
        Map<String, Object> reply = request("/customerArticle/commentAndReply");
        assertEquals("在哪买的", form(reply).get("commentText"));
        assertEquals("11", form(reply).get("replyId"));
        assertEquals("11", form(reply).get("parentCommentId"));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingTheCommentsAsksForTheNextPage() throws Exception {
        loggedIn("7");
        answer("customerArticle/getArticleById", "{\"articleId\":51,\"articleTitle\":\"周末穿搭\",\"fileType\":\"1\","
                + "\"focusOrNot\":\"0\",\"mySelf\":false," + MASTER + "}");
        StringBuilder page = new StringBuilder("{\"totalSize\":30,\"pageIndex\":1,\"content\":[");
        // Twenty comments against a totalSize of 30 leave a second page to load.
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"commentId\":").append(i).append(",\"customerId\":9,\"nickName\":\"路人\","
                    + "\"commentText\":\"评论").append(i).append("\",\"dateStr\":\"1天前\",").append(MASTER).append("}");
        }
        answer("customerArticle/getFirstCommentPage", page.append("]}").toString());
        Activity feed = Robolectric.setupActivity(Activity.class);
        feed.startActivity(new android.content.Intent(feed, ArticleDetailActivity.class).putExtra("articleId", "51").putExtra("customerFollowId", "9"));
        ArticleDetailActivity note = next(feed, ArticleDetailActivity.class);
        // On this screen the comment page number travels in the form body, not the query string.
        assertEquals("1", form(request("/customerArticle/getFirstCommentPage")).get("page"));
        // "共30条" shows the server's totalSize, not the 20 rows actually loaded.
        waitFor(() -> texts(note).contains("共30条"));

        ((SmartRefreshLayout) note.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> !"1".equals(form(last("/customerArticle/getFirstCommentPage")).get("page")));
        assertEquals("2", form(last("/customerArticle/getFirstCommentPage")).get("page"));
    }

    /** A recommended article as the notes feed opens it (already collected): like it, uncollect it. */
    @Test
    public void readsARecommendedArticleAndLikesIt() throws Exception {
        loggedIn("7");
        answer("customerArticle/praiseOrNot", "1");
        answer("customerArticle/geAdvertorialArticle", "{\"articleId\":61,\"articleContent\":\"<p>春季流行色</p>\"}");
        answer("article/commentPage", "{\"content\":[{\"comment\":\"好看\"}],\"totalSize\":1,\"pageIndex\":1}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        // The screen starts as not liked and already collected. The like tap therefore sends type
        // 1, and the collect tap sends type 2 to undo the collection.
        feed.startActivity(new android.content.Intent(feed, RecommendWebActivity.class).putExtra("title", "流行色")
                .putExtra("articleId", "61").putExtra("isLike", false).putExtra("isCollect", true));
        RecommendWebActivity web = next(feed, RecommendWebActivity.class);
        assertEquals("61", query(request("/customerArticle/geAdvertorialArticle")).get("articleId"));
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // The article HTML goes into the WebView through loadDataWithBaseURL; the wait lasts until
        // that call has been made.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("春季流行色"));
        assertEquals("61", query(request("/article/commentPage")).get("articleId"));
        // "共1条留言" reflects the commentPage fixture's totalSize of 1.
        waitFor(() -> texts(web).contains("共1条留言"));

        tap(web.findViewById(R.id.iv_praise));
        assertEquals("1", form(request("/customerArticle/praiseOrNot")).get("type"));
        tap(web.findViewById(R.id.iv_collection));
        waitFor(() -> "2".equals(form(last("/customerArticle/praiseOrNot")).get("type")));
        assertEquals("61", form(last("/customerArticle/praiseOrNot")).get("articleId"));
    }

    @Test
    public void emptyCommentIsRefusedAndAServerRefusalIsShown() throws Exception {
        loggedIn("7");
        answer("customerArticle/getArticleById", "{\"articleId\":51,\"articleTitle\":\"周末穿搭\",\"fileType\":\"1\","
                + "\"focusOrNot\":\"0\",\"mySelf\":false," + MASTER + "}");
        answer("customerArticle/getFirstCommentPage", "{\"content\":[],\"totalSize\":0,\"pageIndex\":1}");
        // praiseOrNot fails with success false; its message must show as a toast.
        answer("customerArticle/praiseOrNot", "{\"code\":1,\"success\":false,\"message\":\"文章已被删除\",\"data\":null}");
        Activity feed = Robolectric.setupActivity(Activity.class);
        feed.startActivity(new android.content.Intent(feed, ArticleDetailActivity.class).putExtra("articleId", "51").putExtra("customerFollowId", "9"));
        ArticleDetailActivity note = next(feed, ArticleDetailActivity.class);
        waitFor(() -> texts(note).contains("周末穿搭"));

        tap(note.findViewById(R.id.ll_comment));
        writeComment("");
        // The empty comment is refused before any request goes out, so the toast is checked at
        // once, without waiting.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("/customerArticle/commentAndReply"));

        tap(note.findViewById(R.id.ll_like));
        waitFor(() -> "文章已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
