package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;

import org.junit.Test;

import java.util.Map;

public class MainTabsTest extends MessagesTestCase {

    /** A message from the other side puts the dot on the message tab while the user is on another tab. */
    @Test
    public void messageTabShowsUnreadDot() throws Exception {
        IndexActivity index = mainTabs("7");
        Map<String, Object> sig = request("/imServer/getUserSig/7");
        assertEquals("token-7", ((Map<?, ?>) sig.get("headers")).get("authorization"));
        index.findViewById(R.id.rb_me).performClick();
        assertFalse(unreadDot(index));

        messageFrom("12", "在吗");
        waitFor(() -> unreadDot(index));
        assertTrue(unreadDot(index));
    }
}
