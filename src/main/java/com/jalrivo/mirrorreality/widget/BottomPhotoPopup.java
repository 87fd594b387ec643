/*
 * Builds a full-width, wrap-height popup window from the photo layout, with a transparent
 * background, focus and a slide animation. The constructor inflates the layout, finds the ll_popup
 * content and then configures the window. A touch listener on the root closes the window when a
 * touch is released outside the content. No item listeners are set here, so callers reach the
 * buttons through getMenuView.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrivo.mirrorreality.R;

public class BottomPhotoPopup extends PopupWindow {



    //子布局popuLL
    private LinearLayout popupLL;
    // 填充器
    private LayoutInflater inflater = null;
    // 菜单View
    private View myMenuView;
    // 上下文
    private Context myContext;
    private View.OnClickListener itemOnClickListener;
    /**
     * Inflating with a null parent drops the root's layout params, so the size comes only from
     * setPopup's MATCH_PARENT by WRAP_CONTENT.
     */
    public BottomPhotoPopup(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取布局文件
        myMenuView = inflater.inflate(R.layout.bottom_popup_photo, null);

        myContext=context;

        initWidget();
        setPopup();
    }
    public View getMenuView() {
        return myMenuView;
    }


    private void setPopup() {
        // 设置弹出窗体的View
        this.setContentView(myMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Popupwindow);

        // 抬起时点在内容布局之外则关闭弹窗
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are relative to the root view, so they compare directly with
                // popupLL's bounds inside it.
                int bottom = popupLL.getBottom();
                int left =popupLL.getLeft();
                int right=popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only a release counts. With content at left 0, right 1080 and bottom 600, a
                // release at y 700 dismisses. The top edge is not tested, so a release above the
                // content keeps the window open. Returning true consumes every touch on the root.
                if (event.getAction() == MotionEvent.ACTION_UP && (y > bottom || x < left || x > right)) {
                    System.out.println("---点击位置在列表下方--");
                    dismiss();
                }
                return true;
            }
        });

    }
    private void initWidget() {
        // 获取弹窗内容布局View
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.ll_popup);
    }
}
