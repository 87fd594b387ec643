/*
 * Lets the user write a reply of up to 120 characters, with optional photos, and publish it to the
 * post named by the post_id extra. Publishing starts from the right-hand menu action in
 * onRightText. Each picked photo that needs uploading gets a random object name and a target URL
 * and is sent to object storage with asyncPutObject; the shared upLoadCount counter lets the last
 * successful upload call commentAndReply. commentAndReply sends the text with the collected
 * picture URLs and reacts to the server's result code. Leaving by toolbar or back button goes
 * through a confirmation dialog that discards the draft.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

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
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.PublishPostAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CollocationEditActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class TopicPicPostActivity extends BaseActivity implements PublishPostAdapter.OnPhotoChangeListener {
    @InjectView(R.id.rv_photo_image)
    RecyclerView rv_photo_image;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;

    private PublishPostAdapter adapter;
    /**
     * Read by onRightText at publish time; an item whose id is -1 is sent by its existing path
     * without being uploaded.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's cancel listener can dismiss the same instance that was
     * shown.
     */
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Set only when publishing with photos; its mOss client performs the uploads.
     */
    private OssService mService;
    /**
     * Counts uploads still to finish; getAndDecrement reads and lowers it in one atomic step, so
     * no two success callbacks can read the same value.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();
    /**
     * -1 when the activity is started without a post_id extra.
     */
    private int postId;

    /**
     * The post id travels in the post_id extra that beforeContentViewSet reads.
     */
    public static void start(Context context, int postId) {
        Intent starter = new Intent(context, TopicPicPostActivity.class);
        starter.putExtra("post_id", postId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        postId = intent.getIntExtra("post_id", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_pic_post;
    }

    @Override
    protected void initData() {
        setTitle("回复");
        setRight(R.menu.menu_right_release);
        // Three photos per row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        manager.setAutoMeasureEnabled(true);
        rv_photo_image.setLayoutManager(manager);
        adapter = new PublishPostAdapter(this, picList, this, 1);
        rv_photo_image.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Past 120 characters only a toast is shown here; the trim and the counter update
                // happen in afterTextChanged.
                if (et_feedback.getText().toString().length() > 120) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else
                    tv_text_count.setText(et_feedback.getText().toString().length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts everything after the 120th character: pasting up to 130 characters deletes
                // positions 120 to 130, that edit fires the watcher again, and the second pass
                // finds 120 and shows 120/120.
                if (et_feedback.getText().toString().length() > 120) {
                    editable.delete(120, editable.length());
                } else
                    tv_text_count.setText(et_feedback.getText().toString().length() + "/120");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (EmptyUtils.isEmpty(et_feedback.getText().toString())) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void commentAndReply(List<String> masterRealPics) {
        // The stored user id goes through Integer.parseInt, so it must be a numeric string or a
        // NumberFormatException is thrown before any request is made.
        PXSJApi.commentPostFirst(Integer.parseInt(SPUtil.getUserId(mContext)),
                postId, et_feedback.getText().toString(), masterRealPics, new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        L.i("commentandreply.t=" + t);
                        try {
                            CommonBean result = JsonCommon.paseCommonBean(t);
                            // Code 0 means the reply was accepted: a toast is shown and the screen
                            // closes.
                            if (result.code != null && result.code == 0) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                                finish();
                            } else if (result.code != null && result.code == 100403) {
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissLoadingDialog();
                                T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                            T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // Transport failures leave the draft in place so the user can publish
                        // again.
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");
                    }
                });
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Text is required even when photos are attached.
        if (EmptyUtils.isEmpty(et_feedback.getText().toString())) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up until commentAndReply reaches a result, an upload fails, or the
        // activity closes.
        showLoadingDialog("发布中...");
        // Holds the final picture URLs in picList order, mixing new upload targets with the paths
        // of items that are not uploaded.
        List<String> masterRealPics = new ArrayList<>();
        if (picList.size() > 0) {
            ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();
            for (ImageItem imageItem : picList) {
                if (imageItem.id != -1) {
                    // A cropped copy, when present, replaces the original path, so the cropped
                    // image is the one uploaded.
                    if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                        imageItem.path = imageItem.getCropUrl();
                    }
                    String url = imageItem.path;
                    // Object name is a random UUID, an underscore and the last path segment; a
                    // path ending in /DCIM/a.jpg gives <uuid>_a.jpg, so two photos with the same
                    // file name still get distinct names.
                    String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
                    // The URL is recorded before any upload runs, so the list is complete by the
                    // time the last upload finishes.
                    masterRealPics.add("http://files.shop.example/customerArticle/" + fileName);
                    // Pairs the object name with the local path for the upload loop below.
                    list.add(new CollocationEditActivity.ImageList(fileName, url));
                } else {
                    // Items with id -1 keep their path as the picture reference and are left out
                    // of the upload list.
                    masterRealPics.add(imageItem.path);
                }
            }
            mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "shop--file");
            // Seeded with one less than the upload count so it reaches 0 on the last success: with
            // 3 uploads it starts at 2, getAndDecrement returns 2, 1, then 0, and only that third
            // callback calls commentAndReply.
            upLoadCount.set(list.size() - 1);

            for (int i = 0; i < list.size(); i++) {
                CollocationEditActivity.ImageList imageList = list.get(i);
                // The key is the customerArticle folder plus the generated name, matching the URL
                // already stored in masterRealPics.
                PutObjectRequest put = new PutObjectRequest("shop--file",
                        "customerArticle/" + imageList.name, imageList.uri);
                mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        if (upLoadCount.getAndDecrement() == 0) {
                            commentAndReply(masterRealPics);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        dismissLoadingDialog();
                        // Client-side and service-side errors are checked separately, and either
                        // or both may show a toast.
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
            // Without photos the reply is sent at once with an empty picture list.
            commentAndReply(masterRealPics);
        }
    }

    @Override
    public void onLeftClick() {
        // Confirming discards the draft by finishing the activity; cancelling only dismisses the
        // dialog.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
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
        // Does not call super, so the back key alone never closes the screen; only confirming in
        // the dialog does.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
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
    public void onChangeData() {
    }

    /**
     * Builds a new OSS client on each call, taking credentials through an STS provider pointed at
     * the token server, and wraps it in an OssService together with the bucket name the upload
     * requests use.
     */
    public OssService initOSS(String endpoint, String bucket) {
        // 自己的server地址
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时15秒
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "shop--file");
    }
}
