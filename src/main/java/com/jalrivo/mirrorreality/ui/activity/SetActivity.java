/*
 * A settings screen that sends four rows to their own screens through one shared onClick. The only
 * state from outside is the "mobile" extra, which is read before the layout is set, and the
 * account row depends on it. Logout asks for confirmation first, through a dialog that is kept in
 * a field.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

/**
 * 设置：账号安全、意见反馈、关于、退出登录。
 * MeFragment 在已取到用户信息时传入 "mobile"（账号安全要用的手机号）。
 */
public class SetActivity extends BaseActivity {

    /**
     * Set once in beforeContentViewSet. It is null when the launching intent had no "mobile"
     * extra, and while it is null the account row shows a toast instead of opening anything.
     */
    private String mobile;
    /**
     * Kept as a field because the dialog's two button listeners are created inside the builder
     * chain and must refer back to it to dismiss it. Each tap on the logout row builds a new
     * dialog and replaces this reference.
     */
    private DeleteRecordDialog logoutDialog;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // getStringExtra returns null when the extra is absent, so a launch without a phone number
        // leaves mobile null.
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {
        setTitle("设置");
        // All four rows register this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.tv_set_account).setOnClickListener(this);
        findViewById(R.id.tv_set_feedback).setOnClickListener(this);
        findViewById(R.id.tv_set_about).setOnClickListener(this);
        findViewById(R.id.tv_set_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_account:
                // AccountActivity 直接截取手机号显示，没有手机号时不进入
                if (mobile == null) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取手机号失败");
                    return;
                }
                Intent account = new Intent(mContext, AccountActivity.class);
                account.putExtra("mobile", mobile);
                startActivity(account);
                break;
            case R.id.tv_set_feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.tv_set_about:
                Intent about = new Intent(mContext, VersionActivity.class);
                // VersionActivity reads the "from" extra, and this screen always sends "2".
                about.putExtra("from", "2");
                startActivity(about);
                break;
            case R.id.tv_set_logout:
                logoutDialog = new DeleteRecordDialog(mContext).builder()
                        .setView("确定退出登录？", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed before logout runs, so it is not left
                                // showing while the screen is left.
                                logoutDialog.dismiss();
                                // 清除自动登录标记，进入登录页并关闭其余页面
                                logout(mContext, false);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logoutDialog.dismiss();
                            }
                        });
                logoutDialog.show();
                break;
        }
    }
}
