package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;

import com.jalrivo.mirrorreality.R;

/**
 * The screens' confirm dialog; BaseActivity dismisses any that are still showing when it is destroyed.
 */
public class IOSAlertDialog extends Dialog {

    public IOSAlertDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }
}
