/*
 * Shows a guide screen with three entry images and a next button, and picks the image set from the
 * gender passed in. Each image opens a web page in ClodBootWebActivity. Next opens
 * FashionTestActivity in mode 2 and closes the guide. Back does nothing here.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

public class GuideActivity extends BaseActivity {
    @InjectView(R.id.iv_guide_daily)
    ImageView iv_guide_daily;
    @InjectView(R.id.iv_guide_transform)
    ImageView iv_guide_transform;
    @InjectView(R.id.iv_guide_identify)
    ImageView iv_guide_identify;
    @InjectView(R.id.btn_next)
    Button btn_next;
    /**
     * Taken from the intent; "1" selects the plain image set and any other value selects the
     * "_girl" set.
     */
    private String gender;

    public GuideActivity() {
    }

    public static void start(Context context,String gender) {
        Intent starter = new Intent(context, GuideActivity.class);
        starter.putExtra("gender",gender);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(GuideActivity.this)
                .statusBarDarkFont(true)
                .init();
        gender=i.getStringExtra("gender");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Left empty so the system back press cannot close the guide.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initData() {
        // The activity itself is the listener for all four views; onClick below tells them apart
        // by ID.
        btn_next.setOnClickListener(this);
        iv_guide_daily.setOnClickListener(this);
        iv_guide_transform.setOnClickListener(this);
        iv_guide_identify.setOnClickListener(this);
        if(gender.equals("1")){
            iv_guide_daily.setImageResource(R.mipmap.ic_guide_daily);
            iv_guide_transform.setImageResource(R.mipmap.ic_guide_transform);
            iv_guide_identify.setImageResource(R.mipmap.ic_guide_identify);
        }else{
            iv_guide_daily.setImageResource(R.mipmap.ic_guide_daily_girl);
            iv_guide_transform.setImageResource(R.mipmap.ic_guide_transform_girl);
            iv_guide_identify.setImageResource(R.mipmap.ic_guide_identify_girl);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_guide_daily:
                //日常穿搭
                ClodBootWebActivity.start(mContext, "https://app.example/skipRecommend");
                break;
            case R.id.iv_guide_transform:
                //试试变身
                ClodBootWebActivity.start(mContext, "https://app.example/skipFigure");
                break;
            case R.id.iv_guide_identify:
                //私人鉴定
                ClodBootWebActivity.start(mContext, "https://app.example/skipIdentify");
                break;
            case R.id.btn_next:
                //进入时尚鉴定
                FashionTestActivity.start(mContext,gender,2);
                finish();
                break;
        }
    }

}
