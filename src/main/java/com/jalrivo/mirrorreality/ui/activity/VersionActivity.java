/*
 * Shows the app's version name under a title chosen by the string 'from' extra, with rows that
 * open SimpleWebActivity on the service or privacy agreement page. beforeContentViewSet stores the
 * extra, onCreate sets the title and status bar, and initData fills in the version text from the
 * package manager. The rows pass integer 'from' values 0 and 1, which match the first two branches
 * of SimpleWebActivity.initData.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.UILUtil;

public class VersionActivity extends BaseActivity {

    @InjectView(R.id.tv_version_code)
    TextView tv_version_code;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
    @InjectView(R.id.rl_service)
    RelativeLayout rl_service;
    @InjectView(R.id.rl_privacy)
    RelativeLayout rl_privacy;

    /**
     * Expected to be "1" or "2". onCreate calls equals on it, so the extra must be present when
     * the activity is started.
     */
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        UILUtil.setBarPadding(rl_title, mContext);

        // Any other value leaves the title as the layout defines it.
        if (from.equals("1")) {
            tv_title.setText("版本");
        } else if (from.equals("2")) {
            tv_title.setText("关于怎么穿好看");
        }

        setStatusBar();
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        this.from = i.getStringExtra("from");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initData() {

        // Example: versionName "1.2.10-beta" is cut to "1.2.10", while "2.0" is shown whole.
        // "1.0.0" appears only when versionName is null, because a failed lookup returns an empty
        // string instead.
        if (getVersion() != null) {
            String version = getVersion();
            // 最多显示前6个字符
            tv_version_code.setText(version.substring(0, Math.min(6, version.length())));
        } else {
            tv_version_code.setText("1.0.0");
        }

    }



    @Override
    @OnClick({R.id.iv_back, R.id.rl_service, R.id.rl_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_service:
                // from 0 opens the user agreement page and from 1 the privacy page, since
                // SimpleWebActivity reads the value as an int extra.
                Intent intent1 = new Intent(mContext, SimpleWebActivity.class);
                intent1.putExtra("from", 0);
                startActivity(intent1);
                break;

            case R.id.rl_privacy:
                Intent intent2 = new Intent(mContext, SimpleWebActivity.class);
                intent2.putExtra("from", 1);
                startActivity(intent2);
                break;
        }

    }

    /**
     * Reads versionName for this app's own package. It returns null when the package has no
     * version name and an empty string if the lookup throws.
     */
    public String getVersion() {
        String version = null;
        try {
            //获取包管理者
            PackageManager pm = getPackageManager();
            //获取包信息
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            //获取版本的名称
            version = info.versionName;
            L.i("version=" + version);
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

}
