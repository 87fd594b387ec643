/*
 * Activity that plugs into BaseActivity's hooks without adding behaviour: its click, intent and
 * data hooks are empty and its layout id is 0.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.content.Intent;
import android.view.View;

import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

public class PublicTagActivity extends BaseActivity {
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }


}
