// Stand-in for XPopup's AttachPopupView: a popup placed below (or above) the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    /** Background drawn behind the popup's layout; null keeps the layout's own. */
    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    void initPopupContent() {
        Drawable background = getPopupBackground();
        if (background != null) {
            setBackground(background);
        }
    }

    @Override
    FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    void placePopup(View overlay) {
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        View anchor = popupInfo.atView;
        Point p;
        // With no anchor, or an anchor that is not attached, this stub centres the popup, whereas
        // XPopup's AttachPopupView throws an IllegalArgumentException when neither an anchor view
        // nor a touch point was set.
        if (anchor == null || !anchor.isAttachedToWindow()) {
            p = new Point((width - getWidth()) / 2, (height - getHeight()) / 2);
        } else {
            int[] anchorOnScreen = new int[2];
            int[] overlayOnScreen = new int[2];
            anchor.getLocationOnScreen(anchorOnScreen);
            overlay.getLocationOnScreen(overlayOnScreen);
            int left = anchorOnScreen[0] - overlayOnScreen[0];
            int top = anchorOnScreen[1] - overlayOnScreen[1];
            p = locate(new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight()), width, height);
            p.offset(popupInfo.offsetX, popupInfo.offsetY);
        }
        setTranslationX(Math.max(0, Math.min(p.x, width - getWidth())));
        setTranslationY(Math.max(0, Math.min(p.y, height - getHeight())));
    }

    /** Top-left corner of the popup next to the anchor, before the builder's offsets. */
    Point locate(Rect anchor, int overlayWidth, int overlayHeight) {
        int x = popupInfo.isCenterHorizontal ? anchor.centerX() - getWidth() / 2 : anchor.left;
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + getHeight() > overlayHeight);
        return new Point(x, above ? anchor.top - getHeight() : anchor.bottom);
    }
}
