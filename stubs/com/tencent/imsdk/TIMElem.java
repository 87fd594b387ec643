// Stand-in for the Tencent IM SDK (TIM API): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
}
