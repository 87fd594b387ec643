package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

/**
 * Shows an example of how to write a consultation request, opened from the consult forms
 * (PayConsultActivity's tip menu, PayInfoActivity's example link). The example text is in the
 * layout.
 */
public class AddExampleActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AddExampleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_example;
    }

    @Override
    protected void initData() {
        setTitle("填写示例");
    }

    @Override
    public void onClick(View v) {
    }
}
