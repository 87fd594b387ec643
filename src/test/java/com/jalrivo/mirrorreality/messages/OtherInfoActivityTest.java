/*
 * Drives OtherInfoActivity, another user's profile, opened with their customerId and an isFocus
 * flag. On opening it requests the profile from findById, the user's published notes and two
 * collection lists. Each test therefore answers those endpoints before calling profile. The taller
 * screen set by Config gives the lists below the header room to lay out. The tests cover the ids
 * sent, what is shown, following, copying on a profile that failed to load, and paging of the
 * collected articles after a failed page.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.OtherInfoActivity;
import com.jalrivo.mirrorreality.ui.fragment.CollectArticleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** On a phone-sized screen: the profile header leaves the lists no room on the default 470dp one. */
@Config(qualifiers = "h740dp")
public class OtherInfoActivityTest extends MessagesTestCase {

    /**
     * isFocus is passed as a string; every test here passes "0".
     */
    private static OtherInfoActivity profile(String customerId, String isFocus) {
        Intent intent = new Intent(context(), OtherInfoActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFocus", isFocus);
        return open(OtherInfoActivity.class, intent);
    }

    /** Another user's page shows them as I see them, their notes and collections, and I follow them. */
    @Test
    public void otherUsersPageAndFollow() throws Exception {
        loggedIn("7");
        // This fixture supplies the id number 880012 and the counts 3, 9 and 21 that the header is
        // later checked for.
        answer("customer/findById", "{\"customerId\":12,\"followCount\":3,\"fansCount\":9,\"articleLikeCount\":21,"
                + "\"customerInfo\":{\"customerId\":12,\"customerNickName\":\"阿青\",\"infoIdNumber\":\"880012\",\"infoGender\":\"2\"}}");
        answer("customerArticle/getOtherPublish", "{\"totalSize\":1,\"content\":[{\"articleId\":51,\"articleTitle\":\"通勤三件套\",\"articleCover\":\"/data/51.jpg\",\"imgHeight\":300,\"customerNickname\":\"阿青\"}]}");
        answer("customerArticle/getMyPraiseOrCollect", "{\"totalSize\":1,\"content\":[{\"articleId\":52,\"articleTitle\":\"收藏的笔记\",\"articleCover\":\"/data/52.jpg\",\"imgHeight\":300,\"customerNickname\":\"小北\"}]}");
        answer("article/collectPage", "{\"totalSize\":1,\"content\":[{\"articleId\":53,\"articleTitle\":\"收藏的文章\"}]}");
        answer("customer/follow", "\"1\"");
        OtherInfoActivity screen = profile("12", "0");

        Map<String, Object> user = request("/customer/findById");
        // The profile request names the viewer as mineCustomerId and the profile owner as
        // otherCustomerId.
        assertEquals("7", query(user).get("mineCustomerId"));
        assertEquals("12", query(user).get("otherCustomerId"));
        Map<String, Object> notes = request("/customerArticle/getOtherPublish");
        assertEquals("12", query(notes).get("otherCustomerId"));
        waitFor(() -> texts(screen).contains("阿青") && texts(screen).contains("通勤三件套"));
        assertTrue(texts(screen).containsAll(Arrays.asList("880012", "3", "9", "21")));

        Map<String, Object> collected = request("/customerArticle/getMyPraiseOrCollect");
        // Type 2 asks for the owner's collected notes. Collected articles come from the separate
        // collectPage endpoint, keyed by customerId.
        assertEquals("2", query(collected).get("type"));
        assertEquals("12", query(collected).get("otherCustomerId"));
        assertEquals("12", query(request("/article/collectPage")).get("customerId"));
        // tv_analyze switches to the collected-notes list and tv_article to the collected-articles
        // list; each must show its fixture title.
        screen.findViewById(R.id.tv_analyze).performClick();
        waitTicking(() -> texts(screen).contains("收藏的笔记"));
        screen.findViewById(R.id.tv_article).performClick();
        waitTicking(() -> texts(screen).contains("收藏的文章"));

        screen.findViewById(R.id.rl_focus).performClick();
        Map<String, Object> follow = sent("/customer/follow");
        assertEquals("7", form(follow).get("customerId"));
        assertEquals("12", form(follow).get("customerFollowId"));
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The findById fixture still reports 9 fans, so the 10 shown here comes from the screen
        // raising the fan count itself after a successful follow.
        assertTrue(texts(screen).contains("10"));
    }

    /** Copying the id of a profile that failed to load does nothing. */
    @Test
    public void copyBeforeTheProfileLoads() throws Exception {
        loggedIn("7");
        // A failure body with null data, so the profile never fills in.
        answer("customer/findById", "{\"code\":1,\"success\":false,\"message\":\"x\",\"data\":null}");
        answer("customerArticle/getOtherPublish", "{\"totalSize\":0,\"content\":[]}");
        answer("article/collectPage", "{\"totalSize\":0,\"content\":[]}");
        OtherInfoActivity screen = profile("12", "0");
        request("/customer/findById");
        screen.findViewById(R.id.iv_copy).performClick();
        // Nothing was copied: the clipboard still has no primary clip.
        assertNull(((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
    }

    /** Scrolling the collected articles asks for the next page, not page 1 again. */
    @Test
    public void collectedArticlesLoadTheNextPage() throws Exception {
        loggedIn("7");
        StringBuilder page = new StringBuilder("{\"totalSize\":40,\"content\":[");
        // Builds fifteen articles numbered 1 to 15, with totalSize 40 so that further pages
        // remain.
        for (int i = 1; i <= 15; i++) page.append(i > 1 ? "," : "").append("{\"articleId\":").append(i).append(",\"articleTitle\":\"文章").append(i).append("\"}");
        String firstPage = page.append("]}").toString();
        answer("article/collectPage", firstPage);
        answer("customer/findById", "{\"customerId\":12,\"customerInfo\":{\"customerId\":12,\"customerNickName\":\"阿青\",\"infoGender\":\"2\"}}");
        answer("customerArticle/getOtherPublish", "{\"totalSize\":0,\"content\":[]}");
        OtherInfoActivity screen = profile("12", "0");
        request("/article/collectPage");
        CollectArticleFragment articles = null;
        // Finds the collected-articles fragment among the activity's fragments; if several match,
        // the last one found is kept.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectArticleFragment) articles = (CollectArticleFragment) f;
        }
        ListView list = articles.getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 15);

        SmartRefreshLayout refresh = articles.getView().findViewById(R.id.refreshLayout);
        // The next load-more gets a failure, which must show its message as a toast.
        answer("article/collectPage", "{\"code\":1,\"success\":false,\"message\":\"稍后再试\"}");
        refresh.autoLoadMore();
        waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the good answer. It returns the same fifteen rows again, so a count of 30 means
        // exactly one more page was appended.
        answer("article/collectPage", firstPage);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 30);
        // The retry still asks for page 2, so the failed attempt did not advance the page number.
        assertEquals("a page that failed is asked for again", "2", query(request("/article/collectPage")).get("page"));
    }
}
