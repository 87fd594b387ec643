/*
 * Lets the user view and change whether their consultation service is enabled, and jump to help or
 * to managing consultation types. initData loads the current price and status for the logged-in
 * user into the views. The right menu item posts the switch state back and closes the screen on
 * success. Clicks on the two rows, wired by the injector, dispatch to onClick.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.AdvisoryEntity;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.SwitchButton;

public class ConsultSettingActivity extends BaseActivity {

    @InjectView(R.id.rl_help)
    RelativeLayout rl_help;
    @InjectView(R.id.rl_manager)
    RelativeLayout rl_manager;
    @InjectView(R.id.switch_button)
    SwitchButton switchButton;
    @InjectView(R.id.tv_price)
    TextView tv_price;


    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_setting;
    }

    @Override
    protected void initData() {
        setTitle("咨询设置");
        setRight(R.menu.menu_right_save);
        getData();
    }

    /**
     * The user id is part of the path. A status of "1" checks the switch and any other value
     * unchecks it; the price is shown exactly as returned, with no unit added.
     */
    private void getData() {
        HttpClient.get("https://api.example/server/getAdvisorySetting/" + SPUtil.getUserId(mContext), null, AdvisoryEntity.class, new JsonCallback<AdvisoryEntity>() {
            @Override
            public void onSuccess(AdvisoryEntity bean) {
                super.onSuccess(bean);
                try {
                    tv_price.setText(bean.getData().getServerPrice());
                    switchButton.setChecked(bean.getData().getServerStatus().equals("1"));
                } catch (Exception e) {
                    // A null data object or status ends up here. A price that was already set
                    // stays, while the switch keeps its previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Only the status is sent; the price shown on this screen is never posted back.
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        // Checked maps to "1" and unchecked to "0", the same encoding that getData reads.
        params.put("serverStatus", switchButton.isChecked() ? "1" : "0");
        HttpClient.post("https://api.example/server/updateAdvisoryStatus", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                try {
                    T.showToastInGravity(mContext, Gravity.CENTER, "保存成功");
                    // The screen closes only in the success callback. If that callback never runs,
                    // the screen stays open and the user can save again.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.rl_help, R.id.rl_manager})
    @Override
    public void onClick(View view) {
        // Ids other than the two rows fall through with no action.
        switch (view.getId()) {
            case R.id.rl_help:
                HelpActivity.start(mContext);
                break;
            case R.id.rl_manager:
                ConsultTypeManageActivity.start(mContext);
                break;
        }
    }

    /**
     * Takes no extras; everything shown is loaded from the server in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ConsultSettingActivity.class);
        context.startActivity(starter);
    }
}
