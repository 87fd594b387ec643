// Stand-in for XPopup's PopupPosition: the side of the anchor (attach popups) or screen (drawers) a popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
