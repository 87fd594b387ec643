/*
 * Lets the user pick one or more style labels from five check boxes. The labels are then posted as
 * one comma-joined string together with the user id. On success the activity opens the fashion
 * test screen and closes itself. initData wires the next button and the check boxes to this
 * activity and collects the boxes into mList. After each change, onCheckedChanged recounts the
 * checked boxes to switch the next button between its enabled and disabled backgrounds.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ManStyleSelectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @InjectView(R.id.btn_next)
    Button btn_next;
    @InjectView(R.id.cb_man_hx)
    AppCompatCheckBox cb_man_hx;
    @InjectView(R.id.cb_man_wy)
    AppCompatCheckBox cb_man_wy;
    @InjectView(R.id.cb_man_rx)
    AppCompatCheckBox cb_man_rx;
    @InjectView(R.id.cb_man_jy)
    AppCompatCheckBox cb_man_jy;
    @InjectView(R.id.cb_man_ss)
    AppCompatCheckBox cb_man_ss;
    @InjectView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;


    private static final String TAG = "StyleSelectActivity";
    /**
     * Holds the five check boxes as added in initData. Only onCheckedChanged reads it, to count
     * how many are checked.
     */
    private List<AppCompatCheckBox> mList = new ArrayList<>();



    public static void start(Context context) {
        Intent starter = new Intent(context, ManStyleSelectActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_select_man;
    }

    @Override
    protected void initData() {
        btn_next.setOnClickListener(this);
        cb_man_hx.setOnCheckedChangeListener(this);
        cb_man_wy.setOnCheckedChangeListener(this);
        cb_man_rx.setOnCheckedChangeListener(this);
        cb_man_jy.setOnCheckedChangeListener(this);
        cb_man_ss.setOnCheckedChangeListener(this);

        mList.add(cb_man_hx);
        mList.add(cb_man_wy);
        mList.add(cb_man_rx);
        mList.add(cb_man_jy);
        mList.add(cb_man_ss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:

                StringBuilder stringBuilder = new StringBuilder();

                // Labels are appended in the fixed order hx, ss, wy, jy, rx, which differs from
                // the order in mList, and each is followed by a comma. For example, checking hx
                // and jy builds two labels, each ending in a comma.
                if (cb_man_hx.isChecked()){
                    stringBuilder.append("韩系风").append(",");
                }
                if (cb_man_ss.isChecked()){
                    stringBuilder.append("绅士风").append(",");
                }
                if (cb_man_wy.isChecked()){
                    stringBuilder.append("文艺风").append(",");
                }
                if (cb_man_jy.isChecked()){
                    stringBuilder.append("简约风").append(",");
                }
                if (cb_man_rx.isChecked()){
                    stringBuilder.append("日系风").append(",");
                }

                // With nothing checked nothing is sent. The disabled background only changes the
                // look, so this check is what actually stops the request.
                if (stringBuilder.length() == 0){
                    return;
                }
                // drop the trailing comma
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                final HttpParams params = new HttpParams();
                params.put("customerId", SPUtil.getUserId(mContext));
                params.put("labels", stringBuilder.toString());
                // Only success is handled here: it starts the fashion test screen with the
                // arguments "1" and 2 and then finishes this screen.
                HttpClient.post("https://api.example/customer/bingLabelList", params, BaseBean.class, new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean s) {
                        super.onSuccess(s);
                        FashionTestActivity.start(mContext,"1",2);
                        finish();
                    }
                });


                break;
        }
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The changed box's own state is not used. Recounting every box in mList gives the right
        // total whatever order the clicks came in.
        int count = 0;
        for (AppCompatCheckBox checkBox : mList){
            if (checkBox.isChecked()){
                count++;
            }
        }
        // For example, unchecking the last checked box leaves count at 0 and restores the disabled
        // background.
        if (count > 0){
            btn_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
        }else {
            btn_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
        }
    }


}
