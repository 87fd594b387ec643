/*
 * Checks both post searches against stub answers. The topics-tab search re-queries as the text
 * changes, shows a nothing-found state, likes and opens a result, and pages on for a full page.
 * The in-circle search adds the circle's id to its query. Answers are swapped between steps, so
 * each typed text gets the page registered just before it.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewPostsSearchActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PostsSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Map;

/** Searching posts from the topics tab and inside a circle. */
public class SearchTest extends TopicsTestCase {

    /**
     * Builds a one-post search page; unlike post(), it leaves out the circle fields.
     */
    private static String found(int postId, String title) {
        return "{\"content\":[{\"postId\":" + postId + ",\"postTitle\":\"" + title + "\",\"customerId\":8,"
                + "\"customerNickName\":\"阿八\",\"likeCount\":2,\"commentCount\":\"1\",\"topStatus\":\"0\",\"praise\":false}]}";
    }

    @Test
    public void searchFromTheTopicsTabFindsPostsToLikeAndOpen() throws Exception {
        loggedIn("7");
        answer("topicCircle/getHostPostPage", page());
        // The first search gets an empty page, to bring up the nothing-found state.
        answer("topicCircle/searchPage", page());
        answer("topicCircle/likePost", "{\"ifLike\":true,\"likeCount\":3}");
        IndexActivity index = open(IndexActivity.class);
        tap(topicsTab(index), R.id.ll_search);
        NewPostsSearchActivity search = next(index, NewPostsSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        RecyclerView results = search.findViewById(R.id.rv_card_list);

        type(screen, R.id.et_search, "西装");
        // Setting the text alone starts the search; no submit button is tapped.
        waitFor(() -> "什么都没找到".equals(text(screen, R.id.tv_nodata)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_flag).getVisibility());

        // The answer is replaced before the next typing, so that query returns post 11.
        answer("topicCircle/searchPage", found(11, "西装怎么搭"));
        type(screen, R.id.et_search, "搭");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        Map<String, Object> sent = request("/topicCircle/searchPage");
        assertEquals("搭", query(sent).get("content"));
        // A new query always asks for page 1.
        assertEquals("1", query(sent).get("page"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_flag).getVisibility());
        assertTrue(texts(row(results, 0)).contains("西装怎么搭"));

        tap(row(results, 0), R.id.ll_like);
        assertEquals("11", form(request("/topicCircle/likePost")).get("postId"));
        // The row takes its new count, 3, from the like answer rather than adding one to the old
        // 2.
        waitFor(() -> text(row(results, 0), R.id.tv_like_count).equals("3"));

        row(results, 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(TopicCardDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the post id as an int extra.
        assertEquals(11, opened.getIntExtra("post_id", -1));

        // a new search after that one-hit search pages on
        answer("topicCircle/searchPage", page(posts(1, 20)));
        type(screen, R.id.et_search, "针织");
        // Twenty rows make a full page, which is what lets autoLoadMore ask for page 2 with the
        // same query text.
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> "2".equals(query(last("/topicCircle/searchPage")).get("page")));
        assertEquals("针织", query(last("/topicCircle/searchPage")).get("content"));
    }

    @Test
    public void searchInACircleLooksInThatCircle() throws Exception {
        loggedIn("7");
        answer("topicCircle/getTopicCircleInfo", CircleTest.CIRCLE);
        answer("topicCircle/searchPostPage", found(12, "卫衣搭配"));
        TopicCardListActivity circle = CircleTest.openCircle();
        tap(circle.getWindow().getDecorView(), R.id.iv_search);
        PostsSearchActivity search = next(circle, PostsSearchActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_card_list);

        type(search.getWindow().getDecorView(), R.id.et_search, "卫衣");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        Map<String, Object> sent = request("/topicCircle/searchPostPage");
        assertEquals("卫衣", query(sent).get("content"));
        // The circle's id, 5, goes along with the query, limiting the search to that circle.
        assertEquals("5", query(sent).get("topicCircleId"));
        assertTrue(texts(row(results, 0)).contains("卫衣搭配"));
    }
}
