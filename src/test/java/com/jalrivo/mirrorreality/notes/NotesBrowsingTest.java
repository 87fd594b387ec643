/*
 * Exercises the browsing screens: the daily outfit card stack, the notes home with its four tabs,
 * and posting from the daily screen when it is empty. Canned answers fill each list, and the tests
 * act through touch events, taps and page changes. They then check the request parameters and the
 * texts that appear. Location permissions are granted first on the daily screen.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.DailyWearFragment;
import com.jalrivo.mirrorreality.ui.fragment.qsj.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

public class NotesBrowsingTest extends NotesTestCase {

    /**
     * There are two notes, 81 and 82, with praise counts 3 and 1, and neither is liked. The tab
     * tests reuse this body and swap the first title so each tab's list can be told apart.
     */
    static final String NOTES = "{\"content\":[{\"articleId\":81,\"articleTitle\":\"通勤一周\",\"fileType\":\"1\",\"customerId\":\"9\","
            + "\"customerNickname\":\"小九\",\"articlePraise\":3,\"praise\":false},{\"articleId\":82,\"articleTitle\":\"冬日叠穿\","
            + "\"fileType\":\"3\",\"customerId\":\"8\",\"customerNickname\":\"小八\",\"articlePraise\":1,\"praise\":false}]}";

    /** Drags the top card of a card stack to the right and lets it fly off. */
    static void swipeRight(RecyclerView cards) {
        // The top card of the stack is the last child, since it is drawn above the others.
        View card = cards.getChildAt(cards.getChildCount() - 1);
        // The drag starts a quarter of the way in and moves in ten steps 10 ms apart, each a tenth
        // of the card width, ending one full width to the right at 110 ms. Example: for a 400 px
        // card starting at left 0, x goes from 100 to 500.
        float x = card.getLeft() + card.getWidth() / 4f, y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + i * card.getWidth() / 10f, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + card.getWidth(), y, 0));
        // Idling the main looper for two seconds lets the fly-off animation and its callbacks
        // finish before the test looks at the stack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The user lets the daily page know where she is (for the weather). */
    static void allowLocation() {
        shadowOf(context()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void todaysOutfitsLikeOneAndGoOnToTheNotes() throws Exception {
        loggedIn("7");
        allowLocation();
        answer("customerArticle/getEverydayRecommend", "{\"recommendEverydayVoList\":[{\"articleId\":71,\"customerId\":9,"
                + "\"customerNickname\":\"小九\",\"imgArray\":[\"https://img.example/71.jpg\"],\"focusOrNot\":\"0\"},{\"articleId\":72,"
                + "\"customerId\":8,\"customerNickname\":\"小八\",\"imgArray\":[\"https://img.example/72.jpg\"],\"focusOrNot\":\"0\"}]}");
        answer("customerArticle/likeEverydayArticle", "1");
        answer("mojing/recommendList", NOTES);
        Activity recommend = Robolectric.setupActivity(Activity.class);
        DailyWearFragment.start(recommend);
        DailyWearFragment daily = next(recommend, DailyWearFragment.class);
        assertEquals("7", query(request("/customerArticle/getEverydayRecommend")).get("customerId"));
        RecyclerView cards = daily.findViewById(R.id.rv_home);
        // The two cards come from the two entries in recommendEverydayVoList.
        waitFor(() -> cards.getChildCount() == 2);

        swipeRight(cards);
        Map<String, Object> like = request("/customerArticle/likeEverydayArticle");
        assertEquals("7", form(like).get("customerId"));
        // A right swipe sends the like with the user id as a form field and takes that card off
        // the stack.
        waitFor(() -> cards.getChildCount() == 1);

        tap(daily.findViewById(R.id.btn_look_note));
        HomeFragment notes = next(daily, HomeFragment.class);
        waitFor(() -> texts(notes).containsAll(Arrays.asList("通勤一周", "冬日叠穿")));
        // The notes list is asked for its first page.
        assertEquals("1", query(request("/mojing/recommendList")).get("page"));
    }

    @Test
    public void browsesTheNoteTabsLikesANoteAndOpensIt() throws Exception {
        loggedIn("7");
        answer("mojing/recommendList", NOTES);
        answer("attentionList", NOTES.replace("通勤一周", "关注的人的笔记"));
        answer("api/foundReading", "{\"content\":[{\"articleId\":91,\"articleTitle\":\"读懂廓形\"}]}");
        answer("customerArticle/getTransformationRecommend", NOTES.replace("通勤一周", "素人改造记"));
        answer("customerArticle/praiseOrNot", "1");
        Activity daily = Robolectric.setupActivity(Activity.class);
        HomeFragment.start(daily, 0);
        HomeFragment notes = next(daily, HomeFragment.class);
        waitFor(() -> texts(notes).contains("通勤一周"));

        // findViewById returns the first praise view, which belongs to note 81. The answer "1"
        // likes it, so its count goes from 3 to 4.
        tap(notes.findViewById(R.id.ll_praise));
        Map<String, Object> like = request("/customerArticle/praiseOrNot");
        assertEquals("81", form(like).get("articleId"));
        waitFor(() -> texts(notes).contains("4"));

        tapRow(notes, "通勤一周");
        android.content.Intent note = shadowOf(notes).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("81", note.getStringExtra("articleId"));

        // Pages 1 to 3 are the following, reading and makeover tabs. Each shows the title that was
        // swapped into its own answer.
        ViewPager pages = notes.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        waitFor(() -> texts(notes).contains("关注的人的笔记"));
        pages.setCurrentItem(2);
        waitFor(() -> texts(notes).contains("读懂廓形"));
        pages.setCurrentItem(3);
        waitFor(() -> texts(notes).contains("素人改造记"));
    }

    @Test
    public void postingFromTodaysOutfitsAddsTheDailyLabel() throws Exception {
        loggedIn("7");
        allowLocation();
        answer("customerArticle/getEverydayRecommend", "{\"recommendEverydayVoList\":[]}");
        Activity recommend = Robolectric.setupActivity(Activity.class);
        DailyWearFragment.start(recommend);
        DailyWearFragment daily = next(recommend, DailyWearFragment.class);
        // An empty recommendation list shows the empty view, whose submit button opens the post
        // screen.
        waitFor(() -> daily.findViewById(R.id.fl_empty).isShown());
        tap(daily.findViewById(R.id.btn_submit));
        PostNotesActivity post = next(daily, PostNotesActivity.class);
        // Opening the post screen from the daily page saves the custom label 天天发.
        assertEquals("天天发", form(request("/customerArticle/saveCustomLabel")).get("labelText"));
    }
}
