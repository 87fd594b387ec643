/*
 * Shows a full-width, wrap-height, focusable dropdown window of the topic search layout. The
 * constructor inflates the layout, finds the inner list container, then configures the window. The
 * root view's touch listener consumes every touch and dismisses on release when the touch falls
 * outside that container's bounds.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

public class SearchTopicPopup extends PopupWindow{
    private Context myContext;
    private View myMenuView;
    /**
     * Set by initWidget; the touch listener reads its edges at touch time, so they reflect its
     * laid-out position.
     */
    private LinearLayout popupLL;
    private LayoutInflater inflater = null;
    private View.OnClickListener itemOnClickListener;

    public SearchTopicPopup(final Context context){

        inflater =(LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.search_popup_topic, null);
        myContext = context;

        initWidget();
        setPopup();

    }
    public View getMenuView() {
        return myMenuView;
    }

    private void setPopup() {
        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take key and touch focus, so back presses go to it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.Popupwindow);

        // Dismiss when a touch is released outside the list area
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int bottom = popupLL.getBottom();
                int left=popupLL.getLeft();
                int right=popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());

                int y=(int) event.getY();
                int x=(int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with the container spanning x 0 to 1080 and ending at y 600,
                    // releasing at y 700 dismisses, while releasing at y 300 inside that width
                    // does not. A touch above the container's top edge is not tested.
                    if (y>bottom || x<left || x>right) {
                        System.out.println("---点击位置在列表下方--");
                        dismiss();
                    }
                }
                // Returning true consumes every event on the root view, including those that do
                // not dismiss.
                return true;
            }
        });

    }

    private void initWidget() {
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.ll_popup);

    }
}
