package com.jalrivo.mirrorreality.ui.dialog;

import android.content.Context;

import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

/**
 * 拍照鉴定前询问：这次鉴定的是不是本人。选择后关闭，并回调对应的选项
 */
public class IsSelfDialog {

    private final DeleteRecordDialog dialog;

    /** onOther for "not me" (the form is filled in by hand), onSelf for "me" (the form shows my own data). */
    public IsSelfDialog(Context context, final OnChooseListener onOther, final OnChooseListener onSelf) {
        dialog = new DeleteRecordDialog(context).builder();
        dialog.setView("本次鉴定的是您本人吗？", "是本人", "不是本人", v -> {
            dialog.dismiss();
            onSelf.onChoose();
        }, v -> {
            dialog.dismiss();
            onOther.onChoose();
        });
        // An answer is needed, so tapping outside does not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public interface OnChooseListener {
        void onChoose();
    }
}
