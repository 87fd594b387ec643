/*
 * Result screen shown after a paid order. initData posts one PaySuccessEvent each time the screen
 * is created, and each button closes the screen, one after first opening the consultation list.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.interfaces.PaySuccessEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by the pay popup once an order is paid. Shows the result, tells the stylist pages
 * (PaySuccessEvent subscribers) to reload, and leads on to the user's consultations.
 */
public class PaySuccessActivity extends BaseActivity {

    private TextView tv_to_consult;
    private TextView tv_back;

    public static void start(Context context) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        setTitle("支付结果");
        tv_to_consult = (TextView) findViewById(R.id.tv_to_consult);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_to_consult.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        // Posted as a plain event, not a sticky one, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_consult:
                // The consultation list opens before this screen finishes, so going back from it
                // does not return here.
                MyConsultActivity.start(mContext);
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
