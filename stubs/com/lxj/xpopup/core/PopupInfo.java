// Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public boolean isCenterHorizontal = false;
    /** The view an attach popup opens next to; null places it in the middle. */
    public View atView;
    /** Null lets the popup choose (attach: below when there is room; drawer: left). */
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
