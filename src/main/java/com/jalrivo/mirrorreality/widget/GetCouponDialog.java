/*
 * A Dialog with a text field and cancel and send buttons, whose actions reach the caller through
 * two optional listener interfaces set with chainable setters. onCreate inflates
 * dialog_get_coupon, centres the window, turns off dimming behind it and makes its background
 * transparent. On Lollipop and later it also lets the content extend under a transparent status
 * bar. Send passes the field's current text to the listener.
 */
package com.jalrivo.mirrorreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class GetCouponDialog extends Dialog {
    EditText ev_sendTip;
    private Context context;
    private int layoutResID;
    TextView btn_cancel, btn_send;
    /**
     * Both listeners are null-checked at tap time, so a button whose listener was never set does
     * nothing.
     */
    private onCancelClickListener cancelClickListener;
    private onSendClickListener sendClickListener;

    public interface onCancelClickListener{
        void onCancelClick();
    }

    /**
     * Returns this so setters can be chained; it can be called before or after show because the
     * value is only read when a button is tapped.
     */
    public GetCouponDialog setCancelClickListener(onCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public interface onSendClickListener{
        void onSendClick(String content);
    }

    public GetCouponDialog setSendClickListener(onSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
        return this;
    }

    public GetCouponDialog(Context context, int layoutResID) {
        // Uses a fixed theme from the app's styles.
        super(context, R.style.Dialog_black_with_transparent);
        this.context = context;
        this.layoutResID = layoutResID;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the views below exist only from then
        // on.
        setContentView(R.layout.dialog_get_coupon);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        // A transparent window background leaves only the layout's own background visible.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        ev_sendTip = (EditText)  findViewById (R.id.ev_tips);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_send = (TextView) findViewById(R.id.btn_send);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on either button, so the listener must close
                // it if needed.
                if(cancelClickListener!=null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sendClickListener!=null) {
                    // Text is read when send is tapped, so it reflects the latest input; an empty
                    // field gives an empty string.
                    sendClickListener.onSendClick(ev_sendTip.getText().toString());
                }
            }
        });

        // setStatusBarColor exists only from API 21, which this check guards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Together these flags let the layout extend under the status bar while keeping stable
            // insets, and the transparent bar colour lets that layout show through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
