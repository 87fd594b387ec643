/*
 * Lets a user rate a finished service order with stars, a text of at most 100 characters and
 * optional photos, then submits that rating. The order code comes in through the start intent and
 * is used first to load and show the served person's profile. On the submit menu item, score and
 * text are checked, then each photo gets a random key and a matching public URL. The photos are
 * uploaded to Alibaba Cloud OSS in parallel, and a shared countdown calls sendSaveData once after
 * the last success. sendSaveData posts score, text, URLs and user id, broadcasts a NotifyEvent and
 * closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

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
import com.jalrivo.mirrorreality.adapter.bzk.CommentPhotoAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.MasterInfoBean;
import com.jalrivo.mirrorreality.interfaces.NotifyEvent;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import per.wsj.library.AndRatingBar;

public class EvaluateServiceActivity extends BaseActivity {
    @InjectView(R.id.ratingBar)
    AndRatingBar ratingBar;
    @InjectView(R.id.rv_comment_image)
    RecyclerView rv_comment_image;
    /**
     * This list instance is handed to the adapter in initData, so at submit time the photos sent
     * are whatever the list then holds.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    //九宫格图片列表
    private CommentPhotoAdapter adapter;
    /**
     * Stays -1 until the rating bar is touched; it holds the star rating doubled, and submission
     * needs it above zero.
     */
    private int score = -1;
    @InjectView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @InjectView(R.id.tv_teacher_height)
    TextView tv_teacher_height;
    @InjectView(R.id.tv_teacher_weight)
    TextView tv_teacher_weight;
    @InjectView(R.id.tv_score)
    TextView tv_score;
    @InjectView(R.id.civ_head)
    CircleImageView civ_head;
    @InjectView(R.id.iv_teacher_gender)
    ImageView iv_teacher_gender;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    private MasterInfoBean data;
    /**
     * Read from the "order" extra. It forms the path of the profile request and is sent with the
     * evaluation.
     */
    private String serverOrderCode;
    private OssService mService;
    /**
     * Filled in onRightText in the same order as picList; a first submit with no photos leaves it
     * null.
     */
    private ArrayList<String> evaluateImgUrl;
    /**
     * Counts the uploads still expected. Each success decrements it, and the one that reads zero
     * triggers submission.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();

    /**
     * Callers must pass the order code here, because the screen reads it from the "order" extra.
     */
    public static void start(Context context, String order) {
        Intent starter = new Intent(context, EvaluateServiceActivity.class);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        serverOrderCode = i.getStringExtra("order");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_service;
    }

    @Override
    protected void initData() {
        setTitle("评价此次咨询服务");
        setRight(R.menu.menu_right_submit);
        ratingBar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                Log.d("bzk=== ", "onRatingChanged: " + rating);
                // Doubles the stars into an integer score: 3.5 stars gives 7, 0.5 gives 1, and 0
                // stars gives 0, which onRightText rejects.
                score = (int) (rating * 2);
            }
        });
        // Photos show in a three-column grid.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        //设置是否自动测量制定item的高度
        manager.setAutoMeasureEnabled(true);
        rv_comment_image.setLayoutManager(manager);
        adapter = new CommentPhotoAdapter(this, picList);
        rv_comment_image.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Over 100 characters, only a toast shows here; afterTextChanged trims the text.
                if (et_feedback.getText().toString().length() > 100) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_feedback.getText().toString().length() > 100) {
                    // Keeps the first 100 characters. The delete fires this watcher again with
                    // length 100, so the counter ends at 100/100.
                    editable.delete(100, editable.length());
                } else tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }
        });
        getMasterInfo();
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Checked in order: a star score first, then non-empty text; each failure shows its own
        // toast and nothing is sent.
        if (score > 0) {
            if (et_feedback.getText().toString().length() > 0 && et_feedback.getText() != null) {
                showLoadingDialog("提交中...");
                // With photos, the request waits for all uploads; without photos it goes out at
                // once with evaluateImgUrl unchanged.
                if (picList.size() > 0) {
                    evaluateImgUrl = new ArrayList<>();
                    ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();
                    for (ImageItem picItem : picList) {
                        // A cropped copy, when present, is uploaded instead of the source file,
                        // and the item's path is overwritten with it.
                        if (picItem.getCropUrl() != null && picItem.getCropUrl().length() > 0) {
                            picItem.path = picItem.getCropUrl();
                        }
                        String path = picItem.path;
                        // Key is a random UUID, an underscore and the file name: for
                        // /a/b/photo.jpg it is "<uuid>_photo.jpg", so equal file names still get
                        // distinct keys.
                        String name = UUID.randomUUID().toString() + "_" + path.substring(path.lastIndexOf("/") + 1);
                        // The URL uses the same customerArticle/ key as the upload in upData, so
                        // each link points at its uploaded object.
                        evaluateImgUrl.add("http://files.example/customerArticle/" + name);
                        list.add(new CollocationEditActivity.ImageList(name, path));
                    }
                    upData(list);
                } else {
                    sendSaveData();
                }
            } else T.showToastInGravity(mContext, Gravity.CENTER, "请输入评价");
        } else T.showToastInGravity(mContext, Gravity.CENTER, "请点击星星评分");
    }

    /**
     * Starts one asynchronous OSS upload per image, each under the customerArticle/ prefix. The
     * empty-list branch submits directly.
     */
    private void upData(ArrayList<CollocationEditActivity.ImageList> list) {
        mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "example--file");
        if (list.size() > 0) {
            // Starts at count minus one because getAndDecrement returns the old value: with 3
            // images the successes read 2, 1, 0, and only the third submits, in any completion
            // order.
            upLoadCount.set(list.size() - 1);
            for (int i = 0; i < list.size(); i++) {
                CollocationEditActivity.ImageList imageList = list.get(i);
                Log.e("bzk=====", "onClick: customerArticle/" + imageList.name);
                //上传图片到阿里云OSS
                PutObjectRequest put = new PutObjectRequest("example--file", "customerArticle/" + imageList.name, imageList.uri);
                mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    //上传回调
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        if (upLoadCount.getAndDecrement() == 0) {
                            sendSaveData();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failure only hides the dialog and shows a toast. It leaves the counter
                        // as it is, so that upload never leads to sendSaveData.
                        dismissLoadingDialog();
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");
                        }
                        if (serviceException != null) {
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
            sendSaveData();
        }
    }

    private void sendSaveData() {
        // Score goes out on the doubled 0–10 scale. The stored user id is parsed with
        // Integer.valueOf, which throws NumberFormatException if it is not numeric.
        PXSJApi.evaluateServerOrder(evaluateImgUrl, serverOrderCode, score, et_feedback.getText().toString(), Integer.valueOf(SPUtil.getUserId(mContext)), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.e("bzk=====", "onSuccess: " + t);
                // Posts NotifyEvent(true) on the default EventBus so that subscribers learn an
                // evaluation was saved, before the screen closes.
                EventBus.getDefault().post(new NotifyEvent(true));
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                // The dialog is hidden and the server message shown, and the screen stays open so
                // the user can submit again.
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    private void getMasterInfo() {
        // Fetches the profile for this order. The result is stored in data, and only then is
        // initView called.
        HttpClient.get("https://api.example/server/getMasterInfo/" + serverOrderCode, null, MasterInfoBean.class, new JsonCallback<MasterInfoBean>() {
            @Override
            public void onSuccess(MasterInfoBean t) {
                super.onSuccess(t);
                data = t;
                initView();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    private void initView() {
        // Runs only after a successful fetch, so data is set here; each field comes from its
        // nested getData() object.
        tv_teacher_name.setText(data.getData().getCustomerNickName());
        tv_teacher_height.setText(data.getData().getMasterHeight() + "cm");
        tv_teacher_weight.setText(data.getData().getMasterWeight() + "kg");
        tv_score.setText(data.getData().getScore());
        GlideUtil.loadCirImage(mContext, data.getData().getCustomerImg(), civ_head);
        // A gender value of "1" shows the boy icon; any other value shows the girl icon.
        if (data.getData().getInfoGender().equals("1")) {
            iv_teacher_gender.setImageResource(R.mipmap.ic_gender_boy);
        } else {
            iv_teacher_gender.setImageResource(R.mipmap.ic_gender_girl);
        }
        GlideUtil.loadTeacherImage(mContext, data.getData().getLevelSort(), iv_level);
    }

    @Override
    public void onClick(View view) {

    }

    public OssService initOSS(String endpoint, String bucket) {
        //设置鉴权模式:STS授权
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example--file");
    }
}
