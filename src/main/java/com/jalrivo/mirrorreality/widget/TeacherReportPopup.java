/*
 * Wraps the inflated report menu layout in a full-width, content-height, focusable PopupWindow
 * with its own animation style. SharePopup reads the menu view through getMenuView to attach
 * listeners to the report rows. A touch listener on the root view closes the popup when a finger
 * lifts below the inner list or to its left or right.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

public class TeacherReportPopup extends PopupWindow{
    private View	myMenuView;
    private Context myContext;
    private LayoutInflater inflater = null;
    private LinearLayout popupLL ;
    private View.OnClickListener itemOnClickListener;

    public TeacherReportPopup(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root is not attached until setContentView in setPopup.
        myMenuView = inflater.inflate(R.layout.teacher_popup_report, null);
        this.myContext = context;
        // initWidget must run before the touch listener fires, because the listener reads
        // popupLL's bounds.
        initWidget();
        setPopup();
    }

    public View getMenuView() {
        return myMenuView;
    }

    @SuppressWarnings("deprecation")
    private void setPopup() {

        this.setContentView(this.myMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        this.setAnimationStyle(R.style.Popupwindow);

        // 点击列表区域之外时关闭弹窗
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bounds are read at touch time, in the root view's coordinates; with a bottom of
                // 400, lifting at y 500 dismisses, while y 300 between left and right keeps the
                // popup open.
                int bottom = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();

                System.out.println("--popupLL.getBottom()--:" + popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //获取控件的左，右，上，下，位置，不在此内
                    if (y > bottom||(x<left)||x>right) {
                        System.out.println("---点击位置在列表下方--");
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, including the ones that do not dismiss.
                return true;
            }
        });

    }


    private void initWidget() {
        popupLL = myMenuView.findViewById(R.id.ll_popup);
    }
}
