/*
 * A full-width popup window for the actions on a comment. It inflates my_comment_popup and routes
 * the clicks of all six rows to one handler, which passes the clicked view to
 * OnMorePopClickListener; the caller tells the rows apart by view id. The constructor binds the
 * rows, then finds the ll_popup container, then configures the window. The touch listener
 * installed last reads that container, so the order matters. A touch released outside the
 * container's left, right or bottom edge dismisses the popup.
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

public class MyCommentPopup extends PopupWindow implements View.OnClickListener{
	/**
	 * onClick uses this without a null check, so it must be set before the popup is shown.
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

	public MyCommentPopup(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.my_comment_popup, null);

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

		myContext = context;
		// initWidget must come before setPopup, because the touch listener set there reads popupLL
		// on every touch.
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
				// ll_popup spanning left 0, right 1080, bottom 600, a release at y 700 dismisses
				// and a release at (500, 500) does not.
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
				// Every touch is consumed, including ACTION_DOWN, so the listener keeps receiving
				// the stream up to ACTION_UP.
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
		onMorePopClickListener.onClickFinish(view);
	}
}
