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
 * Confirm dialog: optional title, a message, a confirm button and an optional cancel button. Both
 * buttons close the dialog before running their listener. builder() must run before the setters
 * and show; BaseActivity dismisses any that are still showing when it is destroyed.
 */
public class IOSAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_bg;
    private TextView tv_title, tv_msg, tv_positive, tv_negative;
    private Display display;

    public IOSAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public IOSAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios_alert, null);
        ll_bg = view.findViewById(R.id.ll_bg);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_positive = view.findViewById(R.id.tv_positive);
        tv_negative = view.findViewById(R.id.tv_negative);
        // Until a button is set, both close the dialog; the cancel one stays hidden.
        tv_positive.setOnClickListener(v -> dialog.dismiss());
        tv_negative.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        ll_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public IOSAlertDialog setTitle(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public IOSAlertDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public IOSAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        tv_positive.setText(text);
        tv_positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        tv_negative.setText(text);
        tv_negative.setVisibility(View.VISIBLE);
        tv_negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
