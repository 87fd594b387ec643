/*
 * Checks the two ways a push reaches the app. A tapped notification opening IndexActivity must
 * land on the message tab with only NewMessageFragment visible. A pass-through broadcast to the
 * vivo push receiver must appear as a toast with a fixed prefix.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewMessageFragment;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PushTest extends MessagesTestCase {

    /** A tapped chat notification opens the main tabs on the message tab, with the vendor's extras. */
    @Test
    public void notificationOpensMessageTab() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        Intent tapped = new Intent(context(), IndexActivity.class)
                .putExtra("FromNotification", true).putExtra("vivo_push_messageId", "m-1");
        IndexActivity index = open(IndexActivity.class, tapped);
        // The wait passes at once; it only lets pending work run before the visible fragments are
        // counted.
        waitFor(() -> true);
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) visible.add(f.getClass());
        }
        // Exactly one fragment may be visible, and it must be NewMessageFragment.
        assertEquals(1, visible.size());
        assertEquals(NewMessageFragment.class, visible.get(0));
        assertTrue(texts(index).contains("评论和@"));
    }

    /** A pass-through message the vivo push client hands to the app's receiver is shown to the user. */
    @Test
    public void vivoPassThroughMessageIsShown() {
        // setPackage limits the broadcast to this app, so only its own receiver gets the message.
        context().sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context().getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, "你的咨询有新回复"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast starts with a space and a fixed prefix, followed by the message text.
        assertEquals(" 收到透传通知： 你的咨询有新回复", ShadowToast.getTextOfLatestToast());
    }
}
