// Stand-in for the Tencent IM SDK (TIM API): kind of a conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
