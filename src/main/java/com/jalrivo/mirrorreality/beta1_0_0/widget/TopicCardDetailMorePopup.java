/*
 * A full-width popup window of actions on a topic card. Each row is shown only when a matching
 * authority code appears in the list given to the constructor. All six rows, including cancel,
 * send clicks to one handler that passes the clicked view to OnMorePopClickListener, so the caller
 * tells the rows apart by view id. The constructor binds the rows, applies the codes, finds the
 * ll_popup container, and then configures the window. The touch listener added last reads that
 * container. A touch released past the container's left, right or bottom edge dismisses the popup.
 */
package com.jalrivo.mirrorreality.beta1_0_0.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalrivo.mirrorreality.R;

import java.util.List;

public class TopicCardDetailMorePopup extends PopupWindow implements View.OnClickListener{
	/**
	 * onClick uses this without a null check, so it must be set before any row can be tapped.
	 */
	private OnMorePopClickListener onMorePopClickListener;

	private RelativeLayout rl_set_top;
	private RelativeLayout rl_cancel_top;
	private RelativeLayout rl_delete;
	private RelativeLayout rl_report;
	private RelativeLayout rl_share;
	private RelativeLayout rl_cancel;
	private LayoutInflater inflater = null;

	private LinearLayout popupLL;
	private View.OnClickListener itemOnClickListener;
	private View myMenuView;
	private Context myContext;

	/**
	 * The list must not be null, because the loop iterates it directly; an empty list leaves every
	 * row as the layout defines it.
	 */
	public TopicCardDetailMorePopup(Context context, List<String> authorityList) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.topic_card_detail_popup, null);

		rl_set_top=myMenuView.findViewById(R.id.rl_set_top);
		rl_cancel_top=myMenuView.findViewById(R.id.rl_cancel_top);
		rl_delete=myMenuView.findViewById(R.id.rl_delete);
		rl_report=myMenuView.findViewById(R.id.rl_report);
		rl_share=myMenuView.findViewById(R.id.rl_share);
		rl_cancel=myMenuView.findViewById(R.id.rl_cancel);

		rl_set_top.setOnClickListener(this);
		rl_cancel_top.setOnClickListener(this);
		rl_delete.setOnClickListener(this);
		rl_report.setOnClickListener(this);
		rl_share.setOnClickListener(this);
		rl_cancel.setOnClickListener(this);

        // Codes only ever show rows and never hide them. For example, ["1","4","6"] shows set top,
        // delete and share. "3" and unknown codes change nothing, repeats are harmless, and a null
        // element throws in the String switch. rl_cancel is never affected.
        for (String authority : authorityList) {
            switch (authority) {
                case "1":
					rl_set_top.setVisibility(View.VISIBLE);
                    break;
                case "2":
					rl_cancel_top.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    break;
                case "4":
					rl_delete.setVisibility(View.VISIBLE);
                    break;
                case "5":
					rl_report.setVisibility(View.VISIBLE);
                    break;
                case "6":
					rl_share.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;


            }
        }


		myContext = context;
		// initWidget must run before setPopup, because the touch listener installed there reads
		// popupLL on every touch.
		initWidget();
		setPopup();

	}

	public View getMenuView(){
		return myMenuView;
	}
	private void setPopup() {
		this.setContentView(myMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable window takes input focus, so it receives key events such as back while
		// shown.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.Popupwindow);
		myMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Bounds are read on each touch, in the root view's coordinates. For example, with
				// ll_popup spanning left 0, right 1080, bottom 600, a release at y 650 dismisses;
				// above the container there is no edge check, so a release there does not.
				int bottom = popupLL.getBottom();
				int left = popupLL.getLeft();
				int right = popupLL.getRight();
				System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > bottom||x<left||x>right) {
						System.out.println("---点击位置在列表下方--");
						dismiss();
					}
				}
				// Consuming ACTION_DOWN as well keeps the ACTION_UP of the same gesture coming to
				// this listener.
				return true;
			}
		});
	}
	private void initWidget(){
		popupLL = (LinearLayout) myMenuView.findViewById(R.id.ll_popup);
	}

	public void setOnMorePopClickListener(OnMorePopClickListener onMorePopClickListener) {
		this.onMorePopClickListener = onMorePopClickListener;
	}

	public interface OnMorePopClickListener {
		void onClickFinish(View v);
	}

	@Override
	public void onClick(View view) {
		// Rows hidden by the authority codes cannot be clicked, so only visible actions and cancel
		// reach the listener.
		onMorePopClickListener.onClickFinish(view);
	}
}
