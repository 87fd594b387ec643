/*
 * Exercises the feeds on the topics tab: the recommended feed loaded with the user's id and token,
 * likes, paging in twenty-post pages, pull-to-refresh, the empty state, and the other tabs.
 * openTopicsTab sets the shared index field, and shownFeed then searches that screen's fragments
 * for the page currently shown.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.AskTopicFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.AttentionTopicFragment;

import org.junit.Test;

import java.util.Map;

/** The topics tab of the main screen, its four feeds, paging and likes. */
public class TopicFeedTest extends TopicsTestCase {
    /**
     * Set by openTopicsTab; shownFeed reads it, so openTopicsTab must run first.
     */
    private IndexActivity index;

    /** Opens the main screen on the topics tab; the recommended feed is the page shown first. */
    private void openTopicsTab() {
        loggedIn("7");
        index = open(IndexActivity.class);
        topicsTab(index);
    }

    /** The list of the feed page on screen, once it shows rows. */
    private RecyclerView shownFeed(int rows) {
        // A one-slot array, so that the lambda can hand the list back.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                // Of the feed fragments, only the one the pager marks visible and that has a view
                // counts.
                if ((f instanceof AttentionTopicFragment || f instanceof AskTopicFragment) && f.getUserVisibleHint()
                        && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_card_list);
                    // Returns false while the count differs, so waitFor keeps polling until the
                    // rows arrive.
                    return list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
                }
            }
            return false;
        });
        return list[0];
    }

    @Test
    public void recommendedFeedShowsPostsAndALikeUpdatesTheRow() throws Exception {
        answer("topicCircle/getHostPostPage", page(post(11, "第一帖", 8, "阿八", 3, ""), post(12, "第二帖", 9, "阿九", 0, "")));
        answer("topicCircle/likePost", "{\"ifLike\":true,\"likeCount\":4}");
        openTopicsTab();
        RecyclerView feed = shownFeed(2);
        Map<String, Object> load = request("/topicCircle/getHostPostPage");
        // The recommended feed asks with type "0".
        assertEquals("0", query(load).get("type"));
        assertEquals("7", query(load).get("customerId"));
        // The token header comes from signing in as user 7.
        assertEquals("token-7", ((Map<?, ?>) load.get("headers")).get("authorization"));
        View first = row(feed, 0);
        // The circle line is built from the topicCircleName "穿搭" that post() puts in every record.
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("第一帖", "阿八", "发布于  #穿搭#", "3")));

        tap(first, R.id.ll_praise);
        Map<String, Object> like = request("/topicCircle/likePost");
        assertEquals("POST", like.get("method"));
        assertEquals("11", form(like).get("postId"));
        assertEquals("7", form(like).get("customerId"));
        // The row shows 4 from the like answer, not the 3 it started with.
        waitFor(() -> text(row(feed, 0), R.id.tv_praise).equals("4"));
    }

    @Test
    public void loadMoreAddsTheNextPageOnceAndPullToRefreshStartsOver() throws Exception {
        answer("topicCircle/getHostPostPage", page(posts(1, 20)));
        openTopicsTab();
        RecyclerView feed = shownFeed(20);

        answer("topicCircle/getHostPostPage", page(posts(21, 3)));
        // Scrolling far past the end reaches the last row, which starts the next load.
        feed.scrollBy(0, 100000);
        // 20 + 3 = 23 rows, so the second page is appended, not swapped in.
        shownFeed(23);
        assertEquals("2", query(request("/topicCircle/getHostPostPage")).get("page"));
        // Row 20 is the first post of page 2.
        assertEquals("帖子21", text(row(feed, 20), R.id.tv_title));

        answer("topicCircle/getHostPostPage", page(posts(100, 2)));
        feed.scrollToPosition(0);
        // The gesture goes to the list's parent, the layout that handles pull-to-refresh.
        pullDown((View) feed.getParent());
        shownFeed(2);
        // Refreshing asks for page 1 again and replaces the rows, so row 0 is now post 100.
        assertEquals("1", query(request("/topicCircle/getHostPostPage")).get("page"));
        assertEquals("帖子100", text(row(feed, 0), R.id.tv_title));
        int sent = requests("/topicCircle/getHostPostPage").size();
        feed.scrollBy(0, 100000);
        // Lets any load the scroll started run before the requests are counted.
        waitFor(() -> true);
        assertEquals("a first page under 20 posts is the last", sent, requests("/topicCircle/getHostPostPage").size());
    }

    @Test
    public void refreshButtonOfAnEmptyFeedLoadsItAgain() throws Exception {
        answer("topicCircle/getHostPostPage", page());
        openTopicsTab();
        RecyclerView feed = shownFeed(0);
        // Two levels up is the page that holds both the list and its empty view.
        View page = (View) feed.getParent().getParent();
        waitFor(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        answer("topicCircle/getHostPostPage", page(post(11, "第一帖", 8, "阿八", 3, "")));
        tap(page, R.id.tv_refresh);
        shownFeed(1);
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void followLatestAndQuestionTabsLoadTheirFeeds() throws Exception {
        answer("topicCircle/getHostPostPage", page(post(11, "第一帖", 8, "阿八", 3, "")));
        answer("topicCircle/getNewPostPage", circlePage(post(31, "怎么搭配", 8, "阿八", 0, "")));
        openTopicsTab();
        shownFeed(1);
        SlidingTabLayout tabs = index.findViewById(R.id.indicator);

        ((View) tabs.getTitleView(0).getParent()).performClick();
        shownFeed(1);
        assertEquals("2", query(request("/topicCircle/getHostPostPage")).get("type"));
        ((View) tabs.getTitleView(2).getParent()).performClick();
        shownFeed(1);
        // Tab 2 asks with type "1".
        assertEquals("1", query(request("/topicCircle/getHostPostPage")).get("type"));
        ((View) tabs.getTitleView(3).getParent()).performClick();
        RecyclerView questions = shownFeed(1);
        // The question tab uses the circle feed endpoint, with circle id 3 instead of a type.
        assertEquals("3", query(request("/topicCircle/getNewPostPage")).get("topicCircleId"));
        // The name shown here differs from the 穿搭 in the answer, so it does not come from the post
        // record.
        assertEquals("发布于  #穿搭问答圈#", text(row(questions, 0), R.id.tv_topicCircleName));
    }

    /** A finger pulling the layout down by 400 px and letting go. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Moving from y 100 to 500 makes the 400 px pull; the moves are 10 ms apart.
        float[] ys = {100, 150, 300, 500};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        // The finger lifts at the last y, which completes the pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }
}
