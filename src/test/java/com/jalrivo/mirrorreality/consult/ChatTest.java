/*
 * Checks a chat in both directions. Customer 7 logs into the chat kit and opens the chat screen
 * for a conversation of type 1 with user 12. A typed message is sent, and then a reply from user
 * 12 is delivered through the chat manager; both texts must appear on screen. The find helper
 * locates the input field and the send button by type rather than by id.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;

/** Chat with a stylist or a customer on the IM stand-in. */
public class ChatTest extends ConsultCase {

    @Test
    public void messagesGoBothWays() {
        loggedIn("7");
        // Both login callbacks are empty, so the test depends on the chat screen's contents and
        // waitFor, not on a login result.
        TUIKit.login("7", "sig-7", new IUIKitCallBack() {
            public void onSuccess(Object data) {
            }

            public void onError(String module, int code, String desc) {
            }
        });
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId("12");
        info.setChatName("优配师小林");
        Intent intent = new Intent(context(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        ChatActivity chat = open(ChatActivity.class, intent);
        assertTrue(texts(chat).contains("优配师小林"));

        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("你好，想咨询通勤穿搭");
        // The first Button in the view tree is taken as the send button, so another Button ahead
        // of it in the layout would change what gets clicked.
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        waitFor(() -> texts(chat).contains("你好，想咨询通勤穿搭"));

        TIMMessage answer = new TIMMessage();
        answer.addElement(new TIMTextElem("好的，请发一张全身照"));
        TIMManager.getInstance().receiveMessage("12", answer);
        waitFor(() -> texts(chat).contains("好的，请发一张全身照"));
    }

    /**
     * Searches the view tree depth-first in child order, with the root included. Returns the first
     * view of the requested type, or null when there is none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
