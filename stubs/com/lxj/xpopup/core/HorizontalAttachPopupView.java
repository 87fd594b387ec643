// Stand-in for XPopup's HorizontalAttachPopupView: an attach popup beside its anchor, right of it when there is room.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    Point locate(Rect anchor, int overlayWidth, int overlayHeight) {
        boolean right = popupInfo.popupPosition == PopupPosition.Right
                || (popupInfo.popupPosition != PopupPosition.Left && anchor.right + getWidth() <= overlayWidth);
        return new Point(right ? anchor.right : anchor.left - getWidth(), anchor.centerY() - getHeight() / 2);
    }
}
