/*
 * Shows one saved body-measurement record and lets the user edit and resubmit it.
 * beforeContentViewSet reads the record and its list position from the intent. initData looks up
 * the remaining views, locks every input and calls setData, which writes each value, or 未知 when
 * blank, into the inputs and figure labels. The edit toggle unlocks the inputs, and save validates
 * them, sends them with 未知 turned into empty values, and relocks on either reply. The share popup
 * dims the window through worker threads that step a shared alpha and post each step to a
 * main-thread handler, and a per-second runnable logs one timed event about a minute after the
 * page opens.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.MeasureInfo;
import com.jalrivo.mirrorreality.bean.RecommendBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.dialog.HintDialog;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.DimenUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.QrCodeUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.BottomSharePopup;
import com.jalrivo.mirrorreality.widget.ShareBitmapDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改档案数据的页面
 */
public class NewMeasureDetailActivity extends BaseActivity {

    //标题
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    //返回键
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    //标题文字
    @InjectView(R.id.tv_title)
    TextView tv_title;
    //身高
    @InjectView(R.id.tv_height)
    TextView tv_height;
    //体重
    @InjectView(R.id.tv_weight)
    TextView tv_weight;

    @InjectView(R.id.tv_analyze)
    TextView tv_analyze;

    @InjectView(R.id.tv_show)
    TextView tv_show;

    @InjectView(R.id.v_show)
    View v_show;

    @InjectView(R.id.iv_right_img)
    ImageView iv_right_img;

    @InjectView(R.id.ll_select)
    LinearLayout ll_select;

    @InjectView(R.id.tv_edit)
    TextView tvEdit;
    @InjectView(R.id.btn_save)
    Button btnSave;

    /**
     * Assigned only on API 21 and up in onCreate, and stays null on older devices.
     */
    View decorView;

    /**
     * This field and the ones below are looked up with findViewById in initData rather than
     * injected, so they stay null until initData has run.
     */
    LinearLayout ll_bom;
    ImageView iv_model;

    /**
     * Labels drawn over the body figure. setData gives each one the same text as its matching
     * input.
     */
    TextView tv_img_shoulder;//肩宽
    TextView tv_img_sleeve;//袖长
    TextView tv_img_waistline;//腰围
    TextView tv_img_bodyLength;//体长
    TextView tv_img_chestCircumference;//胸围
    TextView tv_img_legLength;//裤长
    TextView tv_img_hipCircumference;//臀围
    /**
     * Editable inputs. changeEditable(false) locks them until the edit toggle unlocks them, and
     * setData writes the record's value or 未知 into each.
     */
    EditText tv_shoulder;//肩宽
    EditText tv_sleeve;//袖长
    EditText tv_bodyLength;//体长
    EditText tv_chestCircumference;//胸围
    EditText tv_waistline;//腰围
    EditText tv_hipCircumference;//臀围
    EditText tv_legLength;//裤长
    EditText tv_backWaistLength;// 后腰节长
    EditText tv_backClothesLength;// 后衣长
    EditText tv_neckCircumference;// 颈围

    EditText tv_middleWaistline;// 中腰围
    EditText tv_thighCircumference;// 大腿围
    EditText tv_wristCircumference;// 腕围
    EditText tv_frontShoulderWidth;// 前/后肩宽
    EditText tv_frontWaistLength;// 前腰节长
    EditText tv_bicepsCircumference;// 上臂围
    EditText tv_kneeCircumference;// 膝围
    EditText tv_calfGirth;// 腿肚围
    EditText tv_backWaistHigh;// 后腰高
    EditText tv_frontWaistHigh;// 前腰高
    EditText tv_tongFork;// 前通裆

    /**
     * Female-only block. When measureType is 1 or 2, setData hides ll_gender_girl, this label and
     * tv_breastHeight for gender 1 and shows them for any other gender.
     */
    TextView tv_gender_girl;// 女性专属
    EditText tv_breastHeight;// 胸高
    EditText tv_chestWidth;// 胸宽
    EditText tv_acrossBack; // 背宽
    EditText tv_milkFrom; // 乳距

    LinearLayout ll_gender_girl;
    RelativeLayout rl_top;


    /**
     * Record from the intent extra measureInfo. Every render and the save request read from it,
     * and setData writes nothing while it is null.
     */
    private MeasureInfo measureInfo;

    QrCodeUtil qrCodeUtil;

    /**
     * Filled by getUserInfo only when the server answers with code 0. The share handler puts it in
     * the extras, so it is null there until that request has succeeded.
     */
    private UserInfo userInfo;

    /**
     * Window alpha shared by the fade threads and the main thread. The fade-out lowers it by 0.01
     * toward 0.5, the fade-in raises it toward 1, and each value is posted to mHandler. It is
     * volatile so each loop sees writes made by the other thread.
     */
    private volatile float alpha = 1f;

    /**
     * True while the background fades back in, so a fade-out still running stops.
     */
    private volatile boolean fadingIn;

    private List<RecommendBean> recommends = new ArrayList<>();

    /**
     * Created with the activity on the main thread and used only for the timed event runnable. The
     * window fade goes through mHandler instead.
     */
    private Handler handler = new Handler();
    private int secondsLeft = 60;
    /**
     * Runs once per second and counts secondsLeft down from 60. When secondsLeft hits 0 it logs "care:detail", resets
     * secondsLeft to 60 and stops reposting, so one start of goBuriedPoint logs the event once, about 60 s
     * later. onDestroy removes it, so leaving the page earlier logs nothing.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Worked timing: the first run comes 1 s after goBuriedPoint and takes secondsLeft from 60 to
            // 59. The 60th run, at about 60 s, brings secondsLeft to 0.
            secondsLeft--;
            if (secondsLeft == 0) {
                BuriedPointUtil.goBuriedPointThing("care:detail");
                handler.removeCallbacks(this);
                secondsLeft = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * List position from the intent, default 0. The tv_edit branch of onClick allows editing only
     * at position 0.
     */
    private int position;

    /**
     * 更改输入框的可变性
     */
    private void changeEditable(boolean isEditable) {
        // Both calls are needed. setEnabled(false) blocks input, and turning off focus in touch
        // mode keeps a tap from giving the field focus and a keyboard. The method covers the same
        // 25 inputs that update sends, and it must run after initData has looked them up, or the
        // fields are still null.
        tv_shoulder.setFocusableInTouchMode(isEditable);
        tv_shoulder.setEnabled(isEditable);

        tv_sleeve.setFocusableInTouchMode(isEditable);
        tv_sleeve.setEnabled(isEditable);

        tv_bodyLength.setFocusableInTouchMode(isEditable);
        tv_bodyLength.setEnabled(isEditable);
        tv_chestCircumference.setFocusableInTouchMode(isEditable);
        tv_chestCircumference.setEnabled(isEditable);
        tv_waistline.setFocusableInTouchMode(isEditable);
        tv_waistline.setEnabled(isEditable);
        tv_hipCircumference.setFocusableInTouchMode(isEditable);
        tv_hipCircumference.setEnabled(isEditable);
        tv_legLength.setFocusableInTouchMode(isEditable);
        tv_legLength.setEnabled(isEditable);

        tv_backWaistLength.setFocusableInTouchMode(isEditable);
        tv_backWaistLength.setEnabled(isEditable);

        tv_backClothesLength.setFocusableInTouchMode(isEditable);
        tv_backClothesLength.setEnabled(isEditable);

        tv_neckCircumference.setFocusableInTouchMode(isEditable);
        tv_neckCircumference.setEnabled(isEditable);

        tv_middleWaistline.setFocusableInTouchMode(isEditable);
        tv_middleWaistline.setEnabled(isEditable);

        tv_thighCircumference.setFocusableInTouchMode(isEditable);
        tv_thighCircumference.setEnabled(isEditable);

        tv_wristCircumference.setFocusableInTouchMode(isEditable);
        tv_wristCircumference.setEnabled(isEditable);

        tv_frontShoulderWidth.setFocusableInTouchMode(isEditable);
        tv_frontShoulderWidth.setEnabled(isEditable);

        tv_frontWaistLength.setFocusableInTouchMode(isEditable);
        tv_frontWaistLength.setEnabled(isEditable);

        tv_bicepsCircumference.setFocusableInTouchMode(isEditable);
        tv_bicepsCircumference.setEnabled(isEditable);

        tv_kneeCircumference.setFocusableInTouchMode(isEditable);
        tv_kneeCircumference.setEnabled(isEditable);

        tv_calfGirth.setFocusableInTouchMode(isEditable);
        tv_calfGirth.setEnabled(isEditable);

        tv_backWaistHigh.setFocusableInTouchMode(isEditable);
        tv_backWaistHigh.setEnabled(isEditable);

        tv_frontWaistHigh.setFocusableInTouchMode(isEditable);
        tv_frontWaistHigh.setEnabled(isEditable);

        tv_tongFork.setFocusableInTouchMode(isEditable);
        tv_tongFork.setEnabled(isEditable);

        tv_breastHeight.setFocusableInTouchMode(isEditable);
        tv_breastHeight.setEnabled(isEditable);

        tv_chestWidth.setFocusableInTouchMode(isEditable);
        tv_chestWidth.setEnabled(isEditable);

        tv_acrossBack.setFocusableInTouchMode(isEditable);
        tv_acrossBack.setEnabled(isEditable);

        tv_milkFrom.setFocusableInTouchMode(isEditable);
        tv_milkFrom.setEnabled(isEditable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The injected views must already be bound when super.onCreate returns, because rl_title,
        // tv_title and iv_right_img are used right after it.
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy. EventBus refuses to register a class with no @Subscribe
        // method, so onEvent has to stay even though it only reads the code.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 21) {//Android L(5.0)以上版本支持
            decorView = getWindow().getDecorView();
            // Layout-fullscreen together with layout-stable lets the content draw under the status
            // bar, which is then made transparent.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//无背景
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("信息详情");
        iv_right_img.setVisibility(View.VISIBLE);
        qrCodeUtil = new QrCodeUtil();
        // itemOnClickListener is already set here, because field initializers run before onCreate.
        bottomSharePopup = new BottomSharePopup(mContext, itemOnClickListener);
        setStatusBar();
    }

    public void setStatusBar() {
        // Runs only on API 23 and up. Older versions keep just the API 21 changes made in
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // A missing extra leaves measureInfo null, and setData then writes nothing.
        measureInfo = (MeasureInfo) intent.getSerializableExtra("measureInfo");
        // Defaults to 0 when absent, which the edit check accepts as the newest record.
        position = intent.getIntExtra("position", 0);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_newmeasuredetail;
    }

    @Override
    protected void initData() {
        // Must be set before getUserInfo, which sends it.
        customerId = SPUtil.getUserId(mContext);
        // Logs detail at once, and goBuriedPoint starts the one-minute countdown that logs
        // care:detail.
        BuriedPointUtil.goBuriedPointThing("detail");
        goBuriedPoint();
        getUserInfo();
        //获取所有控件
        iv_model = (ImageView) findViewById(R.id.iv_model);
        tv_img_shoulder = (TextView) findViewById(R.id.tv_img_shoulder);
        tv_img_sleeve = (TextView) findViewById(R.id.tv_img_sleeve);
        tv_img_waistline = (TextView) findViewById(R.id.tv_img_waistline);
        tv_img_bodyLength = (TextView) findViewById(R.id.tv_img_bodyLength);
        tv_img_chestCircumference = (TextView) findViewById(R.id.tv_img_chestCircumference);
        tv_img_legLength = (TextView) findViewById(R.id.tv_img_legLength);
        tv_img_hipCircumference = (TextView) findViewById(R.id.tv_img_hipCircumference);
        ll_bom = (LinearLayout) findViewById(R.id.ll_bom);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tv_shoulder = (EditText) findViewById(R.id.tv_shoulder);
        tv_sleeve = (EditText) findViewById(R.id.tv_sleeve);
        tv_bodyLength = (EditText) findViewById(R.id.tv_bodyLength);
        tv_chestCircumference = (EditText) findViewById(R.id.tv_chestCircumference);
        tv_waistline = (EditText) findViewById(R.id.tv_waistline);
        tv_hipCircumference = (EditText) findViewById(R.id.tv_hipCircumference);
        tv_legLength = (EditText) findViewById(R.id.tv_legLength);
        tv_backWaistLength = (EditText) findViewById(R.id.tv_backWaistLength);
        tv_backClothesLength = (EditText) findViewById(R.id.tv_backClothesLength);
        tv_neckCircumference = (EditText) findViewById(R.id.tv_neckCircumference);
        tv_middleWaistline = (EditText) findViewById(R.id.tv_middleWaistline);
        tv_thighCircumference = (EditText) findViewById(R.id.tv_thighCircumference);
        tv_wristCircumference = (EditText) findViewById(R.id.tv_wristCircumference);
        tv_frontShoulderWidth = (EditText) findViewById(R.id.tv_frontShoulderWidth);
        tv_frontWaistLength = (EditText) findViewById(R.id.tv_frontWaistLength);
        tv_bicepsCircumference = (EditText) findViewById(R.id.tv_bicepsCircumference);
        tv_kneeCircumference = (EditText) findViewById(R.id.tv_kneeCircumference);
        tv_calfGirth = (EditText) findViewById(R.id.tv_calfGirth);
        tv_backWaistHigh = (EditText) findViewById(R.id.tv_backWaistHigh);
        tv_frontWaistHigh = (EditText) findViewById(R.id.tv_frontWaistHigh);
        tv_tongFork = (EditText) findViewById(R.id.tv_tongFork);
        tv_gender_girl = (TextView) findViewById(R.id.tv_gender_girl);
        tv_breastHeight = (EditText) findViewById(R.id.tv_breastHeight);
        tv_chestWidth = (EditText) findViewById(R.id.tv_chestWidth);
        tv_acrossBack = (EditText) findViewById(R.id.tv_acrossBack);
        tv_milkFrom = (EditText) findViewById(R.id.tv_milkFrom);

        ll_gender_girl = (LinearLayout) findViewById(R.id.ll_gender_girl);

        // The cast holds only while iv_model's parent in the layout is a RelativeLayout; otherwise
        // it throws ClassCastException. The figure is then fixed at 206 by 382 dp.
        RelativeLayout.LayoutParams modelParams = (RelativeLayout.LayoutParams) iv_model.getLayoutParams();
        modelParams.width = DimenUtil.dp2px(mContext, 206);
        modelParams.height = DimenUtil.dip2px(mContext, 382);

        iv_model.setLayoutParams(modelParams);
        // Locking has to come after the lookups above. setData runs last so the values go into the
        // found views.
        changeEditable(false);
        setData();
    }

    private void goBuriedPoint() {
        handler.postDelayed(runnable, 1000);
    }


    /**
     * 获取屏幕尺寸
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain and loss, and refreshes screenWidth and screenHeight from the
        // display metrics each time.
        super.onWindowFocusChanged(hasFocus);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private String customerId;
    @Subscribe
    public void onEvent(AnyEvent event) {
        int code = event.code;
    }
    private void getUserInfo(){

        // Code 0 stores customerInfo. Code 100403 hands off to AppTokenUpdateUtils.startToLogin,
        // and any other code passes the server message on. A CodeNotZeroException while parsing is
        // only printed, and a transport failure goes to the base callback alone, so userInfo can
        // stay null.
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // result.code is a boxed value, so it is null-checked before the numeric
                    // compare; unboxing a null would throw.
                    if (result.code!=null&&result.code==0){
                        UserInfoBean uib= JsonCommon.PaseTBean(t, UserInfoBean.class);
                        userInfo = uib.customerInfo;
                    }else if (result.code!=null&&result.code==100403){
                        AppTokenUpdateUtils.startToLogin();
                    }else {
                        T.showToastInGravity(mContext, Gravity.CENTER,result.message);
                    }

                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
    private double bmi;
    private int screenHeight;
    private int screenWidth;
    private int shareType;

    /**
     * 为各个输入框放置数据的方法
     */
    private void setData() {
        // With no record nothing is written, so the inputs keep whatever text the layout gave
        // them.
        if (measureInfo != null) {
            if (measureInfo.gender != null) {
                // Gender 1 and 2 each pick a figure drawable. Any other value, or null, leaves the
                // layout's background.
                if (measureInfo.gender.equals("1")) {//男
                    iv_model.setBackgroundResource(R.drawable.iv_model_boy_v1);
                } else if (measureInfo.gender.equals("2")) {//女
                    iv_model.setBackgroundResource(R.drawable.iv_model_girl_v1);
                }
            }

            // The values are joined with their units as text, so height 170 and weight 60 show as
            // 170cm and 60kg.
            tv_height.setText(measureInfo.height + "cm");
            tv_weight.setText(measureInfo.weight + "kg");

            //肩宽//
            if (measureInfo.shoulder != null && !measureInfo.shoulder.isEmpty()) {
                tv_shoulder.setText(measureInfo.shoulder + "");
                tv_img_shoulder.setText(measureInfo.shoulder + "");
            } else {
                tv_img_shoulder.setText("未知");
                tv_shoulder.setText("未知");
            }

            //袖长//
            if (measureInfo.sleeve != null && !measureInfo.sleeve.isEmpty()) {
                tv_img_sleeve.setText(measureInfo.sleeve + "");
                tv_sleeve.setText(measureInfo.sleeve + "");
            } else {
                tv_img_sleeve.setText("未知");
                tv_sleeve.setText("未知");
            }
            //裤长//
            if (measureInfo.legLength != null && !measureInfo.legLength.isEmpty()) {
                tv_img_legLength.setText(measureInfo.legLength + "");
                tv_legLength.setText(measureInfo.legLength + "");
            } else {
                tv_img_legLength.setText("未知");
                tv_legLength.setText("未知");
            }
            //胸围//
            if (measureInfo.chestCircumference != null && !measureInfo.chestCircumference.isEmpty()) {
                tv_img_chestCircumference.setText(measureInfo.chestCircumference + "");

                tv_chestCircumference.setText(measureInfo.chestCircumference + "");
            } else {
                tv_img_chestCircumference.setText("未知");
                tv_chestCircumference.setText("未知");
            }
            //腰围//
            if (measureInfo.waistline != null && !measureInfo.waistline.isEmpty()) {
                tv_img_waistline.setText(measureInfo.waistline + "");
                tv_waistline.setText(measureInfo.waistline + "");
            } else {
                tv_img_waistline.setText("未知");
                tv_waistline.setText("未知");
            }
            //臀围//
            if (measureInfo.hipCircumference != null && !measureInfo.hipCircumference.isEmpty()) {
                tv_hipCircumference.setText(measureInfo.hipCircumference + "");
                tv_img_hipCircumference.setText(measureInfo.hipCircumference + "");
            } else {
                tv_hipCircumference.setText("未知");
                tv_img_hipCircumference.setText("未知");
            }
            //体长//
            if (measureInfo.bodyLength != null && !measureInfo.bodyLength.isEmpty()) {
                tv_bodyLength.setText(measureInfo.bodyLength + "");
                tv_img_bodyLength.setText(measureInfo.bodyLength + "");
            } else {
                tv_bodyLength.setText("未知");
                tv_img_bodyLength.setText("未知");
            }

            // 后腰节长
            if (measureInfo.backWaistLength != null && !measureInfo.backWaistLength.isEmpty()) {
                tv_backWaistLength.setText(measureInfo.backWaistLength + "");
            } else {
                tv_backWaistLength.setText("未知");
            }

            // 后衣长
            if (measureInfo.backClothesLength != null && !measureInfo.backClothesLength.isEmpty()) {
                tv_backClothesLength.setText(measureInfo.backClothesLength + "");
            } else {
                tv_backClothesLength.setText("未知");
            }
            // 颈围
            if (measureInfo.neckCircumference != null && !measureInfo.neckCircumference.isEmpty()) {
                tv_neckCircumference.setText(measureInfo.neckCircumference + "");
            } else {
                tv_neckCircumference.setText("未知");
            }

            // 中腰围
            if (measureInfo.middleWaistline != null && !measureInfo.middleWaistline.isEmpty()) {
                tv_middleWaistline.setText(measureInfo.middleWaistline + "");
            } else {
                tv_middleWaistline.setText("未知");
            }

            // 大腿围
            if (measureInfo.thighCircumference != null && !measureInfo.thighCircumference.isEmpty()) {
                tv_thighCircumference.setText(measureInfo.thighCircumference + "");
            } else {
                tv_thighCircumference.setText("未知");
            }

            // 手腕围
            if (measureInfo.wristCircumference != null && !measureInfo.wristCircumference.isEmpty()) {
                tv_wristCircumference.setText(measureInfo.wristCircumference + "");
            } else {
                tv_wristCircumference.setText("未知");
            }

            // 前/后肩宽
            if (measureInfo.frontShoulderWidth != null && !measureInfo.frontShoulderWidth.isEmpty()) {
                tv_frontShoulderWidth.setText(measureInfo.frontShoulderWidth + "");
            } else {
                tv_frontShoulderWidth.setText("未知");
            }

            // 前腰节长
            if (measureInfo.frontWaistLength != null && !measureInfo.frontWaistLength.isEmpty()) {
                tv_frontWaistLength.setText(measureInfo.frontWaistLength + "");
            } else {
                tv_frontWaistLength.setText("未知");
            }

            // 上臂围
            if (measureInfo.underBicepsCircumference != null && !measureInfo.underBicepsCircumference.isEmpty()) {
                tv_bicepsCircumference.setText(measureInfo.underBicepsCircumference + "");
            } else {
                tv_bicepsCircumference.setText("未知");
            }

            // 膝围
            if (measureInfo.kneeCircumference != null && !measureInfo.kneeCircumference.isEmpty()) {
                tv_kneeCircumference.setText(measureInfo.kneeCircumference + "");
            } else {
                tv_kneeCircumference.setText("未知");
            }

            // 腿肚围
            if (measureInfo.calfGirth != null && !measureInfo.calfGirth.isEmpty()) {
                tv_calfGirth.setText(measureInfo.calfGirth + "");
            } else {
                tv_calfGirth.setText("未知");
            }

            // 后腰高
            if (measureInfo.backWaistHigh != null && !measureInfo.backWaistHigh.isEmpty()) {
                tv_backWaistHigh.setText(measureInfo.backWaistHigh + "");
            } else {
                tv_backWaistHigh.setText("未知");
            }

            // 前腰高
            if (measureInfo.frontWaistHigh != null && !measureInfo.frontWaistHigh.isEmpty()) {
                tv_frontWaistHigh.setText(measureInfo.frontWaistHigh + "");
            } else {
                tv_frontWaistHigh.setText("未知");
            }

            // 前通裆
            if (measureInfo.tongFork != null && !measureInfo.tongFork.isEmpty()) {
                tv_tongFork.setText(measureInfo.tongFork + "");
            } else {
                tv_tongFork.setText("未知");
            }

            // 胸高
            if (measureInfo.breastHeight != null && !measureInfo.breastHeight.isEmpty()) {
                tv_breastHeight.setText(measureInfo.breastHeight + "");
            } else {
                tv_breastHeight.setText("未知");
            }

            // 胸宽
            if (measureInfo.chestWidth != null && !measureInfo.chestWidth.isEmpty()) {
                tv_chestWidth.setText(measureInfo.chestWidth + "");
            } else {
                tv_chestWidth.setText("未知");
            }

            // 背宽
            if (measureInfo.acrossBack != null && !measureInfo.acrossBack.isEmpty()) {
                tv_acrossBack.setText(measureInfo.acrossBack + "");
            } else {
                tv_acrossBack.setText("未知");
            }

            // 乳距
            if (measureInfo.milkFrom != null && !measureInfo.milkFrom.isEmpty()) {
                tv_milkFrom.setText(measureInfo.milkFrom + "");
            } else {
                tv_milkFrom.setText("未知");
            }

            // Joins every posture value that is not 标准 with commas and then drops the trailing
            // comma. With chestOut A, hunchback B and the rest 标准 the result is A,B. Each posture
            // field is read with equals, so all of them must be non-null whenever bodyType is set.
            if (measureInfo.bodyType != null && !measureInfo.bodyType.isEmpty()) {
                String str = "";
                if (!measureInfo.chestOut.equals("标准")) {
                    str = str + measureInfo.chestOut + ",";
                }
                if (!measureInfo.chongShoulder.equals("标准")) {
                    str = str + measureInfo.chongShoulder + ",";
                }
                if (!measureInfo.eightTypeLeg.equals("标准")) {
                    str = str + measureInfo.eightTypeLeg + ",";
                }
                if (!measureInfo.figureProportion.equals("标准")) {
                    str = str + measureInfo.figureProportion + ",";
                }
                if (!measureInfo.flatChest.equals("标准")) {
                    str = str + measureInfo.flatChest + ",";
                }
                if (!measureInfo.flatHip.equals("标准")) {
                    str = str + measureInfo.flatHip + ",";
                }
                if (!measureInfo.highChest.equals("标准")) {
                    str = str + measureInfo.highChest + ",";
                }
                if (!measureInfo.hunchback.equals("标准")) {
                    str = str + measureInfo.hunchback + ",";
                }
                if (!measureInfo.lowShoulder.equals("标准")) {
                    str = str + measureInfo.lowShoulder + ",";
                }
                if (!measureInfo.raisedAbdomen.equals("标准")) {
                    str = str + measureInfo.raisedAbdomen + ",";
                }
                if (!measureInfo.raisedHip.equals("标准")) {
                    str = str + measureInfo.raisedHip + ",";
                }
                if (!measureInfo.shortThickNeck.equals("标准")) {
                    str = str + measureInfo.shortThickNeck + ",";
                }
                if (!measureInfo.shrugShoulder.equals("标准")) {
                    str = str + measureInfo.shrugShoulder + ",";
                }
                if (!measureInfo.thickArm.equals("标准")) {
                    str = str + measureInfo.thickArm + ",";
                }

                // -1 means every posture value was 标准, so str stays empty.
                int end = str.lastIndexOf(",");
                if (end != -1) {
                    str = str.substring(0, end);
                }
            }

            // measureType 0 changes no visibility. Types 1 and 2 hide the female-only block for
            // gender 1 and show it for other genders, and any other type leaves it as laid out.
            // measureType, and gender in those branches, are read with equals, so they must be
            // non-null here.
            if (measureInfo.measureType.equals("0")){

            }else if (measureInfo.measureType.equals("1")){
                if (measureInfo.gender.equals("1")){//男
                    ll_gender_girl.setVisibility(View.GONE);
                    tv_gender_girl.setVisibility(View.GONE);
                    tv_breastHeight.setVisibility(View.GONE);
                } else {
                    ll_gender_girl.setVisibility(View.VISIBLE);
                    tv_gender_girl.setVisibility(View.VISIBLE);
                    tv_breastHeight.setVisibility(View.VISIBLE);
                }

            }else if (measureInfo.measureType.equals("2")) {
                if (measureInfo.gender.equals("1")){//男
                    ll_gender_girl.setVisibility(View.GONE);
                    tv_gender_girl.setVisibility(View.GONE);
                    tv_breastHeight.setVisibility(View.GONE);
                } else {
                    ll_gender_girl.setVisibility(View.VISIBLE);
                    tv_gender_girl.setVisibility(View.VISIBLE);
                    tv_breastHeight.setVisibility(View.VISIBLE);
                }
            }

            // BMI falls back to 23 when absent, empty or non-numeric.
            if (measureInfo.bmi != null) {
                try {
                    bmi = Double.valueOf(measureInfo.bmi);
                } catch (NumberFormatException e) {
                    bmi = 23;
                }
            } else {
                bmi = 23;
            }

            // screenWidth is set here as well as in onWindowFocusChanged, so it has a value before
            // the window first gains focus.
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }
    }

    /**
     * Edit toggle state. It is true while the inputs are unlocked and Save is shown, and it is
     * cleared by the second tap and by either reply to the save request.
     */
    private boolean canEdit = false;
    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.tv_edit, R.id.btn_save})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The update event is posted before finish, so subscribers are notified whether or
                // not anything was saved.
                postUpdataEvent();
                finish();

                break;
            case R.id.iv_right_img:
                // A sample record is refused here, so the popup does not open and no fade starts.
                if (measureInfo != null && measureInfo.isSample) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "示例档案不能分享，请前往拍摄建立自己的专属档案");
                    return;
                }
                bottomSharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Cleared before the thread starts so the fade-out loop can run. The popup's
                // listener sets it back to true, which ends this loop and starts the fade-in.
                fadingIn = false;
                //更改窗口背景透明度
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass sleeps 4 ms, lowers alpha by 0.01 and posts the new value.
                        // From 1.0 that takes about 50 passes, roughly 200 ms, and ends near 0.5.
                        while (alpha > 0.5f && !fadingIn) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            // The step and the read into msg.obj happen under the activity's lock,
                            // the same lock the fade-in thread uses, so each message carries the
                            // value its own step wrote.
                            synchronized (NewMeasureDetailActivity.this) {
                                alpha -= 0.01f;
                                msg.obj = alpha;
                            }
                            // The window itself is changed only in mHandler on the main thread;
                            // this thread never touches it.
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();

                break;
            case R.id.tv_edit:
                // Samples, and any record but the one at position 0, are refused before the toggle
                // changes anything.
                if (measureInfo.isSample) {
                    Toast.makeText(mContext, "样品数据无法修改！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (position != 0) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "只能修改最新一条信息！");
                    return;
                }
                // This is a toggle. The first tap unlocks every field and shows Save. The second
                // tap locks the fields again and setData restores the record's values.
                if (!canEdit) {
                    // Removes the edit icon while editing. The locking branch puts it back after
                    // setBounds from its intrinsic size, because setCompoundDrawables draws
                    // nothing without bounds.
                    tvEdit.setCompoundDrawables(null, null, null, null);
                    tvEdit.setText("取消修改");
                    canEdit = true;
                    changeEditable(true);
                    btnSave.setVisibility(View.VISIBLE);


                } else {
                    Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_edit_data);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    tvEdit.setCompoundDrawables(d, null, null, null);
                    tvEdit.setText("修改数据");
                    canEdit = false;
                    changeEditable(false);
                    // Rewrites every input from measureInfo, which typing never changes, so the
                    // text typed during this edit is thrown away.
                    setData();
                    btnSave.setVisibility(View.GONE);
                }
                break;


            case R.id.btn_save:
                // update checks and sends the inputs. The toggle is reset by the server's reply,
                // not here.
                update();
                break;
        }
    }

    /**
     * Checks the fields in this fixed order and stops at the first empty one with a toast, so only
     * one missing field is reported per tap. A field still showing 未知 is not empty: it passes and
     * is sent as an empty value. Hidden female-only fields keep the text setData gave them, so they
     * pass too.
     */
    private void update() {
        //肩宽
        if(EmptyUtils.isEmpty(tv_shoulder.getText().toString())) {
            Toast.makeText(mContext, "请输入肩宽", Toast.LENGTH_SHORT).show();
            return;
        }
        //袖长
        if(EmptyUtils.isEmpty(tv_sleeve.getText().toString())) {
            Toast.makeText(mContext, "请输入袖长", Toast.LENGTH_SHORT).show();
            return;
        }
        //背宽
        if(EmptyUtils.isEmpty(tv_acrossBack.getText().toString())) {
            Toast.makeText(mContext, "请输入背宽", Toast.LENGTH_SHORT).show();
            return;
        }
        //身长
        if(EmptyUtils.isEmpty(tv_bodyLength.getText().toString())) {
            Toast.makeText(mContext, "请输入身长", Toast.LENGTH_SHORT).show();
            return;
        }
        //颈围
        if(EmptyUtils.isEmpty(tv_neckCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入颈围", Toast.LENGTH_SHORT).show();
            return;
        }
        //胸围
        if(EmptyUtils.isEmpty(tv_chestCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入胸围", Toast.LENGTH_SHORT).show();
            return;
        }
        //腰围
        if(EmptyUtils.isEmpty(tv_waistline.getText().toString())) {
            Toast.makeText(mContext, "请输入腰围", Toast.LENGTH_SHORT).show();
            return;
        }
        //中腰围
        if(EmptyUtils.isEmpty(tv_middleWaistline.getText().toString())) {
            Toast.makeText(mContext, "请输入中腰围", Toast.LENGTH_SHORT).show();
            return;
        }
        //臀围
        if(EmptyUtils.isEmpty(tv_hipCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入臀围", Toast.LENGTH_SHORT).show();
            return;
        }
        //大腿围
        if(EmptyUtils.isEmpty(tv_thighCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入大腿围", Toast.LENGTH_SHORT).show();
            return;
        }
        //裤长
        if(EmptyUtils.isEmpty(tv_legLength.getText().toString())) {
            Toast.makeText(mContext, "请输入裤长", Toast.LENGTH_SHORT).show();
            return;
        }
        //胸高
        if(EmptyUtils.isEmpty(tv_breastHeight.getText().toString())) {
            Toast.makeText(mContext, "请输入胸高", Toast.LENGTH_SHORT).show();
            return;
        }
        //胸宽
        if(EmptyUtils.isEmpty(tv_chestWidth.getText().toString())) {
            Toast.makeText(mContext, "请输入胸宽", Toast.LENGTH_SHORT).show();
            return;
        }
        //前腰节长
        if(EmptyUtils.isEmpty(tv_frontWaistLength.getText().toString())) {
            Toast.makeText(mContext, "请输入前腰节长", Toast.LENGTH_SHORT).show();
            return;
        }
        //后腰节长
        if(EmptyUtils.isEmpty(tv_backWaistLength.getText().toString())) {
            Toast.makeText(mContext, "请输入后腰节长", Toast.LENGTH_SHORT).show();
            return;
        }
        //后衣长
        if(EmptyUtils.isEmpty(tv_backClothesLength.getText().toString())) {
            Toast.makeText(mContext, "请输入后衣长", Toast.LENGTH_SHORT).show();
            return;
        }
        //后/前肩宽
        if(EmptyUtils.isEmpty(tv_frontShoulderWidth.getText().toString())) {
            Toast.makeText(mContext, "请输入后前肩宽", Toast.LENGTH_SHORT).show();
            return;
        }
        //乳距
        if(EmptyUtils.isEmpty(tv_milkFrom.getText().toString())) {
            Toast.makeText(mContext, "请输入乳距", Toast.LENGTH_SHORT).show();
            return;
        }
        //上臂围
        if(EmptyUtils.isEmpty(tv_bicepsCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入上臂围", Toast.LENGTH_SHORT).show();
            return;
        }
        //手腕围
        if(EmptyUtils.isEmpty(tv_wristCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入手腕围", Toast.LENGTH_SHORT).show();
            return;
        }
        //膝围
        if(EmptyUtils.isEmpty(tv_kneeCircumference.getText().toString())) {
            Toast.makeText(mContext, "请输入膝围", Toast.LENGTH_SHORT).show();
            return;
        }
        //腿肚围
        if(EmptyUtils.isEmpty(tv_calfGirth.getText().toString())) {
            Toast.makeText(mContext, "请输入腿肚围", Toast.LENGTH_SHORT).show();
            return;
        }
        //腿肚围
        if(EmptyUtils.isEmpty(tv_calfGirth.getText().toString())) {
            Toast.makeText(mContext, "请输入腿肚围", Toast.LENGTH_SHORT).show();
            return;
        }
        //后腰高
        if(EmptyUtils.isEmpty(tv_backWaistHigh.getText().toString())) {
            Toast.makeText(mContext, "请输入后腰高", Toast.LENGTH_SHORT).show();
            return;
        }
        //前腰高
        if(EmptyUtils.isEmpty(tv_frontWaistHigh.getText().toString())) {
            Toast.makeText(mContext, "请输入前腰高", Toast.LENGTH_SHORT).show();
            return;
        }
        //前通裆
        if(EmptyUtils.isEmpty(tv_tongFork.getText().toString())) {
            Toast.makeText(mContext, "请输入前通裆", Toast.LENGTH_SHORT).show();
            return;
        }


        // The 25 measurement keys below map one to one onto the inputs that changeEditable locks.
        HttpParams params = new HttpParams();
        params.put("measureId", measureInfo.measureId);

        //肩宽
        params.put("shoulder", fieldValue(tv_shoulder));
        //袖长
        params.put("sleeve", fieldValue(tv_sleeve));
        //背宽
        params.put("acrossBack", fieldValue(tv_acrossBack));
        //身长
        params.put("bodyLength", fieldValue(tv_bodyLength));
        //颈围
        params.put("neckCircumference", fieldValue(tv_neckCircumference));
        //胸围
        params.put("chestCircumference", fieldValue(tv_chestCircumference));
        //腰围
        params.put("waistline", fieldValue(tv_waistline));
        //中腰围
        params.put("middleWaistline", fieldValue(tv_middleWaistline));
        //臀围
        params.put("hipCircumference", fieldValue(tv_hipCircumference));
        //大腿围
        params.put("thighCircumference", fieldValue(tv_thighCircumference));
        //裤长
        params.put("legLength", fieldValue(tv_legLength));
        //胸高
        params.put("breastHeight", fieldValue(tv_breastHeight));
        //胸宽
        params.put("chestWidth", fieldValue(tv_chestWidth));
        //前腰节长
        params.put("frontWaistLength", fieldValue(tv_frontWaistLength));
        //后腰节长
        params.put("backWaistLength", fieldValue(tv_backWaistLength));
        //后衣长
        params.put("backClothesLength", fieldValue(tv_backClothesLength));
        //后/前肩宽
        params.put("frontShoulderWidth", fieldValue(tv_frontShoulderWidth));
        //乳距
        params.put("milkFrom", fieldValue(tv_milkFrom));
        //上臂围
        params.put("underBicepsCircumference", fieldValue(tv_bicepsCircumference));
        //手腕围
        params.put("wristCircumference", fieldValue(tv_wristCircumference));
        //膝围
        params.put("kneeCircumference", fieldValue(tv_kneeCircumference));
        //腿肚围
        params.put("calfGirth", fieldValue(tv_calfGirth));
        //后腰高
        params.put("backWaistHigh", fieldValue(tv_backWaistHigh));
        //前腰高
        params.put("frontWaistHigh", fieldValue(tv_frontWaistHigh));
        //前通裆
        params.put("tongFork", fieldValue(tv_tongFork));



        // Either reply relocks the inputs and hides Save. A success shows 保存成功 when the code is 0
        // and the server message otherwise. The inputs keep the text that was sent, while
        // measureInfo is left unchanged.
        HttpClient.put("https://api.example/measure/update", params, BaseBean.class, new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean o) {
                super.onSuccess(o);
                HintDialog dialog;
                if (o.getCode() == 0) {
                    dialog = new HintDialog(mContext, "保存成功");
                } else {
                    dialog = new HintDialog(mContext, o.getMessage());
                }
                dialog.show();
                Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_edit_data);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                tvEdit.setCompoundDrawables(d, null, null, null);
                tvEdit.setText("修改数据");
                canEdit = false;
                changeEditable(false);
                btnSave.setVisibility(View.GONE);
            }

            @Override
            public void onError(int statusCode, String strMsg) {
                super.onError(statusCode, strMsg);
                // Appending an empty string turns a null message into the text null rather than
                // passing null to the dialog.
                HintDialog dialog = new HintDialog(mContext, strMsg + "");
                dialog.show();
                Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_edit_data);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                tvEdit.setCompoundDrawables(d, null, null, null);
                tvEdit.setText("修改数据");
                canEdit = false;
                changeEditable(false);
                btnSave.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the field text, or an empty value while it still shows the 未知 placeholder.
     */
    private String fieldValue(EditText field) {
        String text = field.getText().toString();
        // Only the exact text 未知 is replaced. For example, 42 is sent as 42, and 未知 with a space
        // around it is sent as typed.
        return "未知".equals(text) ? "" : text;
    }

    /**
     * Created in onCreate and dismissed by itemOnClickListener.
     */
    private BottomSharePopup bottomSharePopup;//底部弹出框

    private void postUpdataEvent() {
        // Code 101 with an empty bundle. This activity's own onEvent also receives it while
        // registered, but it only reads the code. Both the back icon and onBackPressed send it.
        AnyEvent event = new AnyEvent(101);
        Bundle bundle = new Bundle();
        event.bundle = bundle;
        EventBus.getDefault().post(event);
    }

    /**
     * 重启activity时个地方恢复正常
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Makes the window fully opaque again when the page comes back. The alpha field itself
        // keeps whatever value the fades left in it.
        backgroundAlpha(1f);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Messages with
     * what 1 carry a boxed float, which the cast unboxes.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                backgroundAlpha((float) msg.obj);
            }
        }

    };

    /**
     * 改变背景的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha is the window's own opacity: 1 is opaque, and it is about 0.5 at the end of the
        // fade-out. The change takes effect only through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * 弹出分享对话框的方法
     */
    private void showShareDialog() {
        // The dialog is shown under the tag "shareBitmapDialog", with shareType as its share type.
        ShareBitmapDialog shareBitmapDialog = new ShareBitmapDialog();
        shareBitmapDialog.setShareType(shareType);
        shareBitmapDialog.show(getSupportFragmentManager(), "shareBitmapDialog");
    }

    /**
     * 保存图片的方法，保存到相册的
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // mkdir makes only this one directory under external storage and its result is not
        // checked. A failed create then surfaces as the FileNotFoundException below, and the
        // method returns false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 其次把文件插入到系统图库
        try {
            // A failure here is only printed. The method still returns true, because the file
            // itself was written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * 分享方法
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every item, close included, dismisses the popup and starts the fade back in. Setting
            // fadingIn first also ends a fade-out that is still running.
            bottomSharePopup.dismiss();
            fadingIn = true;
            //跳转到分享到微信的界面
            Intent intent_wx = new Intent(mContext, ShareInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("measureInfo", measureInfo);
            bundle.putSerializable("userInfo", userInfo);
            // Share types 0, 1 and 2 go to ShareInfoActivity with the record and user info in the
            // bundle. The search item opens SearchShareActivity with only measureId as a string,
            // and close or any other id opens nothing.
            switch (v.getId()) {
                // 分享到微信好友
                case R.id.ll_share_wx:

                    bundle.putInt("shareType", 0);

                    intent_wx.putExtras(bundle);
                    startActivity(intent_wx);
                    break;
                // 分享到微信朋友圈
                case R.id.ll_share_pyq:

                    bundle.putInt("shareType", 1);
                    intent_wx.putExtras(bundle);
                    startActivity(intent_wx);
                    break;
                case R.id.ll_share_link:

                    bundle.putInt("shareType", 2);
                    intent_wx.putExtras(bundle);
                    startActivity(intent_wx);
                    break;
                case R.id.ll_share_search:

                    Intent intent = new Intent(mContext, SearchShareActivity.class);
                    intent.putExtra("measureId", String.valueOf(measureInfo.measureId));
                    startActivity(intent);
                    break;

                case R.id.tv_close:
                    break;
                default:
                    break;
            }
            //更改窗口背景透明度
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Mirrors the fade-out with 4 ms steps of +0.01. It stops when alpha reaches 1
                    // or when a new fade-out clears fadingIn, and from 0.5 that is about 50 steps.
                    while (alpha < 1f && fadingIn) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("HeadPortrait", "alpha:" + alpha);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        synchronized (NewMeasureDetailActivity.this) {
                            alpha += 0.01f;
                            msg.obj = alpha;
                        }
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    };

    @Override
    public void onBackPressed() {
        // super finishes the page first, and the event is still posted before onDestroy
        // unregisters. So leaving by the back key notifies subscribers just like the back icon
        // does.
        super.onBackPressed();
        postUpdataEvent();
    }


}
