/*
 * Runs the first certification step for a stylist's basic profile. initData loads the saved
 * profile and fills the form, the pickers and fields edit it, and the next button checks
 * completeness before calling upData. upData uploads only photos picked on this device and records
 * one URL per photo, in list order, in urls. sendSaveData then submits everything and opens the
 * identity step for a result. gender, picList and urls are shared fields read at submit time, so
 * the form must be complete before the upload starts.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.lvfq.pickerview.TimePickerView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationPhotoAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.AuthenBean.CustomerInfoBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.activity.bzk.CollocationEditActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.PickViewUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 搭配师认证第一步：基本信息（昵称、性别、生日、身高、体重、个人形象照）。
 * 提交后进入身份信息（AuthenIdActivity，extra "id" 为服务端返回的 id）；整个认证提交完成时
 * 以 resultCode 2 返回，打开本页的 SimpleWebActivity 随之关闭。
 */
public class AuthenBasicActivity extends BaseActivity {

    private EditText et_nickname;
    private TextView tv_gender;
    private TextView tv_birthday;
    private EditText et_height;
    private EditText et_weight;
    private RecyclerView rv_photo_image;

    /**
     * Read once from saved preferences; both the profile fetch and the submission use it.
     */
    private String customerId;
    /**
     * "1" 男, "2" 女, as the rest of the app stores infoGender.
     */
    private String gender;
    /**
     * Index 0 is 男 and maps to gender "1"; index 1 maps to "2".
     */
    private ArrayList<String> genderWays = new ArrayList<>();
    /**
     * The same list instance the adapter shows, so every change here must be followed by a notify
     * call.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private CollocationPhotoAdapter adapter;
    private OssService mService;
    /**
     * Rebuilt on each upData, with one entry per picList item in the same order.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Holds the number of uploads still outstanding minus one, so the success that reads 0 is the
     * last one.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        customerId = SPUtil.getUserId(this);
        genderWays.add("男");
        genderWays.add("女");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authen_basic;
    }

    @Override
    protected void initData() {
        setTitle("基本信息");
        et_nickname = findViewById(R.id.et_nickname);
        tv_gender = findViewById(R.id.tv_gender);
        tv_birthday = findViewById(R.id.tv_birthday);
        et_height = findViewById(R.id.et_height);
        et_weight = findViewById(R.id.et_weight);
        rv_photo_image = findViewById(R.id.rv_photo_image);
        findViewById(R.id.rl_gender).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_next).setOnClickListener(this);

        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        rv_photo_image.setLayoutManager(manager);
        adapter = new CollocationPhotoAdapter(this, picList);
        rv_photo_image.setAdapter(adapter);

        // Prefills the form, so a returning user sees what was saved before.
        getCustomerInfo();
    }

    private void getCustomerInfo() {
        PXSJApi.getCustomerInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only a code 0 response fills the form; otherwise the fields keep what they
                    // show.
                    if (result.code != null && result.code == 0) {
                        setData(JsonCommon.PaseTBean(t, CustomerInfoBean.class));
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData(CustomerInfoBean info) {
        if (info == null) {
            return;
        }
        if (info.getCustomerNickName() != null) {
            et_nickname.setText(info.getCustomerNickName());
        }
        // An empty gender becomes null, which isComplete treats as not chosen; "1" shows 男 and any
        // other value shows 女.
        gender = EmptyUtils.isNotEmpty(info.getInfoGender()) ? info.getInfoGender() : null;
        tv_gender.setText(gender == null ? "" : "1".equals(gender) ? "男" : "女");
        if (info.getInfoBirthday() != null) {
            tv_birthday.setText(info.getInfoBirthday());
        }
        // 0 means never filled in
        if (info.getHeight() > 0) {
            // number() keeps whole values free of a trailing ".0".
            et_height.setText(number(info.getHeight()));
        }
        if (info.getWeight() > 0) {
            et_weight.setText(number(info.getWeight()));
        }
        if (info.getMasterSelfRevealPicList() != null) {
            // Clearing first stops a reload, after coming back from the identity step, from adding
            // the server photos twice.
            picList.clear();
            for (String path : info.getMasterSelfRevealPicList()) {
                // id -1: already on the server, not uploaded again
                ImageItem serverImage = new ImageItem();
                serverImage.id = -1;
                serverImage.path = path;
                picList.add(serverImage);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 170.0 -> "170", 62.5 -> "62.5"
     */
    private static String number(double value) {
        // Whole values are cast to long because String.valueOf on a double would print "170.0";
        // other values print as Java's double text.
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private boolean isComplete() {
        // Only the nickname is trimmed, so a name of spaces fails, while the other texts only need
        // to be non-empty; at least one photo is needed.
        return EmptyUtils.isNotEmpty(et_nickname.getText().toString().trim())
                && gender != null
                && EmptyUtils.isNotEmpty(tv_birthday.getText().toString())
                && EmptyUtils.isNotEmpty(et_height.getText().toString())
                && EmptyUtils.isNotEmpty(et_weight.getText().toString())
                && picList.size() > 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_gender:
                PickViewUtil.alertBottomWheelOption(this, genderWays, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // Stores the same codes setData reads back: position 0 gives "1",
                        // otherwise "2".
                        gender = postion == 0 ? "1" : "2";
                        tv_gender.setText(genderWays.get(postion));
                    }
                });
                break;
            case R.id.rl_birthday:
                PickViewUtil.alertTimerPicker(mContext, TimePickerView.Type.YEAR_MONTH_DAY,
                        "yyyy-MM-dd", new PickViewUtil.TimerPickerCallBack() {
                            @Override
                            public void onTimeSelect(String date) {
                                // A null date keeps the date shown before.
                                if (date != null) {
                                    tv_birthday.setText(date);
                                }
                            }
                        });
                break;
            case R.id.rl_next:
                if (isComplete()) {
                    upData();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;
        }
    }

    /**
     * Uploads the photos picked on this device, then submits the form with every photo's URL.
     */
    private void upData() {
        showLoadingDialog("上传中···");
        // Cleared because upData runs again after a failed upload or a later resubmission.
        urls.clear();
        ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();
        for (ImageItem item : picList) {
            // id -1 marks photos loaded from the server in setData; any other id is a photo picked
            // on this device.
            if (item.id != -1) {
                // The cropped file is preferred and written back into path, so a retry uploads the
                // cropped file as well.
                if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                    item.path = item.getCropUrl();
                }
                String url = item.path;
                // A random UUID before the last path segment keeps names apart, e.g.
                // "/sdcard/DCIM/a.jpg" becomes "<uuid>_a.jpg", so the same picture uploaded twice
                // does not collide.
                String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
                // The URL is recorded before the upload, under the same customerArticle/ key the
                // request writes, keeping urls in picList order.
                urls.add("https://files.example/customerArticle/" + fileName);
                list.add(new CollocationEditActivity.ImageList(fileName, url));
            } else {
                urls.add(item.path);
            }
        }
        // With no new photos, nothing is uploaded and the form is submitted at once.
        if (list.size() == 0) {
            sendSaveData();
            return;
        }
        mService = new OssUtil().initOSS("https://oss-cn-beijing.aliyuncs.com", "mirrorreality--file", mContext);
        // Example: with three uploads the counter starts at 2; successes read 2, 1 and 0 in turn,
        // and only the third calls sendSaveData.
        upLoadCount.set(list.size() - 1);
        for (CollocationEditActivity.ImageList image : list) {
            PutObjectRequest put = new PutObjectRequest("mirrorreality--file", "customerArticle/" + image.name, image.uri);
            mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    // The OSS callbacks come on a worker thread.
                    runOnUiThread(() -> {
                        // The decrement runs on the UI thread, so the reads come in sequence
                        // whichever upload finishes first.
                        if (upLoadCount.getAndDecrement() == 0) {
                            sendSaveData();
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(() -> {
                        // The dialog is closed so the user can press next again, which restarts
                        // the whole upload.
                        dismissLoadingDialog();
                        if (clientException != null) {
                            clientException.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新提交");
                        }
                        if (serviceException != null) {
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");
                        }
                    });
                }
            });
        }
    }

    private void sendSaveData() {
        // Sends the trimmed nickname, the gender code, and the birthday, height and weight text as
        // shown, together with the URLs in photo order.
        PXSJApi.submitCustomerInfo(urls, customerId, et_nickname.getText().toString().trim(), gender,
                tv_birthday.getText().toString(), et_height.getText().toString(), et_weight.getText().toString(),
                new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissLoadingDialog();
                        L.i("data.t=" + t);
                        try {
                            CommonBean result = JsonCommon.paseCommonBean(t);
                            if (result.code != null && result.code == 0) {
                                Intent intent = new Intent(mContext, AuthenIdActivity.class);
                                // The id the server returns goes to the identity step; customerId
                                // is used when the response has no data.
                                intent.putExtra("id", result.data != null ? String.valueOf(result.data) : customerId);
                                // Request code 1 is the one onActivityResult checks.
                                startActivityForResult(intent, 1);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from the identity step is passed on to the page that opened this one; any other
        // result reloads the profile so the form shows what was saved.
        if (requestCode == 1) {
            if (resultCode == 2) {
                // the whole application was submitted
                setResult(2, new Intent());
                finish();
            } else {
                getCustomerInfo();
            }
        }
    }
}
