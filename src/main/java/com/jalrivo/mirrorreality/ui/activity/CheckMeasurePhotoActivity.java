/*
 * Shows up to four measurement photos (front, left, back and right) and keeps them current while
 * the screen is open. beforeContentViewSet reads the files and a measure type from the launching
 * Intent. initData then chooses which parent layout is visible and loads each present file into
 * its ImageView through GlideUtil. The activity is registered with EventBus from onCreate until
 * onDestroy, and in that span a code-302 AnyEvent replaces one file, chosen by its tag, and
 * reloads that image.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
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
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.UILUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckMeasurePhotoActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.ll_fine)
    LinearLayout ll_fine;//精细测量父布局
    @InjectView(R.id.iv_photo_front)
    ImageView iv_photo_front;//正面图片
    @InjectView(R.id.iv_photo_left)
    ImageView iv_photo_left;//左侧图片
    @InjectView(R.id.iv_photo_back)
    ImageView iv_photo_back;//后面图片
    @InjectView(R.id.iv_photo_right)
    ImageView iv_photo_right;//右侧图片
    @InjectView(R.id.ll_gone)
    LinearLayout ll_gone;//扫描测量父布局

    private File frontFile;//正面图片
    private File leftFile;//左侧图片
    private File backFile;//后面图片
    private File rightFile;//右侧图片

    private String measureType;//0精细测量 其他为扫描测量

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits onEvent to the activity's
        // lifetime; register needs at least one @Subscribe method, which onEvent supplies.
        EventBus.getDefault().register(this);
        //设置Activity显示为全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar,
            // and the transparent colour set next shows that content through the bar;
            // setStatusBarColor needs API 21, hence the version check.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //顶部适配刘海屏
        UILUtil.setBarPadding(rl_title, mContext);

        //设置顶部标题
        String titles = "照片预览";
        tv_title.setText(titles);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // getSerializableExtra gives null for a missing key, so any of the four files may be null;
        // initData and onEvent skip loading those.
        frontFile = (File) intent.getSerializableExtra("frontFile");
        leftFile = (File) intent.getSerializableExtra("leftFile");
        backFile = (File) intent.getSerializableExtra("backFile");
        rightFile = (File) intent.getSerializableExtra("rightFile");
        // "0" selects the fine-measure layout; any other non-null value selects the scan layout.
        measureType = intent.getStringExtra("measureType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkmeasurephoto;
    }

    @Override
    protected void initData() {
        //区分精细测量和扫描测量
        if (measureType != null) {
            // A null measureType skips both branches, leaving ll_fine and ll_gone with the
            // visibility the layout file gives them.
            if (measureType.equals("0")) {
                //精细测量
                ll_fine.setVisibility(View.VISIBLE);
                ll_gone.setVisibility(View.GONE);
            } else {
                //扫描测量
                ll_fine.setVisibility(View.GONE);
                ll_gone.setVisibility(View.VISIBLE);
            }
        }

        // A photo loads only if its file was passed, so a missing one leaves its ImageView as the
        // layout draws it.
        if (frontFile != null) {
            GlideUtil.loadImage(mContext, frontFile, iv_photo_front);
        }
        if (leftFile != null) {
            GlideUtil.loadImage(mContext, leftFile, iv_photo_left);
        }
        if (backFile != null) {
            GlideUtil.loadImage(mContext, backFile, iv_photo_back);
        }
        if (rightFile != null) {
            GlideUtil.loadImage(mContext, rightFile, iv_photo_right);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_photo_front, R.id.iv_photo_left, R.id.iv_photo_back, R.id.iv_photo_right})
    public void onClick(View view) {
        // Only R.id.iv_back has a case, so taps on the four photo views arrive here and leave
        // without effect.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }


    @Subscribe
    public void onEvent(AnyEvent anyEvent) {
        // Events with any code other than 302 pass through without changing this screen.
        switch (anyEvent.code) {
            case 302://更新对应位置的图片
                // The bundle's "tag" names which field to replace. For example, tag "leftFile"
                // with a File under "file" updates leftFile and reloads iv_photo_left; a tag
                // matching none of the four cases changes nothing.
                String tag = anyEvent.bundle.getString("tag");
                switch (tag) {
                    case "frontFile":
                        // The field is overwritten even when "file" is absent; the null check then
                        // skips the reload, so the old image stays shown while the stored file
                        // becomes null.
                        frontFile = (File) anyEvent.bundle.getSerializable("file");
                        if (frontFile != null) {
                            GlideUtil.loadImage(mContext, frontFile, iv_photo_front);
                        }
                        break;
                    case "leftFile":
                        leftFile = (File) anyEvent.bundle.getSerializable("file");
                        if (leftFile != null) {
                            GlideUtil.loadImage(mContext, leftFile, iv_photo_left);
                        }
                        break;
                    case "backFile":
                        backFile = (File) anyEvent.bundle.getSerializable("file");
                        if (backFile != null) {
                            GlideUtil.loadImage(mContext, backFile, iv_photo_back);
                        }
                        break;
                    case "rightFile":
                        rightFile = (File) anyEvent.bundle.getSerializable("file");
                        if (rightFile != null) {
                            GlideUtil.loadImage(mContext, rightFile, iv_photo_right);
                        }
                        break;
                }
                break;
        }
    }
}
