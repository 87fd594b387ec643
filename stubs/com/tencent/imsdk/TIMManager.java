// Stand-in for the Tencent IM SDK (TIM API), whose served build needs native libraries: login with the id and
// signature the app's backend gave, and the user's conversations and messages kept in memory on this device.
// Callbacks run on the main looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private String loginUser = "";
    private TIMOfflinePushToken offlinePushToken;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for a non-empty id and signature; another user's login starts with no conversations. */
    public void login(String identifier, String userSig, final TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> cb.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty"));
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser)) {
                clear();
            }
            loginUser = identifier;
        }
        post(cb::onSuccess);
    }

    public void logout(final TIMCallBack cb) {
        synchronized (this) {
            loginUser = "";
            clear();
        }
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The conversation with this peer, made when first asked for. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(peer, c);
        }
        return c;
    }

    /** The conversations that hold a message, the latest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.getLastMsg() != null) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Hands the vendor push token to the IM service (kept here; nothing is pushed on this device). */
    public void setOfflinePushToken(TIMOfflinePushToken token, final TIMCallBack cb) {
        if (getLoginUser().isEmpty()) {
            post(() -> cb.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        offlinePushToken = token;
        post(cb::onSuccess);
    }

    /**
     * The way in for the other side of a conversation (the IM service delivering what a peer sent): the message
     * is added to the conversation with that peer as unread, and the message listeners are told on the main looper.
     */
    public void receiveMessage(String peer, final TIMMessage msg) {
        msg.self = false;
        getConversation(TIMConversationType.C2C, peer).add(msg);
        post(() -> {
            List<TIMMessageListener> listeners;
            synchronized (TIMManager.this) {
                listeners = new ArrayList<>(messageListeners);
            }
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(Collections.singletonList(msg))) {
                    break;
                }
            }
        });
    }

    private void clear() {
        conversations.clear();
        offlinePushToken = null;
        TIMFriendshipManager.getInstance().clear();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
