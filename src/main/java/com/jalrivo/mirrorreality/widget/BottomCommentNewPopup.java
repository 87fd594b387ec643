package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

import java.util.List;

/**
 * Bottom menu for a tapped topic comment: reply, copy, delete, report and cancel. Delete shows for
 * authority "4" and report for "5" (the codes the post menus use); reply and copy always show.
 * A tap on any row but cancel hands the row and the comment it was built with to the listener.
 */
public class BottomCommentNewPopup extends PopupWindow implements View.OnClickListener {
    private OnBottomCommentNewPopup onBottomCommentNewPopup;
    private View myMenuView;
    private long postCommentId;
    private long commentId;
    private String comment;
    private int position;

    public BottomCommentNewPopup(Context context, long customerId, long postCommentId, long commentId,
                                 String comment, List<String> authorityList, int position) {
        this.postCommentId = postCommentId;
        this.commentId = commentId;
        this.comment = comment;
        this.position = position;
        myMenuView = LayoutInflater.from(context).inflate(R.layout.popup_bottom_comment_new, null);
        myMenuView.findViewById(R.id.rl_reply_pop).setOnClickListener(this);
        myMenuView.findViewById(R.id.rl_copy_pop).setOnClickListener(this);
        View delete = myMenuView.findViewById(R.id.rl_delete_pop);
        View report = myMenuView.findViewById(R.id.rl_report_pop);
        delete.setOnClickListener(this);
        report.setOnClickListener(this);
        myMenuView.findViewById(R.id.rl_dismiss_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both rows start hidden in the layout.
        if (authorityList != null) {
            if (authorityList.contains("4")) {
                delete.setVisibility(View.VISIBLE);
            }
            if (authorityList.contains("5")) {
                report.setVisibility(View.VISIBLE);
            }
        }

        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Popupwindow);
    }

    public void setOnBottomCommentNewPopup(OnBottomCommentNewPopup onBottomCommentNewPopup) {
        this.onBottomCommentNewPopup = onBottomCommentNewPopup;
    }

    @Override
    public void onClick(View v) {
        if (onBottomCommentNewPopup != null) {
            onBottomCommentNewPopup.onFinishClick(v, postCommentId, commentId, comment, position);
        }
    }

    public interface OnBottomCommentNewPopup {
        void onFinishClick(View v, Long postComId, Long comId, String comStr, int position);
    }
}
