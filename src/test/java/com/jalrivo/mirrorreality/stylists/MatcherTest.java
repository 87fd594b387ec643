/*
 * Exercises the match tab. matchTab() opens IndexActivity with level and service-card answers,
 * switches to the tab through iv_menu, and waits for master/levelList. Tapping a card starts a
 * match; after the animation, this sends master/matching with the customer, a level and the card's
 * serverMatchingId. Without a saved level, a popup asks for one and stores it through SPUtil; with
 * level 4 saved beforehand, the test confirms no popup and level 4 is sent. A numeric answer opens
 * that stylist's detail screen, while a failure envelope shows its message as a toast instead.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.MatcherFragment;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Get matched with a stylist on the match tab. */
public class MatcherTest extends StylistTestCase {

    private IndexActivity matchTab() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        answer("master/levelList", "[{\"masterLevelId\":3,\"levelName\":\"金牌搭配师\"},{\"masterLevelId\":4,\"levelName\":\"首席搭配师\"}]");
        answer("master/serverMatchingList", "[{\"serverMatchingId\":11,\"serverMatchingImg\":\"https://img.example/m1.png\"},"
                + "{\"serverMatchingId\":12,\"serverMatchingImg\":\"https://img.example/m2.png\"}]");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.iv_menu).performClick();
        // The popup's default choice, level 3 with its name, is the first entry of this level
        // list.
        request("/master/levelList");
        return index;
    }

    /** Taps the first service card once the cards are there, and lets the match animation run out. */
    private static void tapFirstCard(IndexActivity index) {
        // The tab's view comes from the attached MatcherFragment; the lookup below assumes one is
        // attached.
        View tab = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatcherFragment) tab = f.getView();
        }
        ViewGroup pages = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.bvp)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        // The first page holds the first card, serverMatchingId 11.
        pages.getChildAt(0).performClick();
    }

    private static void matchAnimationEnds() {
        // Advances the main looper by 2700 ms of virtual time so the steps posted during the match
        // animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
    }

    @Test
    public void firstMatchAsksTheLevelThenOpensTheMatchedStylist() throws Exception {
        IndexActivity index = matchTab();
        answer("master/matching", "21");
        stylist(21, "林一", "0", "1");
        tapFirstCard(index);

        View confirm = dialog().findViewById(R.id.btn_pay_button);
        assertNotNull("level popup", confirm);
        confirm.performClick();
        // Confirming straight away keeps the first level, and the choice is saved before the
        // animation ends.
        assertEquals("金牌搭配师", SPUtil.getTeacherLevelName(index));
        matchAnimationEnds();

        Map<String, Object> match = request("/master/matching");
        assertEquals("7", query(match).get("customerId"));
        // The level comes from the popup (3) and the card from the first service card (11).
        assertEquals("3", query(match).get("masterLevelId"));
        assertEquals("11", query(match).get("serverMatchingId"));
        // The detail screen starts only after the match answer is handled, hence the wait before
        // reading the started intent.
        waitFor(() -> lastScreen().equals(TeacherDetailActivity.class.getName()));
        Intent detail = started();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("otherCustomer_id", 0));
    }

    @Test
    public void savedLevelMatchesAtOnceAndShowsTheServersRefusal() throws Exception {
        // Level 4 is saved before the tab opens, and this value, not the list's first level 3, is
        // what the match sends.
        SPUtil.setTeacherLevel(context(), 4, "首席搭配师");
        IndexActivity index = matchTab();
        answer("master/matching", "{\"code\":1,\"success\":false,\"message\":\"暂无可匹配的搭配师\",\"data\":null}");
        tapFirstCard(index);
        matchAnimationEnds();

        assertEquals("4", query(request("/master/matching")).get("masterLevelId"));
        waitFor(() -> "暂无可匹配的搭配师".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the detail screen unopened.
        assertNotEquals(TeacherDetailActivity.class.getName(), lastScreen());
    }
}
