/*
 * Collects a new address from four inputs (province, address, name, phone) plus a default toggle
 * and posts it with PXSJApi.addAddress. The user id loaded in initData and the selectFlag set by
 * the select icon travel with the four field values. The HTTP callback turns the server's code
 * into a closing result, a login redirect or a toast, and only a code of 0 ends with RESULT_OK and
 * finish.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.et_province)
    EditText et_province;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.iv_select)
    ImageView iv_select;


    /**
     * Filled from SPUtil in initData and sent as the customer id of every save.
     */
    private String customerId;
    /**
     * isSelect and selectFlag change together: true pairs with "1", false with "0"; the flag
     * string is what is sent, the boolean only drives the toggle.
     */
    private boolean isSelect = false;
    private String selectFlag = "0";
    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) { //5.0 及以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("新建地址");
        // tv_right is turned into the save button; its clicks reach the tv_right case in onClick.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_right,R.id.iv_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String province = et_province.getText().toString();
                String address = et_address.getText().toString();
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                // All four fields are required; isEmpty does not trim, so text made only of spaces
                // passes this check.
                if (province.isEmpty() || address.isEmpty() || name.isEmpty() || phone.isEmpty()) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                } else {
                    addAddress(province,address,name,phone);
                }
                break;
            case R.id.iv_select:
                // Each tap flips the state and swaps the icon; starting from false, one tap gives
                // "1" and a second tap returns to "0".
                if (!isSelect){
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_true);
                    isSelect = true;
                    selectFlag = "1";
                }else {
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_false);
                    isSelect = false;
                    selectFlag = "0";
                }
                break;
        }
    }

    /**
     * 添加地址
     */
    private void addAddress(String province,String address,String name,String phone) {
        PXSJApi.addAddress("",customerId,phone,name,province,address,selectFlag,new HttpCallback(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("addaddress.t=" + t);
                try {
                    // paseCommonBean may throw CodeNotZeroException, which is handled below with
                    // the same failure toast as a null code.
                    final CommonBean bean = JsonCommon.paseCommonBean(t);
                    // Codes are tested in order: 0 is success, 100403 sends the user to login, any
                    // other non-null code shows the server's message, and a null code falls to the
                    // generic failure toast. For example, code 100403 fails the first test and
                    // matches the second, so its message is never shown.
                    if (bean.code !=null && bean.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "添加成功");
                        // Setting RESULT_OK before finish lets the screen that started this one
                        // know an address was added.
                        setResult(RESULT_OK);
                        finish();
                    } else if (bean.code !=null && bean.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    }  else if (bean.code !=null && bean.code != 0 ) {
                        T.showToastInGravity(mContext, Gravity.CENTER, bean.message);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "添加失败");
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "添加失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "添加失败");

            }
        });

    }
}
