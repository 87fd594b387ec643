/*
 * Checks that the main tab screen shows exactly one tab fragment at a time, and the right one for
 * each control. User 7 is logged in with a stubbed profile, and IndexActivity opens on the home
 * fragment. Each tab is then clicked in turn, and shown() reports the single visible fragment
 * among the five tab classes.
 */
package com.jalrivo.mirrorreality;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.FashionTopicFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.MatcherFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewHomePageFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewMessageFragment;
import com.jalrivo.mirrorreality.ui.fragment.MeFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexActivityTest extends AppTestCase {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        loggedIn("7");
        // Stubbed profile of user 7, the id that loggedIn() stored just above.
        answer("customer/findById", "{\"customerId\":7,\"customerName\":\"13800000007\","
                + "\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\"}}");
        IndexActivity index = open(IndexActivity.class);
        assertEquals(NewHomePageFragment.class, shown(index));

        index.findViewById(R.id.rb_find).performClick();
        assertEquals(FashionTopicFragment.class, shown(index));
        // The matcher fragment is reached through the iv_menu view, not through one of the rb_
        // radio buttons.
        index.findViewById(R.id.iv_menu).performClick();
        assertEquals(MatcherFragment.class, shown(index));
        index.findViewById(R.id.rb_msg).performClick();
        assertEquals(NewMessageFragment.class, shown(index));
        index.findViewById(R.id.rb_me).performClick();
        assertEquals(MeFragment.class, shown(index));
        index.findViewById(R.id.rb_home).performClick();
        assertEquals(NewHomePageFragment.class, shown(index));
    }

    private static final List<Class<?>> TABS = Arrays.asList(NewHomePageFragment.class, FashionTopicFragment.class,
            MatcherFragment.class, NewMessageFragment.class, MeFragment.class);

    /** The one tab fragment on screen. */
    private static Class<?> shown(IndexActivity index) {
        // waitFor runs the main looper once and returns at once, so pending fragment transactions
        // finish before the fragments are read.
        waitFor(() -> true);
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && TABS.contains(f.getClass())) visible.add(f.getClass());
        }
        // Fails when no tab fragment or several are visible, and the message names them.
        assertEquals(visible.toString(), 1, visible.size());
        return visible.get(0);
    }
}
