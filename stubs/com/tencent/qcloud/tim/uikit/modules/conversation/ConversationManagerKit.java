// Stand-in for TUIKit (Tencent IM UI kit): the conversation list of the IM stand-in (com.tencent.imsdk) and the
// total of unread messages, told to the unread watchers on the main looper whenever it changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private int unreadTotal;

    private ConversationManagerKit() {
        TIMManager.getInstance().addMessageListener(msgs -> {
            updateUnreadTotal();
            return false;
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Hands a ConversationProvider with the conversations, the latest first, to callback.onSuccess. */
    public void loadConversation(final IUIKitCallBack callback) {
        final List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer());
            info.setId(c.getPeer());
            info.setTitle(profile != null && !profile.getNickName().isEmpty() ? profile.getNickName() : c.getPeer());
            info.setLastMessage(text(c.getLastMsg()));
            info.setLastMessageTime(c.getLastMsg().timestamp());
            info.setUnRead((int) c.getUnreadMessageNum());
            list.add(info);
        }
        updateUnreadTotal();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new ConversationProvider(list)));
        }
    }

    /** Adds a watcher and tells it the current total. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        synchronized (watchers) {
            if (watchers.contains(watcher)) {
                return;
            }
            watchers.add(watcher);
        }
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        synchronized (watchers) {
            watchers.remove(watcher);
        }
    }

    /** Sums the conversations' unread counts and tells the watchers when the total changed. */
    public void updateUnreadTotal() {
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            total += (int) c.getUnreadMessageNum();
        }
        if (total == unreadTotal) {
            return;
        }
        unreadTotal = total;
        final int count = total;
        new Handler(Looper.getMainLooper()).post(() -> {
            List<MessageUnreadWatcher> copy;
            synchronized (watchers) {
                copy = new ArrayList<>(watchers);
            }
            for (MessageUnreadWatcher w : copy) {
                w.updateUnread(count);
            }
        });
    }

    private static String text(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem e = msg.getElement(i);
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            }
        }
        return sb.toString();
    }
}
