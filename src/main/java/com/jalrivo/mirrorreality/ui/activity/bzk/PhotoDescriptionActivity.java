/*
 * Shows the photo-taking instructions screen. Four rows open web instruction pages, a checkbox row
 * lets the user opt out of the tip, and the confirm button saves that choice and closes the
 * screen. start packs the measurement record and a from flag into the intent, and
 * beforeContentViewSet reads them back. initData wires the clicks and sets the checkbox row's
 * visibility from the flag. The checked state lives only in iv_select's selected flag, which
 * onClick both toggles and reads.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.CameraBodyTestActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ConfigManager;

/**
 * 拍照说明界面
 */
public class PhotoDescriptionActivity extends BaseActivity {
    @InjectView(R.id.iv_select)
    ImageView iv_select;
    @InjectView(R.id.tv_select)
    TextView tv_select;
    @InjectView(R.id.tv_ok)
    TextView tv_ok;
    @InjectView(R.id.ll_error1)
    LinearLayout ll_error1;
    @InjectView(R.id.ll_error2)
    LinearLayout ll_error2;
    @InjectView(R.id.ll_error3)
    LinearLayout ll_error3;
    @InjectView(R.id.ll_error4)
    LinearLayout ll_error4;
    @InjectView(R.id.rl_flag)
    RelativeLayout rl_flag;

    /**
     * Measurement record received through the intent and handed on unchanged to the camera screen;
     * it is null when the caller put no such extra.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;
    // 为1时显示勾选项，确认后打开拍摄界面
    private int from;
    /**
     * Launches this screen; the extra keys written here must match the ones read in
     * beforeContentViewSet.
     */
    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity, int from) {
        Intent intent = new Intent(context, PhotoDescriptionActivity.class);
        intent.putExtra("user_measure_entity", userMeasureEntity);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        userMeasureEntity = (UserMeasureEntity.DataBean) intent.getSerializableExtra("user_measure_entity");
        // A missing extra defaults to 1, so the checkbox row shows and confirming opens the camera
        // screen.
        from = intent.getIntExtra("from", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_description;
    }

    /**
     * Relies on the injected views already being bound; calling it before binding would hit null
     * fields.
     */
    @Override
    protected void initData() {
        setTitle("拍照说明");
        ll_error1.setOnClickListener(this);
        ll_error2.setOnClickListener(this);
        ll_error3.setOnClickListener(this);
        ll_error4.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rl_flag.setOnClickListener(this);

        if (from == 1) {
            rl_flag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout, so the rest of the
            // screen does not shift between the two modes.
            rl_flag.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_flag:
                Log.d("bzk==  ", "onClick: R.id.rl_flag");
                // The selected flag doubles as the checkbox value that the tv_ok case reads; the
                // image is swapped alongside so the icon matches it.
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                    iv_select.setImageResource(R.mipmap.ic_des_unchecked);
                } else {
                    iv_select.setSelected(true);
                    iv_select.setImageResource(R.mipmap.ic_des_checked);
                }
                break;
            //拍摄说明
            case R.id.ll_error1:
                // Each instruction row opens the same web screen with its own page address and the
                // shared title; only the address differs between the four cases.
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/");
                intent.putExtra("title", "拍照说明");
                startActivity(intent);
                break;
            //模特拍摄要求
            case R.id.ll_error2:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photographLook");
                intent.putExtra("title", "拍照说明");
                startActivity(intent);
                break;
            //拍摄服饰要求
            case R.id.ll_error3:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photographClothes");
                intent.putExtra("title", "拍照说明");
                startActivity(intent);
                break;
            // 拍摄动作要求
            case R.id.ll_error4:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photographAction");
                intent.putExtra("title", "拍照说明");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // An unchecked box writes nothing, so any earlier stored value is left as it was.
                if (iv_select.isSelected()) {
                    ConfigManager.putBoolean("is_show_tip_body_photo", false);
                }

                if (from == 1) {
                    // 打开拍摄界面
                    CameraBodyTestActivity.start(mContext, userMeasureEntity);
                }
                // The screen closes whatever the flag is, so with a from of 0 or 2 confirming
                // simply returns to the previous screen.
                finish();
                break;
        }
    }

}
