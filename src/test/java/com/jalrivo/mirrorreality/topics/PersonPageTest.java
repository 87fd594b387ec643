/*
 * Opens another user's page from the author area of a feed post and checks its header, three tabs
 * and follow flow. The profile answer gives 10 fans, and following then unfollowing must move that
 * count to 11 and back to 10. page reads a tab's list as CircleTest.tab does, but always waits for
 * exactly one row.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A person's page with their posts, circles and likes; following them. */
public class PersonPageTest extends TopicsTestCase {

    @Test
    public void aPersonsPageShowsTheirPostsCirclesAndLikesAndFollowsThem() throws Exception {
        loggedIn("7");
        answer("topicCircle/getHostPostPage", page(post(11, "阿八的帖", 8, "阿八", 3, "")));
        // Person 8 with 10 fans, 20 likes, level 2 and followType 0, so the page starts
        // unfollowed.
        answer("customer/findById", "{\"customerId\":8,\"followCount\":3,\"fansCount\":10,\"customerArticleLikeCount\":20,"
                + "\"customerLevel\":2,\"followType\":\"0\",\"ifMaster\":false,\"customerInfo\":{\"customerId\":8,"
                + "\"customerNickName\":\"阿八\",\"infoGender\":\"2\",\"infoCityName\":\"杭州\"}}");
        answer("topicCircle/cusPostPage", page(post(11, "阿八的帖", 8, "阿八", 3, "")));
        answer("topicCircle/getAttentionPage", "{\"content\":[{\"topicCircleId\":5,\"topicCircleName\":\"穿搭\",\"heatValue\":\"12\"}]}");
        answer("topicCircle/cusLikePostPage", page(post(13, "阿八赞过", 9, "阿九", 1, "")));
        answer("customer/follow", "\"1\"");
        answer("customer/cancelFollow", "\"0\"");
        IndexActivity index = open(IndexActivity.class);
        View tab = topicsTab(index);
        waitFor(() -> texts(tab).contains("阿八的帖"));
        // rowOf finds the feed row holding the title view; tapping its author area opens the
        // person's page.
        tap(rowOf(tab.findViewById(R.id.tv_title)), R.id.ll_to_personal);

        PersonPublishAndCollectionActivity person = next(index, PersonPublishAndCollectionActivity.class);
        View screen = person.getWindow().getDecorView();
        waitFor(() -> texts(person).contains("阿八"));
        Map<String, Object> info = request("/customer/findById");
        // The profile is fetched with both ids: the person shown and the viewer.
        assertEquals("8", query(info).get("otherCustomerId"));
        assertEquals("7", query(info).get("mineCustomerId"));
        // The header shows city, level as Lv2, 10 fans and 20 likes.
        assertTrue(texts(person).containsAll(java.util.Arrays.asList("杭州", "Lv2", "10", "20")));
        assertEquals("阿八的帖", text(row(page(person, 0), 0), R.id.tv_title));
        assertEquals("穿搭", text(row(page(person, 1), 0), R.id.tv_topic_name));
        assertEquals("阿八赞过", text(row(page(person, 2), 0), R.id.tv_title));
        assertEquals("8", query(request("/topicCircle/cusPostPage")).get("customerId"));
        // The circles tab asks by otherCustomerId, the two post tabs by customerId.
        assertEquals("8", query(request("/topicCircle/getAttentionPage")).get("otherCustomerId"));
        assertEquals("8", query(request("/topicCircle/cusLikePostPage")).get("customerId"));

        // Following sends the viewer as customerId and the person as customerFollowId; the fan
        // count rises from 10 to 11.
        tap(screen, R.id.rl_focus);
        Map<String, Object> follow = request("/customer/follow");
        assertEquals("7", form(follow).get("customerId"));
        assertEquals("8", form(follow).get("customerFollowId"));
        waitFor(() -> text(screen, R.id.tv_momo_count).equals("11"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Unfollowing asks for confirmation first, then the fan count drops back to 10.
        tap(screen, R.id.rl_focus);
        assertEquals("真的不再关注了吗？", text(dialog(), R.id.tv_content));
        tap(dialog(), R.id.tv_confirm);
        assertEquals("8", form(request("/customer/cancelFollow")).get("customerFollowId"));
        waitFor(() -> text(screen, R.id.tv_momo_count).equals("10"));
    }

    /** The list of the page's tab, once it shows a row. */
    private static RecyclerView page(PersonPublishAndCollectionActivity person, int position) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            ViewPager pager = person.findViewById(R.id.view_pager);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            // An exact count of 1 because every tab here is stubbed with one item.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        return list[0];
    }
}
