/*
 * Edits an existing address and saves it to the server. The address object arrives as a
 * serializable "address" extra. initData copies its fields into four text boxes and sets the
 * default-address icon and flag. onClick handles back, save and the default toggle; saving
 * validates the boxes, then calls PXSJApi.addAddress with the existing address's id. The reply
 * decides between closing with RESULT_OK, handing off to login, or showing a toast.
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
import com.jalrivo.mirrorreality.bean.AddressBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

public class EditAddressActivity extends BaseActivity {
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
     * Null when the extra is absent; saving is then refused in onClick.
     */
    private AddressBean addressBean;
    private String customerId;
    /**
     * "1" marks the default address and "0" does not. It stays null when the bean has no
     * defaultStatus and the user never taps the toggle, and is passed to the API as it stands.
     */
    private String selectFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //透明状态栏，内容延伸到状态栏下方
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("修改地址");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // The edits made on screen go into the text boxes, not into this object; its only later
        // use is its addressId in postData.
        addressBean = (AddressBean) intent.getSerializableExtra("address");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editaddress;
    }

    @Override
    protected void initData() {
        // The user id comes from stored preferences, not from the intent.
        customerId = SPUtil.getUserId(mContext);
        // Each field is copied only when non-null, so absent values leave the boxes as the layout
        // defines them.
        if (addressBean != null) {
            if (addressBean.addressInfo != null) {
                et_province.setText(addressBean.addressInfo);
            }
            if (addressBean.addressDetail != null) {
                et_address.setText(addressBean.addressDetail);
            }
            if (addressBean.infoName != null) {
                et_name.setText(addressBean.infoName);
            }
            if (addressBean.infoMobile != null) {
                et_phone.setText(addressBean.infoMobile);
            }
            if (addressBean.defaultStatus != null) {
                // Only the exact string "0" counts as not default; any other value, such as "1",
                // turns the icon on and sets the flag to "1".
                if (addressBean.defaultStatus.equals("0")) {
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_false);
                    selectFlag = "0";
                } else {
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_true);
                    selectFlag = "1";
                }
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_select})
    @Override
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
                // All four boxes must be non-empty; a single space counts as filled because
                // isEmpty does not trim.
                if (province.isEmpty() || address.isEmpty() || name.isEmpty() || phone.isEmpty()) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                    return;
                }
                // Without the original bean there is no addressId to send, so the save stops with
                // a toast.
                if (addressBean == null) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取地址信息失败");

                } else {
                    postData(province, address, name, phone);
                }

                break;
            case R.id.iv_select:
                // A null flag is treated like "0", so the first tap on an address without
                // defaultStatus turns it on; each later tap flips between "1" and "0".
                if (selectFlag == null || selectFlag.equals("0")) {
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_true);
                    selectFlag = "1";
                } else {
                    iv_select.setBackgroundResource(R.drawable.img_select_circle_false);
                    selectFlag = "0";
                }

                break;
        }
    }

    private void postData(String province, String address, String name, String phone) {

        // addressId is turned into a string by concatenation with "", and customerId comes from
        // preferences, not from the bean.
        PXSJApi.addAddress(addressBean.addressId + "", customerId, phone, name, province, address, selectFlag, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("addaddress.t="+t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is a boxed value and is checked for null before each comparison. A
                    // reply without a code skips the first two branches and ends in the generic
                    // failure toast.
                    if(result.code!=null&&result.code==0){

                        T.showToastInGravity(mContext, Gravity.CENTER, "修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }else if(result.code!=null&&result.code==100403){
                        AppTokenUpdateUtils.startToLogin();
                    }else{
                        // Reached for any non-null code other than 0 and 100403, which shows the
                        // server's message; a null code shows the generic text instead.
                        if(result.code!=null&&result.code!=0){
                            T.showToastInGravity(mContext, Gravity.CENTER, result.message);

                        }else{
                            T.showToastInGravity(mContext, Gravity.CENTER, "修改失败");

                        }

                    }


                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from parsing gets the same generic failure toast.
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "修改失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Network or HTTP failures show the generic toast and leave the form filled, so
                // the user can save again.
                T.showToastInGravity(mContext, Gravity.CENTER, "修改失败");

            }
        });
    }
}
