/*
 * Shows the retrieve-password screen from activity_findpassword. The window is made edge to edge
 * with a transparent status bar, and the title bar gets padding and its title text in onCreate.
 * Clicks arrive through the injected onClick, which finishes the activity when the back icon is
 * tapped.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.UILUtil;

/***
 * 找回密码
 *
 */
public class FindPasswordActivity extends BaseActivity {


    @InjectView(R.id.et_passWord)
    EditText et_passWord;
    @InjectView(R.id.et_passWord_again)
    EditText et_passWord_again;
    @InjectView(R.id.tv_complete)
    TextView tv_complete;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;



    @Override
    protected void beforeContentViewSet(Intent intent) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpassword;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor requires API 21. On older devices the default status bar stays and
        // only the title setup below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout flags let content extend under the status bar; rl_title is handed to
        // UILUtil.setBarPadding after them.
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("找回密码");
    }



    @Override
    protected void initData() {



    }

    @OnClick({R.id.iv_back,R.id.tv_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }
}
