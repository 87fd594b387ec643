// Stand-in for the Tencent IM SDK (TIM API): a conversation with one peer, its messages and unread count kept in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Sends a message from the logged-in user; it is added to this conversation. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (msg.getElementCount() == 0) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "empty message"));
            return;
        }
        msg.self = true;
        add(msg);
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    /** Up to count messages older than lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> page = new ArrayList<>();
        synchronized (messages) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        TIMManager.post(() -> cb.onSuccess(page));
    }

    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Marks every message up to lastRead (null: all) as read. */
    public void setReadMessage(TIMMessage lastRead, final TIMCallBack cb) {
        synchronized (messages) {
            int end = lastRead == null ? messages.size() : messages.indexOf(lastRead) + 1;
            unread = 0;
            for (int i = Math.max(end, 0); i < messages.size(); i++) {
                if (!messages.get(i).self) {
                    unread++;
                }
            }
        }
        if (cb != null) {
            TIMManager.post(cb::onSuccess);
        }
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        synchronized (messages) {
            messages.add(msg);
            if (!msg.self) {
                unread++;
            }
        }
    }
}
