package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

/**
 * Small centered tip: a picture and a line of text. A touch outside closes it; callers that want
 * it gone sooner call dismiss, which may come from a timer thread. builder() must run first.
 */
public class ShowTipDialog {
    private Context context;
    private Dialog dialog;
    private ImageView iv_tip;
    private TextView tv_tip;

    public ShowTipDialog(Context context) {
        this.context = context;
    }

    public ShowTipDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_tip, null);
        iv_tip = view.findViewById(R.id.iv_tip);
        tv_tip = view.findViewById(R.id.tv_tip);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public ShowTipDialog setView(int imgRes, String text) {
        iv_tip.setImageResource(imgRes);
        tv_tip.setText(text);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dialog.dismiss hands itself to the dialog's own thread when called from another one.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
