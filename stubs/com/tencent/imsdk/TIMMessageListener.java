// Stand-in for the Tencent IM SDK (TIM API): told of messages that arrive from other users.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the listener consumed the messages (later listeners are then skipped). */
    boolean onNewMessages(List<TIMMessage> msgs);
}
