/*
 * Lets the user pick one or more of eight clothing styles and submits them as a comma-separated
 * label string for the stored user. initData wires every check box to onCheckedChanged, wires the
 * next button to onClick, and collects the boxes into mList. onCheckedChanged recounts the checked
 * boxes in mList to switch the button between active and inactive backgrounds. onClick builds the
 * label string, sends it, and on success opens the fashion test and closes this screen. Back
 * presses are ignored here.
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

public class StyleSelectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "StyleSelectActivity";

    /**
     * Launches the screen with no extras, since it reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StyleSelectActivity.class);
        context.startActivity(starter);
    }


    @InjectView(R.id.cb_fs)
    AppCompatCheckBox cb_fs;
    @InjectView(R.id.cb_tq)
    AppCompatCheckBox cb_tq;
    @InjectView(R.id.cb_zx)
    AppCompatCheckBox cb_zx;
    @InjectView(R.id.cb_gz)
    AppCompatCheckBox cb_gz;
    @InjectView(R.id.cb_hx)
    AppCompatCheckBox cb_hx;
    @InjectView(R.id.cb_yd)
    AppCompatCheckBox cb_yd;
    @InjectView(R.id.cb_fg)
    AppCompatCheckBox cb_fg;
    @InjectView(R.id.cb_tm)
    AppCompatCheckBox cb_tm;
    @InjectView(R.id.btn_next)
    Button btn_next;
    @InjectView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    /**
     * Filled with all eight boxes in initData, and used only for counting in onCheckedChanged.
     */
    private List<AppCompatCheckBox> mList = new ArrayList<>();

    /**
     * Dark status-bar icons are used for this screen's light layout.
     */
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_select;
    }

    @Override
    protected void initData() {
        // The button reports to this activity's onClick, which acts only on the btn_next id.
        btn_next.setOnClickListener(this);
        cb_fs.setOnCheckedChangeListener(this);
        cb_tq.setOnCheckedChangeListener(this);
        cb_zx.setOnCheckedChangeListener(this);
        cb_gz.setOnCheckedChangeListener(this);
        cb_hx.setOnCheckedChangeListener(this);
        cb_yd.setOnCheckedChangeListener(this);
        cb_fg.setOnCheckedChangeListener(this);
        cb_tm.setOnCheckedChangeListener(this);

        // mList is filled after the listeners are set. This is harmless here because no box
        // changes state during initData.
        mList.add(cb_fs);
        mList.add(cb_tq);
        mList.add(cb_zx);
        mList.add(cb_gz);
        mList.add(cb_hx);
        mList.add(cb_yd);
        mList.add(cb_fg);
        mList.add(cb_tm);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Labels follow the order of these checks, not the order the boxes were ticked.
            // Example: with cb_tm and cb_fs checked, the string is "法式风,甜美风".
            StringBuilder stringBuilder = new StringBuilder();
            if (cb_fs.isChecked()) {
                stringBuilder.append("法式风");
                stringBuilder.append(",");
            }
            if (cb_fg.isChecked()) {
                stringBuilder.append("复古风");
                stringBuilder.append(",");
            }
            if (cb_hx.isChecked()) {
                stringBuilder.append("韩系风");
                stringBuilder.append(",");
            }
            if (cb_tm.isChecked()) {
                stringBuilder.append("甜美风");
                stringBuilder.append(",");
            }
            if (cb_yd.isChecked()) {
                stringBuilder.append("运动风");
                stringBuilder.append(",");
            }
            if (cb_tq.isChecked()) {
                stringBuilder.append("通勤风");
                stringBuilder.append(",");
            }
            if (cb_gz.isChecked()) {
                stringBuilder.append("工装风");
                stringBuilder.append(",");
            }
            if (cb_zx.isChecked()) {
                stringBuilder.append("中性风");
                stringBuilder.append(",");
            }
            // With no box checked, nothing is sent. The button stays clickable even though its
            // background looks inactive.
            if (stringBuilder.length() == 0) {
                return;
            } else {
                // Every label adds a trailing comma, so the last character is always a comma and
                // is removed here. Example: "法式风," becomes "法式风".
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            HttpParams httpParams = new HttpParams();
            httpParams.put("customerId", SPUtil.getUserId(mContext));
            httpParams.put("labels", stringBuilder.toString());

            // Only onSuccess is overridden, so a failed request leaves the user on this screen and
            // they can press next again.
            HttpClient.post("https://api.example/customer/bingLabelList", httpParams, BaseBean.class, new JsonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    super.onSuccess(response);

                    // finish follows the launch so this screen leaves the back stack, and the user
                    // cannot return to it from the test.
                    FashionTestActivity.start(mContext, "2",2);
                    finish();
                }
            });
        }

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * The state of every box is recounted on each change instead of being tracked from buttonView
     * and isChecked, so the count cannot drift. Any count above zero gives the active background
     * and zero gives the inactive one. Only the look changes: the button is never disabled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int num = 0;
        for (AppCompatCheckBox appCompatCheckBox : mList) {
            if (appCompatCheckBox.isChecked()) {
                num++;
            }
        }
        if (num > 0) {
            btn_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
        } else {
            btn_next.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
        }
    }
}
