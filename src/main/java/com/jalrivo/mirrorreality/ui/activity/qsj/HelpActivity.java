package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * Help for the stylist's consult settings (opened from ConsultSettingActivity's help row): what
 * the switch, the price and the type management do. The text is in the layout.
 */
public class HelpActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, HelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        setTitle("帮助");
    }

    @Override
    public void onClick(View v) {
    }
}
