/*
 * Exercises the full-screen video feed: it opens at a given article, lists videos for the
 * logged-in user, plays the video on the current pager page, toggles a like and leads to the
 * author's page. Pages are reached through the view holders stored as view tags, so assertions
 * read holder fields directly. The final steps check that a follow made on the author's screen
 * shows up when the author is opened again from the feed.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.Tiktok2Adapter;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class VideoNoteTest extends NotesTestCase {

    /**
     * Two videos by the same author, id 9, both with focusOrNot "0" so the author starts as not
     * followed. The first video's praise count of 8 sets up the expected 9 after a like.
     */
    static final String VIDEOS = "{\"content\":[{\"articleId\":101,\"articleContent\":\"一分钟学会系围巾\",\"articleFile\":\"https://video.example/101.mp4\","
            + "\"articlePraise\":8,\"customerId\":9,\"customerNickname\":\"小九\",\"focusOrNot\":\"0\"},{\"articleId\":102,"
            + "\"articleContent\":\"三种卷发方法\",\"articleFile\":\"https://video.example/102.mp4\",\"articlePraise\":2,\"customerId\":9,"
            + "\"customerNickname\":\"小九\",\"focusOrNot\":\"0\"}]}";

    /** The page of the pager showing a video (its view holder). */
    static Tiktok2Adapter.ViewHolder page(VideoNoteActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.vvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.mPosition == position) return holder;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void watchesSwipesLikesAndFollowsTheAuthor() throws Exception {
        loggedIn("7");
        answer("mojing/videoList", VIDEOS);
        answer("customerArticle/praiseOrNot", "1");
        Activity feed = Robolectric.setupActivity(Activity.class);
        VideoNoteActivity.start(feed, 101);
        VideoNoteActivity video = next(feed, VideoNoteActivity.class);
        Map<String, Object> list = request("/mojing/videoList");
        assertEquals("101", query(list).get("articleId"));
        assertEquals("7", query(list).get("customerId"));
        waitFor(() -> texts(video).contains("一分钟学会系围巾"));
        // Playback is judged by the player container's first child being a VideoView, meaning the
        // player has been placed in this page.
        waitFor(() -> page(video, 0).mPlayerContainer.getChildAt(0) instanceof com.dueeeke.videoplayer.player.VideoView);

        // Liking page 0 must send articleId 101 and raise the shown count from 8 to 9.
        tap(page(video, 0).ivLike);
        assertEquals("101", form(request("/customerArticle/praiseOrNot")).get("articleId"));
        waitFor(() -> "9".equals(page(video, 0).tvLikeCount.getText().toString()));

        ((ViewPager) video.findViewById(R.id.vvp)).setCurrentItem(1);
        waitFor(() -> page(video, 1).mPlayerContainer.getChildAt(0) instanceof com.dueeeke.videoplayer.player.VideoView);
        assertTrue(texts(video).contains("三种卷发方法"));

        // The profile and follow replies are registered only now, just before the avatar tap that
        // leads to them.
        answer("customer/findById", "{\"customerInfo\":{\"customerId\":9,\"customerNickName\":\"小九\",\"infoGender\":\"2\"},\"followType\":\"0\"}");
        answer("customer/follow", "\"1\"");
        tap(page(video, 1).civ_view);
        PersonPublishAndCollectionActivity author = next(video, PersonPublishAndCollectionActivity.class);
        // The feed passes the author's follow state from the video list as the is_focus extra, "0"
        // at this point.
        assertEquals("0", author.getIntent().getStringExtra("is_focus"));
        waitFor(() -> texts(author).contains("小九"));
        tap(author.findViewById(R.id.rl_focus));
        assertEquals("9", form(request("/customer/follow")).get("customerFollowId"));
        waitFor(() -> "关注成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        ((ViewPager) video.findViewById(R.id.vvp)).setCurrentItem(0);
        // A wait whose condition is always true, used only to let the pager settle on page 0
        // before its holder is looked up.
        waitFor(() -> true);
        tap(page(video, 0).civ_view);
        Intent again = shadowOf(video).getNextStartedActivity();
        // After the successful follow, the first page's avatar must now send "1", so the feed must
        // have updated its copy of the author's follow state.
        assertEquals("1", again.getStringExtra("is_focus"));
    }
}
