// Stand-in for XPopup's XPopupCallback (early 2.x form: no-argument show and dismiss callbacks).
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /** The popup is on screen and its own onShow() has run. */
    void onShow();

    /** The popup has left the screen and its own onDismiss() has run. */
    void onDismiss();
}
