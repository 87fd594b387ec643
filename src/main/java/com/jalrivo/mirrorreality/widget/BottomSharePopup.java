/*
 * Builds a share sheet whose WeChat, moments, link and search rows and close text all report to
 * one click listener supplied by the caller. The constructor stores that listener before
 * initWidget attaches it to the five views, and setPopup then configures the window. The window is
 * full width, wraps its height, does not take focus and sits on a translucent black background. It
 * closes when a touch is released outside the ll_popup content.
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

public class BottomSharePopup extends PopupWindow {
    /**
     * Public, unlike the other rows, so callers can reach these two rows directly.
     */
    public LinearLayout ll_share_link;//链接
    public LinearLayout ll_share_search;

    private LinearLayout ll_share_wx;//微信
    private LinearLayout ll_share_pyq;//朋友圈
    private TextView tv_close;//叉掉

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
     * The listener must be stored before initWidget runs, because initWidget attaches the field's
     * current value. Passing null leaves all five views without a click handler.
     */
    public BottomSharePopup(Context context, View.OnClickListener itemOnClickListener) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取布局文件
        myMenuView = inflater.inflate(R.layout.bottom_popup, null);
        myContext=context;
        //点击监听在创建时传入
        this.itemOnClickListener=itemOnClickListener;
        initWidget();
        setPopup();
    }



    /**
     * The window is non-focusable, so it does not take input focus from the window beneath. Its
     * background is black with alpha byte 0x33 as its comment calls half-transparent.
     */
    private void setPopup() {


        // 设置弹出窗体的View
        this.setContentView(myMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Popupwindow);

        // 抬起时点在内容布局之外则关闭弹窗
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bounds are read at touch time, after layout, so they reflect popupLL's actual
                // position inside the root.
                int bottom = popupLL.getBottom();
                int left =popupLL.getLeft();
                int right=popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                // A release below, left of or right of the content dismisses. The top edge is not
                // tested, and every touch is consumed.
                if (event.getAction() == MotionEvent.ACTION_UP && (y > bottom || x < left || x > right)) {
                    System.out.println("---点击位置在列表下方--");
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * All five views share one listener, so the caller must tell them apart by view id, for
     * example ll_share_wx or tv_close.
     */
    private void initWidget() {
        // 获取弹窗内的各个View
        ll_share_wx = (LinearLayout) myMenuView.findViewById(R.id.ll_share_wx);
        ll_share_pyq = (LinearLayout) myMenuView.findViewById(R.id.ll_share_pyq);
        ll_share_link = (LinearLayout) myMenuView.findViewById(R.id.ll_share_link);
        ll_share_search = (LinearLayout) myMenuView.findViewById(R.id.ll_share_search);
        tv_close = (TextView) myMenuView.findViewById(R.id.tv_close);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.ll_popup);

        ll_share_wx.setOnClickListener(itemOnClickListener);
        ll_share_pyq.setOnClickListener(itemOnClickListener);
        ll_share_link.setOnClickListener(itemOnClickListener);
        ll_share_search.setOnClickListener(itemOnClickListener);
        tv_close.setOnClickListener(itemOnClickListener);
    }
}
