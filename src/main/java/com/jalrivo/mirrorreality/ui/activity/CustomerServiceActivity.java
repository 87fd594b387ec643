/*
 * Sets up a screen titled 我的客服 with dark status-bar text, and wires one clickable row that opens
 * the feedback screen.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * 我的客服：说明客服的联系方式，问题通过留言反馈（FeedbackActivity）交给客服。
 */
public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initData() {
        setTitle("我的客服");
        // The activity itself is the listener here, so a tap on this row reaches onClick below.
        findViewById(R.id.tv_service_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only this id is handled; a click from any other view falls through with no action.
        if (v.getId() == R.id.tv_service_feedback) {
            startActivity(new Intent(mContext, FeedbackActivity.class));
        }
    }
}
