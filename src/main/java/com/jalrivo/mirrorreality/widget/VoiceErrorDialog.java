/*
 * Builds a simple error dialog in steps: the constructor only reads the default display, and
 * builder() inflates the layout, creates the Dialog and sets its background to 60% of the display
 * width. setView, show and setCanceledOnTouchOutside use the views and dialog made by builder(),
 * so builder() must be called first. dismiss and isShowing also work before builder(), through
 * their null checks.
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

public class VoiceErrorDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout rl_bg;
    private TextView tv_next;
    private TextView tv_content;
    private ImageView iv_close;
    private Display display;

    public VoiceErrorDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

    }

    /**
     * Calling builder() again inflates a new layout and replaces the earlier dialog without
     * dismissing it.
     */
    public VoiceErrorDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_voiceerror, null);

        // 获取自定义Dialog布局中的控件
        rl_bg = view.findViewById(R.id.rl_bg);
        tv_next = view.findViewById(R.id.tv_next);
       iv_close = view.findViewById(R.id.iv_close);
       tv_content = view.findViewById(R.id.tv_content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        rl_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.6), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The caller's listener handles only the next button; the close icon always just dismisses the
     * dialog.
     */
    public VoiceErrorDialog setView(String content,View.OnClickListener listener) {
        tv_next.setOnClickListener(listener);
        tv_content.setText(content);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
}
