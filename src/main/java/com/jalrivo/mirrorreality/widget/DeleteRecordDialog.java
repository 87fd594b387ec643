/*
 * Wraps a platform Dialog inflated from dialog_deleterecord, with a message, a confirm button and
 * a close button. The constructor only captures the default display. builder() inflates the view,
 * creates the Dialog and sizes its background to 90% of the screen width. builder() must therefore
 * run before show, setCanceledOnTouchOutside or either setView, which all use objects it creates.
 * dismiss and isShowing check for a missing dialog and do nothing in that case.
 */
package com.jalrivo.mirrorreality.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class DeleteRecordDialog {
    private Context context;
    /**
     * Stays null until builder() runs; each builder() call replaces it with a new Dialog.
     */
    private Dialog dialog;
    private RelativeLayout rl_bg;
    private TextView tv_confirm, tv_close, tv_content;
    /**
     * Captured in the constructor and read in builder() to size the background to the screen
     * width.
     */
    private Display display;

    /**
     * Suppresses lint's WrongConstant check for this constructor.
     */
    @SuppressLint("WrongConstant")
    public DeleteRecordDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so calls can be chained, as in builder().setView(...).show().
     */
    public DeleteRecordDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_deleterecord, null);
        // 获取自定义Dialog布局中的控件
        rl_bg = view.findViewById(R.id.rl_bg);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_close = view.findViewById(R.id.tv_close);
        tv_content = view.findViewById(R.id.tv_content);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        Point p = new Point();
        display.getSize(p);
        // The width is 90% of the display width and the height wraps the content; for example, a
        // display 1080 px wide gives 972 px.
        rl_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (p.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        // Returns false when builder() was never called, because no dialog exists yet.
        return false;
    }

    public void show() {
        // Requires builder() first; dialog is null until then.
        dialog.show();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * The given listeners replace the button actions, and neither dismisses the dialog on its own,
     * so callers that want the dialog to close must call dismiss() in them.
     */
    public DeleteRecordDialog setView(String content, View.OnClickListener onNextClickListener, View.OnClickListener onCloseClickListener) {
        tv_content.setText(content);
        tv_confirm.setOnClickListener(onNextClickListener);
        tv_close.setOnClickListener(onCloseClickListener);
        return this;
    }
    /**
     * Works like the three-argument form but also sets the confirm and close labels.
     */
    public DeleteRecordDialog setView(String content,String sure, String no,View.OnClickListener onNextClickListener, View.OnClickListener onCloseClickListener) {
        tv_content.setText(content);
        tv_confirm.setText(sure);
        tv_close.setText(no);
        tv_confirm.setOnClickListener(onNextClickListener);
        tv_close.setOnClickListener(onCloseClickListener);
        return this;
    }
}
