/*
 * Lets a user write a topic post with a title, body text and a grid of photos, then publishes it.
 * initData sets up the photo grid and the text limits. Tapping publish runs onClick, which
 * requires a circle id, then postData. postData uploads each newly picked image to OSS and, once
 * every upload reports success, calls sendSaveData to send the post with the image URLs. The
 * circle id comes either from the launching intent or from a SelectTopicCircleEvent delivered over
 * EventBus while the activity is registered between onStart and onDestroy. The activity result is
 * 1 after a successful post and 2 when the user leaves without posting.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalrivo.mirrorreality.ModuleTopic.adapter.PublishPostAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.interfaces.SelectTopicCircleEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.activity.bzk.CollocationEditActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ClickUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPostActivity extends BaseActivity implements PublishPostAdapter.OnPhotoChangeListener {

    /**
     * Filled by the generated view injector; each id must exist in activity_publish_post.
     */
    @InjectView(R.id.rv_photo_image)
    RecyclerView rv_photo_image;
    @InjectView(R.id.tv_title_count)
    TextView tv_title_count;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    @InjectView(R.id.tv_publish)
    TextView tv_publish;
    @InjectView(R.id.tv_select_topic_circle)
    TextView tv_select_topic_circle;
    /**
     * The same list instance is handed to PublishPostAdapter; postData reads it, publishing
     * entries whose id is -1 unchanged and uploading the rest.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();//相册选择的图片
    private PublishPostAdapter adapter;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Rebuilt on every publish attempt in postData.
     */
    private OssService mService;
    private List<File> articleFile = new ArrayList<>();

    /**
     * -1 means no circle has been chosen yet; publishing is blocked until the intent extra or a
     * SelectTopicCircleEvent supplies a real id.
     */
    private int topicCircleId;

    /**
     * Launches the screen for a given circle; passing -1 makes the user pick a circle before
     * publishing.
     */
    public static void start(Context context, int topicId) {
        Intent starter = new Intent(context, PublishPostActivity.class);
        starter.putExtra("topic_id", topicId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // A missing extra defaults to -1, the same no-circle value that start can pass.
        topicCircleId = intent.getIntExtra("topic_id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_post;
    }

    @Override
    protected void initData() {
        setTitle("发布帖子");

        // The circle picker is shown only when no circle was supplied at launch.
        if (topicCircleId == -1) {
            tv_select_topic_circle.setVisibility(View.VISIBLE);
            tv_select_topic_circle.setOnClickListener(this);
        } else {
            tv_select_topic_circle.setVisibility(View.GONE);
        }

        // Three-column photo grid.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        manager.setAutoMeasureEnabled(true);
        rv_photo_image.setLayoutManager(manager);

        adapter = new PublishPostAdapter(this, picList, this, 0);

        rv_photo_image.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the title exceeds 20 characters a toast is shown, and the counter is left
                // unchanged for that over-long state.
                if (et_title.getText().toString().length() > 20) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else {
                    tv_title_count.setText((et_title.getText().toString().length()) + "/20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming s back to 20 characters fires this watcher again, and the second pass
                // takes the else branch. Pasting 25 characters therefore ends with the text cut to
                // 20 and the counter showing 20/20.
                if (et_title.getText().toString().length() > 20) {
                    s.delete(20, s.length());
                } else {
                    tv_title_count.setText((et_title.getText().toString().length()) + "/20");
                }
            }
        });

        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same scheme as the title, with an 800-character cap for the body.
                if (et_feedback.getText().toString().length() > 800) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else {
                    tv_text_count.setText((et_feedback.getText().toString().length()) + "/800");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_feedback.getText().toString().length() > 800) {
                    s.delete(800, s.length());
                } else {
                    tv_text_count.setText((et_feedback.getText().toString().length()) + "/800");
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        // The screen closes at once only when there are no photos, no title and no body; any
        // content brings up the discard confirmation. onBackPressed repeats this logic, so both
        // must be changed together.
        if (picList.size() <= 0 && et_title.getText().toString().length() <= 0 && et_feedback.getText().toString().length() <= 0) {
            Intent intent = new Intent();
            // Result code 2 is used for every exit without posting; sendSaveData uses 1 after a
            // successful post.
            setResult(2, intent);
            this.finish();
        } else {
            deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    PublishPostActivity.this.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecordDialog.dismiss();
                }
            });
            deleteRecordDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (picList.size() <= 0 && et_title.getText().toString().length() <= 0 && et_feedback.getText().toString().length() <= 0) {
            Intent intent = new Intent();
            setResult(2, intent);
            this.finish();
        } else {
            deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    PublishPostActivity.this.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecordDialog.dismiss();
                }
            });
            deleteRecordDialog.show();
        }
    }

    @Override
    @OnClick({R.id.tv_publish, R.id.tv_select_topic_circle})
    public void onClick(View v) {
        // Returns early when ClickUtil reports a fast repeat click, so a quick double tap does not
        // start postData twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_publish:
                try {
                    // A circle is required; -1 means none was passed in or picked.
                    if (topicCircleId == -1) {
                        Toast.makeText(mContext, "请选择圈子", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Exceptions thrown synchronously by postData are only printed; errors raised
                    // later inside the upload or HTTP callbacks do not reach this catch.
                    postData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_select_topic_circle:
                // The chosen circle is received by chooseSelect when a SelectTopicCircleEvent is
                // posted.
                TopicListActivity.start(mContext, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the title and the body. With no photos it sends the post at once; otherwise it
     * uploads the new photos first and sends the post from the callback of the last successful
     * upload.
     */
    private void postData() throws Exception {

        if (EmptyUtils.isEmpty(et_title.getText().toString())) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtils.isEmpty(et_feedback.getText().toString())) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is dismissed by sendSaveData's callbacks or by an upload failure.
        showLoadingDialog("发布中...");

        // Holds one URL per picList entry in the same order, so the published image order matches
        // the grid.
        List<String> masterRealPics = new ArrayList<>();

        if (picList.size() > 0) {

            ArrayList<CollocationEditActivity.ImageList> mImageLists = new ArrayList<>();
            for (ImageItem pic : picList) {
                // For a new local image the cropped file is used if there is one. The object name
                // gets a random UUID prefix so two images with the same file name get different
                // keys, e.g. a path ending in /a.jpg becomes <uuid>_a.jpg. Its URL is the CDN
                // customerArticle prefix plus that name.
                if (pic.id != -1) {
                    if (pic.getCropUrl() != null && pic.getCropUrl().length() > 0) {
                        pic.path = pic.getCropUrl();
                    }
                    String uri = pic.path;
                    String fileName = UUID.randomUUID().toString() + "_" + uri.substring(uri.lastIndexOf("/") + 1);
                    masterRealPics.add("https://cdn.example/customerArticle/"
                            + fileName);
                    mImageLists.add(new CollocationEditActivity.ImageList(fileName, uri));
                } else {
                    masterRealPics.add(pic.path);
                }
            }
            String endpoint = "https://oss-cn-beijing.aliyuncs.com";
            String bucket = "example--file";
            // 获取到endpoint、bucket，并新建一个OSS对象
            mService = initOSS(endpoint, bucket);
            // The counter starts at n-1, and each successful upload decrements it. With 3 uploads
            // the successes see 2, 1 and 0, and only the one that sees 0 calls sendSaveData. A
            // failed upload never decrements, so the post is sent only if every upload succeeds.
            upLoadCount.set(mImageLists.size() - 1);
            for (int i = 0; i < mImageLists.size(); i++) {
                CollocationEditActivity.ImageList mEditImagesInfo = mImageLists.get(i);
                // The object key customerArticle/<name> matches the URL already stored in
                // masterRealPics for this image.
                PutObjectRequest put = new PutObjectRequest("example--file",
                        "customerArticle/"
                                + mEditImagesInfo.name
                        , mEditImagesInfo.uri);
                // Uploads start together without waiting for one another, and their completion
                // order is not fixed, which is why an atomic counter decides which callback sends
                // the post.
                mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        if (upLoadCount.getAndDecrement() == 0) {
                            sendSaveData(masterRealPics);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        dismissLoadingDialog();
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
            sendSaveData(masterRealPics);
        }

    }

    /**
     * Shared by all upload callbacks of one publish attempt and reset by postData before each
     * batch.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();

    /**
     * Sends the title, body, circle id, image URLs and the stored user id; the user id string must
     * parse as an int, or parseInt throws.
     */
    private void sendSaveData(List<String> masterRealPics) {
        String title = et_title.getText().toString();
        String content = et_feedback.getText().toString();

        PXSJApi.PublishPost(masterRealPics, topicCircleId, title, content, Integer.parseInt(SPUtil.getUserId(mContext)), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Notifies other screens that the topic list changed before closing with result
                // code 1.
                EventBus.getDefault().post(new TopicUpdateEvent());
                dismissLoadingDialog();
                Intent intent = new Intent();
                setResult(1, intent);
                PublishPostActivity.this.finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                // Shows the server message; the screen stays open so the user can try again.
                Toast.makeText(mContext, "" + strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Required by PublishPostAdapter.OnPhotoChangeListener; the activity does nothing here.
     */
    @Override
    public void onChangeData() {

    }

    /**
     * Builds an OSS client that gets credentials from an STS token server through
     * OSSAuthCredentialsProvider. It uses 15-second connect and socket timeouts, at most 50
     * concurrent requests and 2 retries per failure. The returned service is bound to the same
     * bucket name that postData uses.
     */
    public OssService initOSS(String endpoint, String bucket) {
        OSSCredentialProvider credentialProvider;
        //使用自己的获取STSToken的类
        credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example--file");
    }

    /**
     * Runs on the main thread because it updates a TextView; each event replaces any earlier
     * choice, including an id passed at launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSelect(SelectTopicCircleEvent event) {
        tv_select_topic_circle.setText(event.getName());
        topicCircleId = event.getId();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, for example after
        // TopicListActivity, so the check keeps EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding on to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
