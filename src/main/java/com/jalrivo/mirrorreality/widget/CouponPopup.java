/*
 * A centred popup built from the coupon_popup layout with a confirm button and a close icon. In
 * onShow the confirm button gets the listener passed to the constructor, and the close icon gets a
 * handler that dismisses the popup.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalrivo.mirrorreality.R;

public class CouponPopup extends CenterPopupView {

    private Context mContext;
    private int state;
    private TextView tv_confirm;
    private boolean isComment = false;
    private View.OnClickListener listener;

    public CouponPopup(@NonNull Context context, View.OnClickListener nextClickListener) {
        super(context);
        mContext = context;
        this.listener = nextClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.coupon_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();
        tv_confirm = (TextView) findViewById (R.id.tv_confirm);

        // Confirm only calls the caller's listener and does not dismiss, so closing after confirm
        // is up to that listener.
        tv_confirm.setOnClickListener (listener);
        // The close icon is the only control here that dismisses the popup by itself.
        findViewById (R.id.iv_dismiss).setOnClickListener (new OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ();
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
