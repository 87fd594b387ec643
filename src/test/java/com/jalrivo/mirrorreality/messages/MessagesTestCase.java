package com.jalrivo.mirrorreality.messages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.MainRadioButton;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The IM stand-in's state is static, so each test logs out after itself. */
public abstract class MessagesTestCase extends AppTestCase {

    @After
    public void logOutOfIm() {
        TIMManager.getInstance().logout(null);
        ConversationManagerKit.getInstance().updateUnreadTotal();
        waitFor(() -> true);
    }

    /** The main tabs of a logged-in user who has been here before, once the IM login is done. */
    protected static IndexActivity mainTabs(String userId) throws Exception {
        loggedIn(userId);
        SPUtil.setNoFirst(context(), "no");
        answer("customer/findById", "{\"customerId\":" + userId + ",\"customerInfo\":{\"customerId\":" + userId
                + ",\"customerNickName\":\"小七\",\"infoGender\":\"2\"}}");
        answer("imServer/getUserSig", "\"sig-" + userId + "\"");
        IndexActivity index = open(IndexActivity.class);
        waitFor(() -> userId.equals(TIMManager.getInstance().getLoginUser()));
        return index;
    }

    /** What the IM service delivers when the other side sends a text. */
    protected static void messageFrom(String peer, String text) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem(text));
        TIMManager.getInstance().receiveMessage(peer, msg);
    }

    /** A private field of a screen (a popup it shows, its list). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Row i of a list once it is laid out, as the user taps it. */
    protected static View row(RecyclerView list, int i) {
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits for the latest request to exactly this path (request() takes any path it begins). */
    protected static Map<String, Object> sent(String path) {
        waitFor(() -> lastTo(path) != null);
        return lastTo(path);
    }

    private static Map<String, Object> lastTo(String path) {
        try {
            List<Map<String, Object>> all = StubServer.requests(DATA);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (path.equals(all.get(i).get("path"))) return all.get(i);
            }
            return null;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** As waitFor, letting the main looper's clock run on (for page scrolls and other animations). */
    protected static void waitTicking(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the latest loading dialog is gone (a reload has been answered). */
    protected static void loaded() {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Row i of a list view, scrolled to and laid out. */
    protected static View row(ListView list, int i) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.setSelection(i);
        waitFor(() -> list.getFirstVisiblePosition() <= i && list.getChildCount() > i - list.getFirstVisiblePosition());
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** A page of a paged list: n users "name1".."nameN" with ids 101.. under idField, their follow types cycling through types. */
    protected static String users(int n, String idField, String types) {
        StringBuilder sb = new StringBuilder("{\"totalSize\":40,\"pageIndex\":1,\"content\":[");
        for (int i = 1; i <= n; i++) {
            sb.append(i > 1 ? "," : "").append("{\"").append(idField).append("\":\"").append(100 + i)
                    .append("\",\"customerNickname\":\"name").append(i).append("\",\"type\":\"").append(types.charAt((i - 1) % types.length())).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** Whether the message tab shows its unread dot. */
    protected static boolean unreadDot(IndexActivity index) {
        try {
            Field f = MainRadioButton.class.getDeclaredField("tipOn");
            f.setAccessible(true);
            return f.getBoolean(index.findViewById(R.id.rb_msg));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
