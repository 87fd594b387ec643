/*
 * Intro screen with a don't-show-again tick and a confirm button. The tick state lives only in the
 * icon view's selected flag. Confirming reads that flag, writes the preference when it is ticked,
 * then opens the daily recommendations and closes.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.common.PxsjConstants;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.DailyWearFragment;
import com.jalrivo.mirrorreality.util.ConfigManager;

/**
 * Introduction to the AI daily outfit recommendation, shown from Discover while the
 * IS_SHOW_TIP_DAILY flag is on. The tick turns the flag off so Discover goes straight to the
 * recommendations next time; confirming opens them.
 */
public class AiRecomendActivity extends BaseActivity {

    private ImageView iv_select;
    private TextView tv_select;
    private TextView tv_ok;

    public static void start(Context context) {
        Intent starter = new Intent(context, AiRecomendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_recomend;
    }

    @Override
    protected void initData() {
        setTitle("AI每日推荐");
        iv_select = (ImageView) findViewById(R.id.iv_select);
        tv_select = (TextView) findViewById(R.id.tv_select);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        // Both the icon and its text toggle the tick, so either one can be tapped.
        iv_select.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
            case R.id.tv_select:
                // The selected flag is the only record of the tick; the icon is swapped to match
                // it.
                iv_select.setSelected(!iv_select.isSelected());
                iv_select.setImageResource(iv_select.isSelected() ? R.mipmap.ic_des_checked : R.mipmap.ic_des_unchecked);
                break;
            case R.id.tv_ok:
                // An unticked box leaves IS_SHOW_TIP_DAILY as it was, so the intro shows again
                // next time. This screen never sets it back to true.
                if (iv_select.isSelected()) {
                    ConfigManager.putBoolean(PxsjConstants.IS_SHOW_TIP_DAILY, false);
                }
                // Confirm opens the recommendations whatever the tick state is.
                DailyWearFragment.start(mContext);
                finish();
                break;
        }
    }
}
