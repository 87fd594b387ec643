/*
 * Shows a full-width share popup whose two share rows and close text all report clicks to one
 * listener that the caller passes in. The constructor first inflates the layout, then initWidget
 * finds the views and wires the listener, then setPopup installs the content and window settings.
 * setPopup's touch handler reads popupLL, so initWidget has to run before any touch arrives.
 * Releasing a touch below the ll_popup panel, or left or right of it, dismisses the window.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class InviteISharePopup extends PopupWindow {
    private TextView tv_close;
    private LinearLayout ll_share_wx, ll_share_pyq;
    private LayoutInflater inflater = null;
    private View myMenuView;
    private Context myContext;
    private LinearLayout popupLL;
    /**
     * Shared by all three clickable views, so this one listener receives every click in the popup.
     */
    private View.OnClickListener itemOnClickListener;

    @SuppressWarnings("deprecation")
    public InviteISharePopup(Context context, View.OnClickListener itemsOnClick) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.bottom_invite_share_popup, null);
        myContext = context;
        itemOnClickListener = itemsOnClick;
        initWidget();
        setPopup();
    }

    @SuppressWarnings("deprecation")
    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left unfocusable, and the touch listener below handles dismissal by touch position.
        setFocusable(false);
        // Translucent black backdrop, alpha 0x33, behind the content.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.Popupwindow);
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int bottom = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:" + popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                // 如果点击位置在监控View的可视范围之外则dismiss
                if ((event.getAction() == MotionEvent.ACTION_UP) && ((y > bottom) || (x < left) || (x > right))) {
                    System.out.println("---点击位置在列表下方--");
                    InviteISharePopup.this.dismiss();
                }
                // Returning true consumes every touch on the root view, including ACTION_DOWN, so
                // the later events of the gesture, such as ACTION_UP, keep arriving here.
                return true;
            }
        });
    }

    // 初始化
    private void initWidget() {
        ll_share_wx = (LinearLayout) myMenuView.findViewById(R.id.ll_share_wx);
        ll_share_pyq = (LinearLayout) myMenuView.findViewById(R.id.ll_share_pyq);
        tv_close = (TextView) myMenuView.findViewById(R.id.tv_close);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.ll_popup);

        ll_share_wx.setOnClickListener(itemOnClickListener);
        ll_share_pyq.setOnClickListener(itemOnClickListener);
        tv_close.setOnClickListener(itemOnClickListener);
    }
}
