/*
 * Drives one form step for professional qualification details: a work-years choice, an
 * introduction of at most 500 characters and a grid of photos. On start it fetches existing
 * details for the id passed in the launching intent and fills the form, while watchers keep the
 * next button's state in step with the inputs. On next, photos not yet on the server are uploaded
 * to OSS, and once every upload succeeds the URL list is submitted with the text fields. The id
 * the server returns is handed to AuthenServiceActivity, whose result decides whether this screen
 * closes or reloads.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationPhotoAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.AuthenBean.AptitudeInfoBean;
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
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AuthenMajorActivity extends BaseActivity {

    @InjectView(R.id.rl_year)
    RelativeLayout rl_year;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    @InjectView(R.id.et_info)
    EditText et_info;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.rv_photo_image)
    RecyclerView rv_photo_image;
    @InjectView(R.id.rl_next)
    RelativeLayout rl_next;
    /**
     * Starts as the intent's "id" extra and is replaced by the id the submit call returns, which
     * is then passed to the next step.
     */
    private String nextId;
    /**
     * Written only by checkNext and read by onClick and upData, so it gates uploading and
     * submitting.
     */
    private boolean isNext = false;
    /**
     * Options for the year picker, filled once in onCreate.
     */
    private ArrayList<String> yearWays = new ArrayList<>();
    /**
     * Handed to the adapter in getImageView; items with id -1 were built from server paths in
     * setData.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private CollocationPhotoAdapter adapter;
    private AptitudeInfoBean aptitudeInfoBean;
    private OssService mService;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Final photo URLs in picList order, rebuilt on every upData call and sent by sendSaveData.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Counts outstanding uploads so that only the last successful callback triggers the submit.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();

    /**
     * Runs before the layout is set, so nextId is known before initData calls getAptitudeInfo.
     */
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        nextId = intent.getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenmajor;
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("专业资质信息");
        getAptitudeInfo();

        // Photo cells attaching or detaching mean the grid content changed, so the next button's
        // state is recomputed.
        rv_photo_image.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                checkNext();
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                checkNext();
            }
        });

        tv_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkNext();
            }
        });

        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While over 500 characters this only warns and leaves the counter alone;
                // afterTextChanged does the trimming.
                if (et_info.getText().toString().length() > 500) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_text_count.setText(et_info.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting from the editable inside afterTextChanged makes the watchers run again,
                // so a paste that reaches 510 characters is cut to 500 and the second pass then
                // shows "500/500" and calls checkNext.
                if (et_info.getText().toString().length() > 500) {
                    editable.delete(500, editable.length());
                    return;
                }
                tv_text_count.setText(et_info.getText().toString().length() + "/500");
                checkNext();
            }
        });
    }

    /**
     * Enables next only when a year other than the placeholder is shown, the introduction is
     * non-empty and at least one photo is in picList; otherwise the button is dimmed to 0.6 alpha
     * and isNext is false.
     */
    private void checkNext() {
        if (EmptyUtils.isNotEmpty(tv_year.getText().toString()) && !tv_year.getText().toString().equals("请选择")
                && et_info.getText().toString() != null && !et_info.getText().toString().equals("") && picList.size() > 0) {
            rl_next.setAlpha(1f);
            isNext = true;
        } else {
            rl_next.setAlpha(0.6f);
            isNext = false;
        }
    }

    /**
     * Only a response with code 0 is parsed into aptitudeInfoBean and shown; any other response
     * leaves the form as it is.
     */
    private void getAptitudeInfo() {
        PXSJApi.getAptiutdeInfo(nextId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.d("bzk==== ", "onSuccess: " + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        aptitudeInfoBean = JsonCommon.PaseTBean(t, AptitudeInfoBean.class);
                        setData();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Server photos replace picList wholesale and are marked with id -1 so upData skips
     * re-uploading them. If the server sends no photos, picList keeps what it had, but the adapter
     * is still rebuilt.
     */
    private void setData() {
        if (aptitudeInfoBean != null) {
            if (aptitudeInfoBean.getMasterWorkYear() != null) {
                tv_year.setText(aptitudeInfoBean.getMasterWorkYear());
            }
            if (aptitudeInfoBean.getMasterIntroduction() != null) {
                et_info.setText(aptitudeInfoBean.getMasterIntroduction());
            }
            if (aptitudeInfoBean.getMasterWorkRevealPic() != null && aptitudeInfoBean.getMasterWorkRevealPic().size() > 0) {
                if (picList.size() > 0) {
                    picList.clear();
                }
                for (String path : aptitudeInfoBean.getMasterWorkRevealPic()) {
                    ImageItem serverImage = new ImageItem();
                    serverImage.id = -1;
                    serverImage.path = path;
                    picList.add(serverImage);
                }
            }
            getImageView();
        }
    }

    /**
     * Lays the photos out in three columns and creates a new adapter over picList on every call,
     * so the first fetch is what puts an adapter on the grid.
     */
    private void getImageView() {
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        manager.setAutoMeasureEnabled(true);
        rv_photo_image.setLayoutManager(manager);
        adapter = new CollocationPhotoAdapter(this, picList);
        rv_photo_image.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds an OSS client whose credentials come from an STS server, with 15-second connection
     * and socket timeouts, up to 50 concurrent requests and 2 retries. The client is wrapped in an
     * OssService for a fixed bucket.
     */
    public OssService initOSS(String endpoint, String bucket) {
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时
        conf.setSocketTimeout(15000); // socket超时
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog(); // 开启OSS日志

        return new OssService(oss, "mirrorreality--file");
    }

    /**
     * Does nothing unless checkNext has enabled next. Each photo either keeps its server path or
     * gets a new object name and a predicted URL, so urls holds one entry per picture in picList
     * order before any upload starts.
     */
    private void upData() {
        if (isNext) {
            showLoadingDialog("上传中···");
            urls.clear();
            ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();

            for (ImageItem item : picList) {
                // id 为 -1 的图片已在服务器上，无需重新上传
                if (item.id != -1) {
                    // A cropped version, when present, replaces the original path, so the cropped
                    // file is what gets uploaded.
                    if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                        item.path = item.getCropUrl();
                    }
                    String url = item.path;
                    // A random UUID prefix keeps names unique even for files with the same name;
                    // for example a path ending "/a.jpg" becomes "<uuid>_a.jpg".
                    String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);

                    urls.add("https://files.example/customerArticle/" + fileName);

                    list.add(new CollocationEditActivity.ImageList(fileName, url));
                } else {
                    urls.add(item.path);
                }
            }
            mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "mirrorreality--file");

            if (list.size() > 0) {
                // Starting at size minus one means that with three uploads the successes read 2, 1
                // and 0, and only the one that reads 0 submits, whatever order they finish in.
                upLoadCount.set(list.size() - 1);

                for (int i = 0; i < list.size(); i++) {
                    CollocationEditActivity.ImageList image = list.get(i);
                    Log.e("bzk=====", "onClick: " + "customerArticle/" + image.name);
                    PutObjectRequest put = new PutObjectRequest("mirrorreality--file", "customerArticle/" + image.name,
                            image.uri);

                    mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        //成功
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETag", result.getETag());
                            Log.d("RequestId", result.getRequestId());
                            if (upLoadCount.getAndDecrement() == 0) {
                                sendSaveData(urls);
                            }
                        }

                        //失败
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // A failure does not decrement the counter, so the submit is not
                            // reached and the user has to press next again, which rebuilds urls
                            // and starts every upload over.
                            dismissLoadingDialog();
                            // 请求异常
                            if (clientExcepion != null) {
                                // 客户端异常，如网络异常等
                                clientExcepion.printStackTrace();
                                T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");
                            }
                            if (serviceException != null) {
                                // 服务端异常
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
                // With no new photos there is nothing to wait for, so the URL list is submitted at
                // once.
                sendSaveData(urls);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the AuthenServiceActivity launch in sendSaveData. Result 2 is
        // passed back up with the same code and this screen closes; any other result reloads the
        // saved details.
        if (requestCode == 1) {
            if (resultCode == 2) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            } else {
                getAptitudeInfo();
            }
        }
    }

    /**
     * Sends the photo URLs with the year text and introduction for nextId, and on code 0 moves to
     * the service step. Other codes show the server message, and a network failure shows its error
     * text; every path closes the loading dialog.
     */
    private void sendSaveData(List<String> urls) {
        PXSJApi.submitAptitudeInfo(urls, nextId, tv_year.getText().toString(), et_info.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(final String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                L.i("data.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        // The response's data is cast to Integer and becomes the id carried to the
                        // next step.
                        nextId = "" + ((Integer) result.data).intValue();
                        if (nextId == null) {
                            nextId = SPUtil.getUserId(mContext);
                        }
                        Intent intent = new Intent(mContext, AuthenServiceActivity.class);
                        intent.putExtra("id", nextId);
                        startActivityForResult(intent, 1);
                    } else  {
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
    protected void onLeftClick() {
        // Leaving asks for confirmation first, because the unsaved edits are lost once the screen
        // finishes.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", v -> finish(), v -> deleteRecordDialog.dismiss());
        deleteRecordDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The system back button goes through the same confirmation as the title bar's left
        // button.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", v -> finish(), v -> deleteRecordDialog.dismiss());
        deleteRecordDialog.show();
    }

    @Override
    @OnClick({R.id.rl_year, R.id.rl_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_year:
                // Setting tv_year from the picked option fires its text watcher, which re-runs
                // checkNext.
                PickViewUtil.alertBottomWheelOption(this, yearWays, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        tv_year.setText(yearWays.get(postion));
                    }
                });
                break;
            case R.id.rl_next:
                // The button stays clickable while dimmed, so incomplete input gets a toast
                // instead of an upload.
                if (isNext) {
                    upData();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Produces eleven options, one through ten years plus a final "more than ten" entry,
        // before the picker can be opened.
        for (int i = 1; i < 11; i++) {
            yearWays.add(i + "年");
        }
        yearWays.add("10年以上");
    }
}
