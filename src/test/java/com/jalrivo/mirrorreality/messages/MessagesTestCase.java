package com.jalrivo.mirrorreality.messages;

import android.content.Context;
import android.view.View;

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

import java.lang.reflect.Field;

/** Issue 12's tests: the IM stand-in's state is static, so each test logs out after itself. */
public abstract class MessagesTestCase extends AppTestCase {

    @After
    public void logOutOfIm() {
        TIMManager.getInstance().logout(null);
        ConversationManagerKit.getInstance().updateUnreadTotal();
        waitFor(() -> true);
    }

    /**
     * The state a login leaves, with the user id where the login screens write it and SPUtil.getUserId reads it
     * (the "user" file; SPUtil.saveUserId, which the base class uses, writes another file).
     */
    protected static void loggedIn(String userId) {
        AppTestCase.loggedIn(userId);
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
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
