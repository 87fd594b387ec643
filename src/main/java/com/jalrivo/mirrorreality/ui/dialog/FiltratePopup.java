/*
 * A pop-up attached to an anchor view that offers three filter rows and records which one was
 * tapped. onCreate finds the three rows and onShow gives each a click handler. Each handler stores
 * 1, 2 or 3 in state and then dismisses the popup. Callers read the choice through getState
 * afterwards; it stays -1 if the popup closes without a tap.
 */
package com.jalrivo.mirrorreality.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.jalrivo.mirrorreality.R;

/**
 *筛选弹窗
 */
public class FiltratePopup extends AttachPopupView {
    private int state = -1;//-1未选择任何内容，1、2、3对应三个筛选项

    /**
     * These rows are looked up in onCreate, so they exist only once the layout has been inflated;
     * onShow relies on that order.
     */
    private LinearLayout ll_filtrate_1,ll_filtrate_2,ll_filtrate_3;

    public FiltratePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_filtrate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ll_filtrate_1 = findViewById(R.id.ll_filtrate_1);
        ll_filtrate_2 = findViewById(R.id.ll_filtrate_2);
        ll_filtrate_3 = findViewById(R.id.ll_filtrate_3);
    }

    @Override
    protected void onShow() {
        super.onShow();

        // The listeners are set again on every showing, but setOnClickListener replaces the
        // previous listener, so handlers do not stack up.
        ll_filtrate_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is written before dismiss so that anything reading getState once the popup
                // closes sees the new choice.
                state = 1;
                dismiss();
            }
        });

        ll_filtrate_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 2;
                dismiss();
            }
        });

        ll_filtrate_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 3;
                dismiss();
            }
        });
    }

    /**
     * state is never reset, so a later showing keeps the previous choice until another row is
     * tapped.
     */
    public int getState(){
        return state;
    }
}
