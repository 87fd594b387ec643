/*
 * Instruction screen shown before the style photo test. The caller passes a measurement entity and
 * a from code; from decides whether rl_flag is shown and whether confirming goes on to
 * CameraStyleTestActivity with that entity. The image and its text toggle a checkbox kept as the
 * image's selected state, and confirming writes false to "is_show_tip_style_photo" in
 * ConfigManager when it is checked.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.CameraStyleTestActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ConfigManager;

public class StylePhotoDesActivity extends BaseActivity {
    @InjectView(R.id.iv_select)
    ImageView iv_select;
    @InjectView(R.id.tv_select)
    TextView tv_select;
    @InjectView(R.id.tv_ok)
    TextView tv_ok;
    @InjectView(R.id.rl_flag)
    RelativeLayout rl_flag;
    private UserMeasureEntity.DataBean userMeasureEntity;
    /**
     * 1 shows rl_flag and leads on to the camera test on confirm; any other value only closes the
     * screen. Defaults to 1 when the extra is absent.
     */
    private int from;

    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity,int from) {
        Intent starter = new Intent(context, StylePhotoDesActivity.class);
        starter.putExtra("user_measure_entity",userMeasureEntity);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        userMeasureEntity = (UserMeasureEntity.DataBean) intent.getSerializableExtra("user_measure_entity");
        from = intent.getIntExtra("from",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_photo_des;
    }

    @Override
    protected void initData() {
        setTitle("拍照说明");
        iv_select.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        if(from==1){
            rl_flag.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the space rl_flag takes in the layout.
            rl_flag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
            case R.id.iv_select:
                // The image's selected state is the only record of the checkbox; the icon is
                // swapped to match, whether the image or its text was tapped.
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                    iv_select.setImageResource(R.mipmap.ic_des_unchecked);
                } else {
                    iv_select.setSelected(true);
                    iv_select.setImageResource(R.mipmap.ic_des_checked);
                }
                break;
            case R.id.tv_ok:
                    // Unchecked leaves whatever value the key already holds.
                    if(iv_select.isSelected()){
                        ConfigManager.putBoolean("is_show_tip_style_photo",false);
                    }
                    if(from==1) {
                        CameraStyleTestActivity.start(mContext, userMeasureEntity);
                    }
                    finish();
                break;
        }
    }
}
