/*
 * Wraps a Dialog offering photo options: a self button, an other button, a quick button, and a
 * close icon. builder() inflates the layout and creates the dialog, and setView attaches the four
 * click handlers. builder() must be called before show, setView or setCanceledOnTouchOutside,
 * which use the dialog and views without null checks; dismiss, isShowing and quickNotShow tolerate
 * a missing dialog.
 */
package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class SelectPhotoWayDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_self;
    private TextView tv_other;
    private TextView tv_quick;
    private ImageView iv_close;
    private RelativeLayout rl_bg;
    private Display display;

    public SelectPhotoWayDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Only used to size the dialog background in builder().
        display = windowManager.getDefaultDisplay();
    }

    public SelectPhotoWayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_selectphotoway, null);
        // 获取自定义Dialog布局中的控件
        rl_bg=view.findViewById(R.id.rl_bg);
        tv_self = (TextView) view.findViewById(R.id.tv_self);
        tv_other = (TextView) view.findViewById(R.id.tv_other);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_quick = (TextView) view.findViewById(R.id.tv_quick);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        rl_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Hides the quick option with GONE, so it takes no space in the layout; it does nothing before
     * builder() has run.
     */
    public void quickNotShow(){
        if (dialog != null) {
            if (tv_quick != null) {
                tv_quick.setVisibility(View.GONE);
            }
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show() {
        dialog.show();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Each listener replaces any earlier one on its view; the wrapper never dismisses itself, so
     * the close listener must call dismiss if the dialog should close.
     */
    public SelectPhotoWayDialog setView(View.OnClickListener selfClickListener, View.OnClickListener otherClickListener,
                                   View.OnClickListener closeClickListener,View.OnClickListener quickClickListener) {
        // 设置按钮的事件监听
        tv_self.setOnClickListener(selfClickListener);
        tv_other.setOnClickListener(otherClickListener);
        iv_close.setOnClickListener(closeClickListener);
        tv_quick.setOnClickListener(quickClickListener);
        return this;

    }
}
