/*
 * Provides a centered, transparent-backed dialog with a text field and send and cancel buttons,
 * reporting clicks through two optional callback interfaces. The views are looked up in onCreate,
 * which Dialog runs on first show, so they are null before that. Each click handler reads its
 * listener field when clicked, so listeners may be set before or after showing.
 */
package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class SendMeasureDialog extends Dialog {
    private Context context;
    private int layoutResID;
    private onCancelClickListener cancelClickListener;
    private onSendClickListener sendClickListener;
    /**
     * Package-private so code in this package can read the entered text once the dialog has been
     * created.
     */
    EditText ev_sendTip;
    TextView btn_send;
    TextView btn_cancel;

    public SendMeasureDialog setCancelClickListener(onCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public SendMeasureDialog setSendClickListener(onSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
        return this;
    }

    public SendMeasureDialog(Context context, int layoutResID ) {
        super(context, R.style.Dialog_black_with_transparent);
        this.context = context;
        this.layoutResID = layoutResID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_measure);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setAttributes(params);
        // A transparent window background lets the layout's own shape show, without the default
        // dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        ev_sendTip = (EditText) findViewById(R.id.ev_tips);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_send = (TextView) findViewById(R.id.btn_send);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the click does nothing, and the dialog does not dismiss
                // itself in either case.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendClickListener != null) {
                    sendClickListener.onSendClick();
                }
            }
        });
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }
    public interface onSendClickListener {
        void onSendClick();
    }

}
