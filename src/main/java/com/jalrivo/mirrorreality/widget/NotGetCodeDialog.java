package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

/**
 * Explains what to do when no SMS code arrives. builder() must run before setView and show, which
 * use the dialog and views it creates.
 */
public class NotGetCodeDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_bg;
    private TextView tv_know;
    private Display display;

    public NotGetCodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NotGetCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_not_get_code, null);
        ll_bg = view.findViewById(R.id.ll_bg);
        tv_know = view.findViewById(R.id.tv_know);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        ll_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * The listener goes on the confirm button as given; the dialog does not close itself.
     */
    public NotGetCodeDialog setView(View.OnClickListener knowClickListener) {
        tv_know.setOnClickListener(knowClickListener);
        return this;
    }
}
