package com.jalrivo.mirrorreality.ModuleTopic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

/**
 * Bottom list of report reasons for a post or comment (false content, illegal, plagiarism, other)
 * and cancel. The caller binds each row to its report through getMenuView.
 */
public class TopicReportPopup extends PopupWindow {
    // 菜单View
    private View myMenuView;

    public TopicReportPopup(Context context) {
        myMenuView = LayoutInflater.from(context).inflate(R.layout.popup_topic_report, null);
        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background lets a touch outside the list close it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Popupwindow);
    }

    public View getMenuView() {
        return myMenuView;
    }
}
