/*
 * Lets a signed-in user replace their phone number: it shows the current number masked, requests a
 * verification code for the new number and submits the new number with that code. initData reads
 * the user id and calls getUserInfo. A tap on tv_getCode starts a one-second countdown through
 * handler and runnable while getCode asks the server for a code. tv_next validates both inputs and
 * calls postData with the old number taken from the launching intent. Each server callback treats
 * code 0 as success and 100403 as a need to log in again, and toasts the server message for any
 * other code.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

/**
 * 描述：修改手机号
 */
public class ChangeMobileActivity extends BaseActivity{

    /**
     * Read from SPUtil in initData and sent with the user-info request.
     */
    private String customerId;
    private int from;
    /**
     * Current number from the launching intent's "mobile" extra; postData sends it as the number
     * being replaced.
     */
    private String mobile;
    /**
     * Masked form of the server's infoMobile, shown in tv_mobile.
     */
    private String hintMobile;
    /**
     * Value read from et_newMobile when the code button was tapped; postData reads the field again
     * instead of using this.
     */
    private String newMobile;
    UserInfo userInfo;
    /**
     * Created while the activity is being built, so the countdown runnable runs on that same
     * thread and can update the views.
     */
    private Handler handler = new Handler();
    /**
     * Countdown state shared by the click handler and runnable: runnable decrements it and puts it
     * back to 60 once it reaches 0.
     */
    private int secondsLeft = 60;

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_mobile)
    TextView tv_mobile;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.tv_getCode)
    TextView tv_getCode;
    @InjectView(R.id.tv_next)
    TextView tv_next;
    @InjectView(R.id.tv_getCode_time)
    TextView tv_getCode_time;
    @InjectView(R.id.et_newMobile)
    EditText et_newMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout extends under a transparent status bar, and the title bar is then
        // handed to UILUtil.setBarPadding.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Uses the injected views right after super.onCreate, so they must be bound by then.
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("更换号码");
        setStatusBar();
    }

    public void setStatusBar() {
        // Runs only from API 23, where light status-bar icons are available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Called with the launching intent; the current number must arrive here because postData
        // needs it later.
        mobile = intent.getStringExtra("mobile");
        from = intent.getIntExtra("from", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changemobile;
    }

    @Override
    protected void initData() {
        // customerId must be set before getUserInfo, which sends it.
        customerId = SPUtil.getUserId(mContext);
        getUserInfo();
    }

    private void getUserInfo() {
        showLoadingDialog("加载中···");
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getuserInfo.t=" + t);
                try {
                    // The dialog is dismissed before parsing, so it closes even when parsing
                    // throws.
                    dismissLoadingDialog();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is a boxed value; the null check comes first, so a reply without a code
                    // falls through to the message toast.
                    if (result.code!=null&&result.code==0){
                        UserInfoBean uib = JsonCommon.PaseTBean(t,UserInfoBean.class);
                        userInfo = uib.customerInfo;
                        if (userInfo != null) {
                            // Keeps the first three and last four digits: for 12345678901,
                            // substring(0,3) gives 123 and substring(7) gives 8901, shown as
                            // 123****8901.
                            hintMobile = userInfo.infoMobile.substring(0,3)+"****"+userInfo.infoMobile.substring(7);
                            tv_mobile.setText(hintMobile);
                        }
                    }else if (result.code!=null&& result.code==100403){
                        //需要登录
                        AppTokenUpdateUtils.startToLogin();
                    }else {
                        T.showToastInGravity(mContext, Gravity.CENTER,result.message);
                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from the parser lands here and gets a fixed failure
                    // toast in place of the server message.
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"获取信息失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Transport failures must also close the dialog opened before the request.
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER,"获取信息失败");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,
             R.id.tv_getCode,
             R.id.tv_next})
    public void onClick(View view) {
        // Branches on the clicked view's id; only the three ids listed in @OnClick reach this
        // method.
        switch (view.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_getCode:
                //获取验证码
                newMobile = et_newMobile.getText().toString();
                // Only a number accepted by StringUtils.isMobile starts the countdown and the
                // request; any other number only shows a toast.
                if (newMobile != null && StringUtils.isMobile(newMobile)) {
                    // Hiding tv_getCode stops a second tap until runnable shows it again; the
                    // first tick is posted one second later.
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 1000);
                    getCode(newMobile);
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入正确的手机号");
                }
                break;
            case R.id.tv_next:
                // Checks run in order and stop at the first failure: an empty number, then a
                // malformed number, then a code that is empty or not exactly six characters. So
                // 12345 is rejected and 123456 passes.
                if (StringUtils.isEmpty(et_newMobile.getText().toString())){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入手机号码");
                    return;
                }else if (!StringUtils.isMobile(et_newMobile.getText().toString())){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确的手机号");
                    return;
            }else if (StringUtils.isEmpty(et_code.getText().toString())||(et_code.getText().toString().length()!=6)){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确的验证码");
                    return;
                }else {
                    // Sends the number typed now, not newMobile from the code request, together
                    // with the old number from the intent.
                    postData(et_newMobile.getText().toString(),mobile,et_code.getText().toString());
                }
                break;
        }
    }

    private void postData(String newMobile,String mobile,String loginCode) {
        // The API takes the old number first, then the new one and the code, which is not the
        // order of postData's own parameters.
        PXSJApi.changeMobile(mobile, newMobile, loginCode, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // On success the server message is toasted and the screen closes; other codes
                    // leave it open for another try.
                    if (commonBean.code != null && commonBean.code == 0) {
                        T.showToastInGravity(mContext,Gravity.CENTER,commonBean.message);
                        ChangeMobileActivity.this.finish();
                    } else if (commonBean.code != null && commonBean.code == 100403) {
                        //需要登录
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext,Gravity.CENTER,commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"修改失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext,Gravity.CENTER,"修改失败");
            }
        });
    }

    /**
     * Ticks once a second. The first run, 1 s after the click, shows 59 s. The 60th run restores
     * tv_getCode and sets secondsLeft back to 60.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Decrementing before the test means the label never shows 60 or 0.
            secondsLeft--;
            if (secondsLeft == 0) {
                if (tv_getCode != null) {
                    tv_getCode_time.setVisibility(View.GONE);
                    tv_getCode.setVisibility(View.VISIBLE);
                    tv_getCode.setEnabled(true);
                }
                // Nothing is re-posted in this branch, so the tick chain ends; the next valid tap
                // on tv_getCode posts a fresh one.
                handler.removeCallbacks(runnable);
                secondsLeft = 60;
            } else {
                if (tv_getCode_time != null) {
                    tv_getCode.setVisibility(View.GONE);
                    tv_getCode_time.setVisibility(View.VISIBLE);
                    // Each non-final tick re-posts itself one second out, which keeps the
                    // countdown going.
                    tv_getCode_time.setText(secondsLeft + "s后获取");
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    private void getCode(String mobile){
        PXSJApi.getCode(mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcode.t=" + t);
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // Success needs both the success flag and code 0; nothing more happens because
                    // the countdown already started at the click.
                    if (commonBean.success&&commonBean.code!=null&&commonBean.code==0){

                    }else {
                        // A failed request does not stop the countdown, so the user waits it out
                        // before asking again.
                        if (commonBean.code != null && commonBean.code == 100403) {
                            //需要登录
                            AppTokenUpdateUtils.startToLogin();
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"获取验证码失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext,Gravity.CENTER,"获取验证码失败");
            }
        });
    }
}
