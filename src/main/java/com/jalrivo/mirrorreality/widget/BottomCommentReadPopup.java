package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

/**
 * Bottom menu for one of my comments: reply, read the article, report (or delete, the caller
 * relabels tv_report_pop) and cancel. The caller binds the rows through getMenuView.
 */
public class BottomCommentReadPopup extends PopupWindow {
    // 菜单View
    private View myMenuView;

    public BottomCommentReadPopup(Context context) {
        myMenuView = LayoutInflater.from(context).inflate(R.layout.popup_bottom_comment_read, null);
        setPopup();
    }

    public View getMenuView() {
        return myMenuView;
    }

    private void setPopup() {
        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background lets a touch outside the menu close it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Popupwindow);
    }
}
