/*
 * Drives the topic-circle screens: each test stubs server paths with answer, opens an activity,
 * taps views, then checks what the screen shows and which parameters the recorded requests
 * carried. openCircle starts circle 5's page directly, matching CIRCLE, and tab reads one of its
 * pager tabs; ModerationTest reuses both. tab waits until a tab's list holds an exact row count,
 * so a test must stub every tab path it reads before opening the circle.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;

import org.junit.Test;

import java.util.Map;

/** The circle list, one circle's page with its three tabs, following the circle. */
public class CircleTest extends TopicsTestCase {

    /**
     * Circle 5 as the server describes it; its heatValue 12 is the figure the page shows beside
     * the member label, and attentionStatus 0 makes the follow button start in its unfollowed
     * state.
     */
    static final String CIRCLE = "{\"topicCircleId\":5,\"topicCircleName\":\"穿搭\",\"topicCircleIntroduce\":\"每天的搭配\","
            + "\"attentionStatus\":\"0\",\"heatValue\":\"12\"}";

    /** A circle's page as the circle list opens it. */
    static TopicCardListActivity openCircle() {
        Intent intent = new Intent(context(), TopicCardListActivity.class);
        // The id must be 5 so the page's requests carry the topicCircleId the tests assert, the
        // same id CIRCLE holds.
        intent.putExtra("topic_circle_id", 5);
        intent.putExtra("topic_circle_name", "穿搭");
        return open(TopicCardListActivity.class, intent);
    }

    /** The post list of the circle page's tab, once it shows rows. */
    static RecyclerView tab(TopicCardListActivity circle, int position, int rows) {
        // One-slot array because the lambda may only capture effectively final locals, yet must
        // hand the found list back.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            ViewPager pager = circle.findViewById(R.id.vp);
            // While the fragment's view is still null the condition fails and waitFor polls again,
            // so the test does not race the pager building its pages.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.rv_card_list);
            // An exact count, not merely a non-empty list, so a tab showing too many or too few
            // rows times out instead of passing; tab(circle, 1, 2) needs both posts of the
            // newest-posts answer.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    @Test
    public void circleListOpensACircleAndItsTabsLoadItsPosts() throws Exception {
        loggedIn("7");
        // The index screen loads the home feed when it opens, so that path gets a page with no
        // posts even though this test never reads it.
        answer("topicCircle/getHostPostPage", page());
        answer("topicCircle/getPage", "{\"content\":[" + CIRCLE + "]}");
        answer("topicCircle/getTopicCircleInfo", CIRCLE);
        // A circle without pinned posts may leave their list out.
        answer("topicCircle/getRecommendPostPage", "{\"newPostPage\":" + page(post(11, "推荐的帖", 8, "阿八", 3, "")) + "}");
        // The newest tab lists post 12 before post 11, so its row 0 must show post 12's title.
        answer("topicCircle/getNewPostPage", circlePage(post(12, "最新的帖", 9, "阿九", 0, ""), post(11, "推荐的帖", 8, "阿八", 3, "")));
        answer("topicCircle/correlationPostPage", page(post(13, "与我相关的帖", 7, "小七", 0, "")));
        IndexActivity index = open(IndexActivity.class);
        tap(topicsTab(index), R.id.iv_to_topiclist);

        TopicListActivity circles = next(index, TopicListActivity.class);
        // The circle list asks for page 1 first.
        assertEquals("1", query(request("/topicCircle/getPage")).get("page"));
        RecyclerView list = circles.findViewById(R.id.rv_topic_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the only row must open circle 5's page.
        row(list, 0).performClick();

        TopicCardListActivity circle = next(circles, TopicCardListActivity.class);
        // The title is the circle name wrapped in #, which shows the info answer has reached the
        // screen.
        waitFor(() -> texts(circle).contains("#穿搭#"));
        assertTrue(texts(circle).containsAll(java.util.Arrays.asList("每天的搭配", "12成员", "关注")));
        assertEquals("5", query(request("/topicCircle/getTopicCircleInfo")).get("topicCircleId"));
        assertEquals("推荐的帖", text(row(tab(circle, 0, 1), 0), R.id.tv_title));
        assertEquals("最新的帖", text(row(tab(circle, 1, 2), 0), R.id.tv_title));
        assertEquals("与我相关的帖", text(row(tab(circle, 2, 1), 0), R.id.tv_title));
        // Each tab's post request must name circle 5, proving the id from the intent reaches all
        // three fragments.
        for (String path : new String[]{"/topicCircle/getRecommendPostPage", "/topicCircle/getNewPostPage",
                "/topicCircle/correlationPostPage"}) {
            assertEquals(path, "5", query(request(path)).get("topicCircleId"));
        }
    }

    @Test
    public void followingACircleIsOneTapAndUnfollowingAsksFirst() throws Exception {
        loggedIn("7");
        answer("topicCircle/getTopicCircleInfo", CIRCLE);
        TopicCardListActivity circle = openCircle();
        View screen = circle.getWindow().getDecorView();
        // Starts unfollowed because CIRCLE's attentionStatus is 0.
        waitFor(() -> text(screen, R.id.tv_focus).equals("关注"));

        // Following takes one tap with no dialog; the form carries circle 5 and the logged-in
        // customer 7.
        tap(screen, R.id.tv_focus);
        Map<String, Object> follow = request("/topicCircle/attention");
        assertEquals("5", form(follow).get("topicCircleId"));
        assertEquals("7", form(follow).get("customerId"));
        waitFor(() -> text(screen, R.id.tv_focus).equals("已关注"));

        // Unfollowing opens a confirm dialog; closing it must send nothing, then confirming on a
        // second tap unfollows.
        tap(screen, R.id.tv_focus);
        assertEquals("确认取消关注？", text(dialog(), R.id.tv_content));
        tap(dialog(), R.id.tv_close);
        tap(screen, R.id.tv_focus);
        tap(dialog(), R.id.tv_confirm);
        waitFor(() -> text(screen, R.id.tv_focus).equals("关注"));
        // Two, not three: the dismissed dialog sent nothing, and follow and unfollow both use the
        // attention path.
        assertEquals(2, requests("/topicCircle/attention").size());
    }

    @Test
    public void aLikeInOneTabCountsOnceThereAndReachesTheOtherTab() throws Exception {
        loggedIn("7");
        answer("topicCircle/getTopicCircleInfo", CIRCLE);
        // Both tabs list the same post 11 with 3 likes, so a like made in one tab must reach the
        // copy in the other.
        answer("topicCircle/getRecommendPostPage", circlePage(post(11, "推荐的帖", 8, "阿八", 3, "")));
        answer("topicCircle/getNewPostPage", circlePage(post(11, "推荐的帖", 8, "阿八", 3, "")));
        answer("topicCircle/likePost", "{\"ifLike\":true,\"likeCount\":4}");
        TopicCardListActivity circle = openCircle();
        // Both tabs are loaded before the tap so the second tab's list exists to receive the
        // update.
        RecyclerView recommended = tab(circle, 0, 1);
        RecyclerView latest = tab(circle, 1, 1);

        // Liking in the recommended tab sends post 11; both tabs must then show the server's count
        // 4, which is 3 plus one, not a like counted twice.
        tap(row(recommended, 0), R.id.ll_praise);
        assertEquals("11", form(request("/topicCircle/likePost")).get("postId"));
        waitFor(() -> text(row(latest, 0), R.id.tv_praise).equals("4"));
        assertEquals("4", text(row(recommended, 0), R.id.tv_praise));
    }
}
