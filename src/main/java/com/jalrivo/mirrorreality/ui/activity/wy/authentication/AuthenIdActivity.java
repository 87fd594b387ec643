/*
 * Collects a person's name, mobile number, ID number and front and back ID photos, fills them from
 * the server when a record exists, uploads newly picked photos to OSS and submits everything
 * before opening AuthenMajorActivity with the returned id. initData loads the record through
 * getIdentityInfo and setData, and it also installs text watchers. Those watchers, the picker
 * callback and the delete buttons all call checkNext, which keeps isNext and the alpha of rl_next
 * in step with the form. Tapping rl_next runs upData, which validates the input, uploads any new
 * photos and calls sendSaveData once the last upload succeeds. onActivityResult either closes with
 * result 2 or reloads the record.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.AuthenBean.IdCardBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.CollocationEditActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 身份信息
 */
public class AuthenIdActivity extends BaseActivity {
    /**
     * Submit gate: set only by checkNext, true when all three text fields are non-empty and both
     * photo slots are filled.
     */
    private boolean isNext = false;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_idCard)
    EditText etIdCard;
    @InjectView(R.id.iv_id_front)
    ImageView iv_id_front;
    @InjectView(R.id.btn_front_delete)
    Button btn_front_delete;
    @InjectView(R.id.iv_id_reverse)
    ImageView iv_id_reverse;
    @InjectView(R.id.btn_reverse_delete)
    Button btn_reverse_delete;
    @InjectView(R.id.rl_next)
    RelativeLayout rl_next;
    private OssService mService;
    private FashionModulePresenter redBookPresenter;
    /**
     * Photo slots, where null means empty; items built in setData carry id -1 and a remote URL in
     * path, and upData reuses those instead of uploading them again.
     */
    ImageItem iFront;
    ImageItem iReverse;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Record id sent with every request: taken from the "id" extra, replaced by the user id from
     * SPUtil when absent, and overwritten with the id the server returns after a submit.
     */
    private String nextId;
    private IdCardBean idCardBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter handed to ImagePicker.withCrop in pickImage.
        redBookPresenter = new FashionModulePresenter();

    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The "id" extra may be missing, in which case nextId stays null and getIdentityInfo falls
        // back to the stored user id.
        nextId = i.getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenid;
    }

    @Override
    protected void initData() {
        // ADJUST_PAN pans the window instead of resizing it, so the focused field stays visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("身份信息");
        getIdentityInfo();
        etMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etName.getText().toString().length() > 10) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多10个汉字");
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name longer than 10 characters shows a toast and returns before checkNext, so
                // isNext and the button alpha keep whatever state they had.
                if (etName.getText().toString().length() > 10) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多10个汉字");
                    return;
                }
                checkNext();
            }
        });
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNext();
            }
        });
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNext();
            }
        });
    }

    /**
     * The form counts as complete only when the three fields are non-empty and both iFront and
     * iReverse are set; complete shows rl_next at alpha 1, anything else dims it to 0.6 and clears
     * isNext.
     */
    private void checkNext() {
        if (etName.getText().toString() != null && !etName.getText().toString().equals("") &&
                etMobile.getText().toString() != null && !etMobile.getText().toString().equals("") &&
                etIdCard.getText().toString() != null && !etIdCard.getText().toString().equals("") &&
                iFront != null && iReverse != null) {
            rl_next.setAlpha(1f);
            isNext = true;
        } else {
            rl_next.setAlpha(0.6f);
            isNext = false;
        }


    }

    private void getIdentityInfo() {
        // Falling back to the stored user id means a fresh entry with no "id" extra still asks the
        // server for an existing record.
        if (nextId == null) {
            nextId = SPUtil.getUserId(mContext);
        }
        PXSJApi.getIdentityInfo(nextId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.d("bzk==== ", "onSuccess: " + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only code 0 fills the form; any other response leaves the fields empty, and
                    // CodeNotZeroException is only printed.
                    if (result.code != null && result.code == 0) {
                        idCardBean = JsonCommon.PaseTBean(t, IdCardBean.class);
                        setData();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        // The photo slots are not covered by the text watchers, so the checkNext at the end is
        // what counts prefilled images toward isNext.
        if (idCardBean != null) {
            if (idCardBean.getMasterRealName() != null) {
                etName.setText(idCardBean.getMasterRealName());
            }
            if (idCardBean.getMasterMobile() != null) {
                etMobile.setText(idCardBean.getMasterMobile());
            }
            if (idCardBean.getMasterIdCode() != null) {
                etIdCard.setText(idCardBean.getMasterIdCode());
            }
            if (idCardBean.getMasterIdPicUrl() != null) {
                // Index 0 fills the front slot and index 1 the reverse slot; a list holding one
                // URL fills only the front, so iReverse stays null and isNext stays false until a
                // back photo is picked.
                if (idCardBean.getMasterIdPicUrl().size() > 0) {
                    iFront = new ImageItem();
                    iFront.id = -1;
                    iFront.path = idCardBean.getMasterIdPicUrl().get(0);
                    GlideUtil.loadImage(mContext, idCardBean.getMasterIdPicUrl().get(0), iv_id_front);
                    btn_front_delete.setVisibility(View.VISIBLE);

                }
                if (idCardBean.getMasterIdPicUrl().size() > 1) {
                    iReverse = new ImageItem();
                    iReverse.id = -1;
                    iReverse.path = idCardBean.getMasterIdPicUrl().get(1);
                    GlideUtil.loadImage(mContext, idCardBean.getMasterIdPicUrl().get(1), iv_id_reverse);
                    btn_reverse_delete.setVisibility(View.VISIBLE);

                }
            }

        }

        checkNext();
    }


    /**
     * type names the slot to fill, "front" or "reverse"; any other value leaves both slots
     * untouched and only reruns checkNext.
     */
    private void pickImage(String type) {
        ImagePicker.withCrop(redBookPresenter)//设置presenter
                .setMaxCount(1)//设置最大选择数量
                .showCamera(true)//显示拍照按钮
                .setColumnCount(4)//列表页每行显示个数
                .mimeTypes(getMimeTypes())//设置要加载的文件类型
                .assignGapState(false)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)//单选模式下是否单选立即返回
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            // When the picker produced a cropped file, its URL replaces path, so
                            // the cropped image is the one shown here and later uploaded by
                            // upData.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
                        }
                        if (items != null && items.size() > 0) {
                            // Only the first item is used, which fits setMaxCount(1) above; an
                            // empty result changes nothing.
                            if (type.equals("front")) {
                                iFront = items.get(0);
                                Glide.with(mContext)
                                        // 加载图片
                                        .load(items.get(0).path)
                                        // 加载完成后要显示到的控件
                                        .into(iv_id_front);
                                btn_front_delete.setVisibility(View.VISIBLE);
                            } else if (type.equals("reverse")) {
                                iReverse = items.get(0);
                                Glide.with(mContext)
                                        // 加载图片
                                        .load(items.get(0).path)
                                        // 加载完成后要显示到的控件
                                        .into(iv_id_reverse);
                                btn_reverse_delete.setVisibility(View.VISIBLE);
                            }
                        }
                        checkNext();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                    }
                });
    }

    /**
     * Limits the picker to still-image formats: JPEG, PNG, BMP and WEBP.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        return mimeTypes;
    }

    /**
     * Builds an OSS client whose credentials come from an STS server, with 15 s connection and
     * socket timeouts, up to 50 concurrent requests and 2 retries on failure, and wraps it in an
     * OssService whose mOss upData uses for the uploads.
     */
    public OssService initOSS(String endpoint, String bucket) {
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket");
    }


    @Override
    protected void onLeftClick() {
        // The dialog's first listener confirms and finishes the activity, dropping unsaved input;
        // the second only dismisses the dialog.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    @Override
    public void onBackPressed() {
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    //手机
    public static boolean isPhoneNumber(String s) {
        // Pattern.matches needs the whole string to match, so only 11 digits starting with 1 pass;
        // for example, "13812345678" passes and "2381234567" fails.
        final String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern p = Pattern.compile(regex);
        return Pattern.matches(regex, s);
    }

    //身份证
    public boolean personIdValidation(String text) {
        // Accepts 15 digits, 18 digits, or 17 digits followed by x or X; for example,
        // "11010519491231002X" passes, while 16 digits fail every pattern.
        String id18WithX = "[0-9]{17}[xX]";
        String id15 = "[0-9]{15}";
        String id18 = "[0-9]{18}";
        return text.matches(id18WithX) || text.matches(id15) || text.matches(id18);
    }

    /**
     * upLoadCount holds the number of pending uploads minus one, and urls holds the final front
     * and reverse URLs in that order for sendSaveData.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();
    private List<String> urls = new ArrayList<>();

    private void upData() {
        if (isNext) {
            // Format checks run only here, at submit time; the watchers only test that the fields
            // are non-empty.
            if (!isPhoneNumber(etMobile.getText().toString())) {
                T.showToastInGravity(mContext, Gravity.CENTER, "错误的手机号");
                return;
            }
            if (!personIdValidation(etIdCard.getText().toString())) {
                T.showToastInGravity(mContext, Gravity.CENTER, "错误的证件号");
                return;
            }
            showLoadingDialog("上传中···");
            ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();
            List<ImageItem> picList = new ArrayList<>();
            picList.add(iFront);
            picList.add(iReverse);
            // urls is a field reused on every tap, so it is cleared to keep index 0 as front and
            // index 1 as reverse.
            urls.clear();
            for (ImageItem item : picList
                    ) {
                // A photo that is not marked with id -1 is local and must be uploaded under a new
                // name, while a photo marked -1 keeps its existing remote URL.
                if (item.id != -1) {
                    if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                        item.path = item.getCropUrl();
                    }

                    String url = item.path;
                    // A random UUID prefix keeps names unique; for example, a path ending in
                    // "/DCIM/a.jpg" gives "<uuid>_a.jpg", used both for the object key and for the
                    // URL sent to the server.
                    String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
                    urls.add("https://files.example/customerArticle/" + fileName);
                    list.add(new CollocationEditActivity.ImageList(fileName, url));
                } else {
                    urls.add(item.path);
                }


            }
            mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "example-bucket");
            if (list.size() > 0) {
                // With two new photos the counter starts at 1, and with one new photo it starts at
                // 0, so the submit waits for exactly the uploads started below.
                upLoadCount.set(list.size() - 1);
                for (int i = 0; i < list.size(); i++) {
                    CollocationEditActivity.ImageList image = list.get(i);
                    Log.e("bzk=====", "onClick: " + "customerArticle/" + image.name);
                    PutObjectRequest put = new PutObjectRequest("example-bucket",
                            "customerArticle/" + image.name, image.uri);
                    mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETag", result.getETag());
                            Log.d("RequestId", result.getRequestId());
                            // getAndDecrement returns the value before decrementing, so it returns
                            // 0 only on the final success; for two uploads the first success sees
                            // 1 and the second sees 0 and submits.
                            if (upLoadCount.getAndDecrement() == 0) {
                                sendSaveData(urls.get(0), urls.get(1));
                            }

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // A failed upload hides the loading dialog and skips sendSaveData, so
                            // nothing is submitted; the user has to tap rl_next again, which
                            // restarts every upload.
                            dismissLoadingDialog();
                            // 请求异常
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                                T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");
                            }
                            if (serviceException != null) {
                                // 服务异常
                                Log.e("ErrorCode", serviceException.getErrorCode());
                                Log.e("RequestId", serviceException.getRequestId());
                                Log.e("HostId", serviceException.getHostId());
                                Log.e("RawMessage", serviceException.getRawMessage());
                                T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");
                            }
                        }
                    });
                }
            } else {
                // Both photos are already remote, so the stored URLs are submitted straight away.
                sendSaveData(urls.get(0), urls.get(1));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the AuthenMajorActivity launch from sendSaveData; result 2 is passed
        // back to this page's caller and the page closes, and any other result reloads the record.
        if (requestCode == 1) {
            if (resultCode == 2) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            } else {
                getIdentityInfo();
            }
        }

    }


    private void sendSaveData(String frontUrl, String reverseUrl) {
        PXSJApi.submitIdentityInfo(frontUrl, reverseUrl, nextId, etName.getText().toString(), etMobile.getText().toString(), etIdCard.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                L.i("data.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        // The returned data becomes the new record id as a string, for example 42
                        // becomes "42", and is passed on as the "id" extra.
                        nextId = "" + (int) result.data;
                        Intent intent = new Intent(mContext, AuthenMajorActivity.class);
                        intent.putExtra("id", nextId);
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

    /**
     * 按键点击监听(带防抖功能)
     *
     * @param view 被点击的控件
     */
    @Override
    @OnClick({R.id.iv_id_front, R.id.btn_front_delete, R.id.iv_id_reverse, R.id.btn_reverse_delete, R.id.rl_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_id_front:
                // The picker opens only for an empty slot; to replace a photo, the user must first
                // clear it with the delete button.
                if (iFront == null) {
                    pickImage("front");
                }
                break;
            case R.id.btn_front_delete:
                iFront = null;
                // Clearing a slot restores the placeholder image, hides the delete button and
                // reruns checkNext, which dims rl_next.
                iv_id_front.setImageResource(R.mipmap.img_id_front);
                btn_front_delete.setVisibility(View.GONE);
                checkNext();
                break;
            case R.id.iv_id_reverse:
                if (iReverse == null) {
                    pickImage("reverse");
                }
                break;
            case R.id.btn_reverse_delete:
                iReverse = null;
                iv_id_reverse.setImageResource(R.mipmap.img_id_reverse);
                btn_reverse_delete.setVisibility(View.GONE);
                checkNext();
                break;
            case R.id.rl_next:
                // An incomplete form only gets a toast here; upData also checks isNext before
                // doing anything.
                if (isNext) {
                    upData();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;
        }



    }
}
