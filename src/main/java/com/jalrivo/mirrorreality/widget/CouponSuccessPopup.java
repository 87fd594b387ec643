/*
 * A centred popup built from the coupon_success_popup layout, wired the same way as the other
 * coupon popup. onShow hands the confirm button the constructor's listener and makes the close
 * icon dismiss the popup.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalrivo.mirrorreality.R;

public class CouponSuccessPopup extends CenterPopupView {

    private Context mContext;
    private int state;
    private TextView tv_confirm;
    private boolean isComment = false;
    private View.OnClickListener listener;

    public CouponSuccessPopup(@NonNull Context context, View.OnClickListener nextClickListener) {
        super(context);
        mContext = context;
        this.listener = nextClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.coupon_success_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();
        tv_confirm = (TextView) findViewById (R.id.tv_confirm);

        // The popup stays open after a confirm tap unless the caller's listener dismisses it.
        tv_confirm.setOnClickListener (listener);
        // Dismissal from the close icon does not call the caller's listener, so the caller sees
        // only confirm taps.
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
