/*
 * Builds a bottom menu for one post from its authority codes, then reports taps to the screen that
 * showed it. The constructor inflates the layout and wires each action row to this popup's
 * onClick. It then reveals rows per code and sets the window's size and touch behaviour. The
 * caller sets the listener and shows the popup. onClick passes on the tapped view with the
 * position fixed at construction; it does not dismiss, so closing after an action is up to the
 * caller.
 */
package com.jalrivo.mirrorreality.ModuleTopic.widget;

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
 * Bottom "more" menu of a post in a list. The post's authority codes reveal its rows: "1" pin,
 * "2" unpin, "4" delete, "5" report, "6" share. A tap on a row hands the row and the post's list
 * position to the listener; cancel only closes the menu.
 */
public class FashionTopicListMorePopup extends PopupWindow implements View.OnClickListener {
    private OnMorePopupClickFinishListener onMorePopupClickFinishListener;
    private View myMenuView;
    /**
     * Fixed at construction and never updated; the listener always gets this value.
     */
    private int position;

    public FashionTopicListMorePopup(Context context, List<String> authorityList, int position) {
        this.position = position;
        myMenuView = LayoutInflater.from(context).inflate(R.layout.popup_fashion_topic_list_more, null);
        View rl_set_top = myMenuView.findViewById(R.id.rl_set_top);
        View rl_cancel_top = myMenuView.findViewById(R.id.rl_cancel_top);
        View rl_delete = myMenuView.findViewById(R.id.rl_delete);
        View rl_report_pop = myMenuView.findViewById(R.id.rl_report_pop);
        View rl_share = myMenuView.findViewById(R.id.rl_share);
        rl_set_top.setOnClickListener(this);
        rl_cancel_top.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        rl_report_pop.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        // Cancel has its own listener, so its tap never reaches onClick or the caller.
        myMenuView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every row but cancel starts hidden in the layout; unknown codes show nothing.
        if (authorityList != null) {
            // Codes only make rows visible and never hide one, so repeated codes just show the
            // same row again.
            for (String authority : authorityList) {
                switch (authority) {
                    case "1":
                        rl_set_top.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        rl_cancel_top.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        rl_delete.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        rl_report_pop.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        rl_share.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        this.setContentView(myMenuView);
        // Full screen width, and height of the rows that are visible.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup before it reaches the activity.
        this.setFocusable(true);
        // A background, even a transparent one, together with outside-touchable lets a tap outside
        // the menu close it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Popupwindow);
    }

    public void setOnMorePopupClickFinishListener(OnMorePopupClickFinishListener onMorePopupClickFinishListener) {
        this.onMorePopupClickFinishListener = onMorePopupClickFinishListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on action rows do nothing and the menu stays open.
        if (onMorePopupClickFinishListener != null) {
            onMorePopupClickFinishListener.onMorePopupClickFinish(v, position);
        }
    }

    public interface OnMorePopupClickFinishListener {
        /**
         * v is the tapped row, so callers tell actions apart by comparing v.getId() with the row
         * ids.
         */
        void onMorePopupClickFinish(View v, int position);
    }
}
