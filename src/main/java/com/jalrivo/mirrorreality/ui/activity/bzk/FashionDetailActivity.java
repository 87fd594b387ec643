/*
 * Lets the user compose a fashion article from a cover image, a title text, optional tips, two
 * label groups and a list of module styles. All of this is kept in the shared FashionModuleInfo
 * singleton rather than in the activity. initData prepares the views and fills the title-style and
 * module-style lists. Taps then open pickers for the cover and labels, whose results come back
 * through onActivityResult and refresh the matching adapters. Preview and release both run
 * saveData first. Release uploads every image of the built bean through an OSS client and sends
 * the article only after the last upload succeeds.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectedAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.ModuleStyleAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.TitleStyleAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.bean.MatchArticleBean;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BaseActivity declares the overridden hooks beforeContentViewSet, getLayoutId and initData, and
 * supplies mContext and the loading dialog helpers used here.
 */
public class FashionDetailActivity extends BaseActivity {
    /**
     * These fields are filled by the generated injector. They are null before injection and after
     * its reset.
     */
    @InjectView(R.id.rll_labe2)
    RelativeLayout rll_labe2;
    @InjectView(R.id.rll_add_style)
    RelativeLayout rllAddStyle;
    @InjectView(R.id.ll_preview)
    LinearLayout ll_preview;
    @InjectView(R.id.rv_selected_article)
    RecyclerView rv_selected_article;
    @InjectView(R.id.rv_selected_article2)
    RecyclerView rv_selected_article2;
    @InjectView(R.id.iv_style_arrow)
    ImageView ivStyleArrow;
    @InjectView(R.id.ll_style)
    LinearLayout llStyle;
    @InjectView(R.id.iv_module_style_add)
    ImageView moduleStyleAdd;
    @InjectView(R.id.et_tips)
    EditText et_tips;
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.btn_release)
    Button btn_release;
    @InjectView(R.id.iv_fashion_title)
    ImageView iv_fashion_title;
    @InjectView(R.id.rll_label)
    RelativeLayout rll_label;
    @InjectView(R.id.ll_module_style)
    LinearLayout llModuleStyle;
    @InjectView(R.id.rv_module_style)
    RecyclerView rvModuleStyle;
    @InjectView(R.id.rv_title_style)
    RecyclerView rvTitleStyle;
    @InjectView(R.id.tv_moudle_style)
    TextView tv_moudle_style;
    /**
     * selectedArticleAdapter and selectedArticleAdapter2 exist only after the matching label row
     * has been tapped; the other adapters are created in initData.
     */
    private ModuleStyleAdapter moduleStyleAdapter;
    private LabelSelectedAdapter selectedArticleAdapter;
    private LabelSelectedAdapter selectedArticleAdapter2;
    private TitleStyleAdapter titleStyleAdapter;
    private FashionModulePresenter fashionModulePresenter;
    /**
     * A new OssService is built by initOSS on each release tap.
     */
    private OssService mService;
    private ShowTipDialog showTipDialog;
    private String TAG = "bzk";


    /**
     * Starts the screen with no extras; all article state comes from the FashionModuleInfo
     * singleton.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FashionDetailActivity.class);
        context.startActivity(starter);
    }

    private List<String> mList = new ArrayList<>();
    /**
     * Holds the edit mode of the module-style list. tv_moudle_style toggles it and passes it to
     * the adapter.
     */
    private boolean isStyleShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Runs before the layout is set and asks ImmersionBar for dark status-bar text and icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion_detail;
    }

    /**
     * initView hides the style panel first. setTitleStyleRid then runs inside
     * initTitleStyleAdapter, before that adapter is attached.
     */
    @Override
    protected void initData() {
        setTitle("文章详情");
        fashionModulePresenter = new FashionModulePresenter();
        initView();
        initTitleStyleAdapter();
        initModelStyle();
    }

    private ArrayList<ImageItem> picList = new ArrayList<>();

    /**
     * Request codes 1, 2 and 3 come from the label and cover pickers started in onClick. Code 4
     * rebuilds the module-style adapter from the shared list. The adapters refresh whatever
     * resultCode is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The adapter for group 1 was created when its row was tapped, before the picker
                // started, so it exists by the time code 1 arrives.
                selectedArticleAdapter.notifyDataSetChanged();
                break;
            case 2:
                selectedArticleAdapter2.notifyDataSetChanged();
                break;
            case 3:
                // no result data when the image picker was cancelled
                if (data == null) {
                    break;
                }
                // The picked image's uri is shown as the cover and also saved in the singleton,
                // where saveData checks that it is not null.
                String uri = data.getStringExtra("uri");
                Glide.with(mContext).load(uri).into(iv_fashion_title);
                FashionModuleInfo.getInstance().setTitleUri(uri);
                break;
            case 4:
                // A fresh adapter over the shared module-style list replaces the old one, so
                // entries changed elsewhere appear.
                moduleStyleAdapter = new ModuleStyleAdapter(this, FashionModuleInfo.getInstance().getmModuleStyle());
                rvModuleStyle.setAdapter(moduleStyleAdapter);
                moduleStyleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initModelStyle() {
        // Guarantees at least one empty module-style entry, so the list never starts with zero
        // rows.
        if (FashionModuleInfo.getInstance().getmModuleStyle().size() < 1) {
            FashionModuleInfo.ModuleStyle moduleStyle = new FashionModuleInfo.ModuleStyle("","");
            FashionModuleInfo.getInstance().getmModuleStyle().add(moduleStyle);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // setStackFromEnd anchors the rows to the bottom. Entries appended by iv_module_style_add
        // therefore stay in view.
        linearLayoutManager.setStackFromEnd(true);
        rvModuleStyle.setLayoutManager(linearLayoutManager);
        moduleStyleAdapter = new ModuleStyleAdapter(this, FashionModuleInfo.getInstance().getmModuleStyle());
        rvModuleStyle.setAdapter(moduleStyleAdapter);
        moduleStyleAdapter.notifyDataSetChanged();
    }

    private void initTitleStyleAdapter() {
        setTitleStyleRid();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTitleStyle.setLayoutManager(linearLayoutManager);
        titleStyleAdapter = new TitleStyleAdapter(this);
        rvTitleStyle.setAdapter(titleStyleAdapter);
        titleStyleAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the ids of six mipmap images, iv_title_style1 to iv_title_style6, to the singleton's
     * list without clearing it, so each call adds six more entries. getIdentifier returns 0 for a
     * name that has no resource.
     */
    private void setTitleStyleRid() {
        ArrayList<Integer> titleStyleList = FashionModuleInfo.getInstance().getmTitleStyleList();
        titleStyleList.add(getResources().getIdentifier("iv_title_style1", "mipmap", getPackageName()));
        titleStyleList.add(getResources().getIdentifier("iv_title_style2", "mipmap", getPackageName()));
        titleStyleList.add(getResources().getIdentifier("iv_title_style3", "mipmap", getPackageName()));
        titleStyleList.add(getResources().getIdentifier("iv_title_style4", "mipmap", getPackageName()));
        titleStyleList.add(getResources().getIdentifier("iv_title_style5", "mipmap", getPackageName()));
        titleStyleList.add(getResources().getIdentifier("iv_title_style6", "mipmap", getPackageName()));
    }

    private void initView() {
        // The style panel starts collapsed; rll_add_style opens it and turns the arrow to 90
        // degrees.
        llStyle.setVisibility(View.GONE);
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        Log.d("bzk----- ", "onRightText: ");
    }

    private int shapeState = 1;

    @Override
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.rll_labe2, R.id.ll_preview, R.id.rll_label, R.id.rll_add_style, R.id.btn_release, R.id.iv_module_style_add, R.id.iv_fashion_title, R.id.tv_moudle_style})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rll_add_style:
                // The arrow's rotation doubles as the panel's open state. At 0 a tap turns it to
                // 90 and shows the panel; at any other angle a tap closes the panel.
                if (ivStyleArrow.getRotation() == 0f) {
                    ivStyleArrow.setRotation(90);
                    llStyle.setVisibility(View.VISIBLE);
                } else {
                    ivStyleArrow.setRotation(0);
                    llStyle.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_release:
                // saveData has already written the texts into the singleton and checked the
                // required fields; nothing is uploaded if it returns false.
                if (saveData()) {
                    showLoadingDialog("发布中···");
                    mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "mirrorreality--file");
                    MatchArticleBean bean = FashionModuleInfo.getInstance().initDataBean();
                    // Integer.parseInt throws NumberFormatException if the stored user id is not a
                    // decimal integer.
                    bean.getData().setCustomerId(Integer.parseInt(SPUtil.getUserId(mContext)));
                    // With an empty image list this block is skipped, and no upload or release
                    // request is made.
                    if (bean.getData().getImageList().size() > 0) {
                        // The counter starts at the image count minus one, and each successful
                        // upload decrements it. getAndDecrement returns 0 only on the last
                        // success: with three images it returns 2, 1, 0, so the third success
                        // sends the article. If any upload fails the counter never reaches zero
                        // and the article is not sent.
                        final AtomicInteger upLoadCount = new AtomicInteger(bean.getData().getImageList().size() - 1);
                        for (int i = 0; i < bean.getData().getImageList().size(); i++) {
                            MatchArticleBean.ImageList image = bean.getData().getImageList().get(i);
                            Log.e(TAG, "onClick: customerArticle/" + image.getName() + upLoadCount);
                            // Each image is stored under the key customerArticle/ plus its name,
                            // with the file read from its local uri.
                            PutObjectRequest put = new PutObjectRequest("mirrorreality--file", "customerArticle/" + image.getName(), image.getUri());
                            // Uploads run asynchronously and can finish in any order, so
                            // completion is counted rather than tied to the loop index.
                            mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    Log.d("PutObject", "UploadSuccess");
                                    Log.d("ETag", result.getETag());
                                    Log.d("RequestId", result.getRequestId());
                                    if (upLoadCount.getAndDecrement() == 0) {
                                        Log.e(TAG, "onSuccess: " + image.getUri());
                                        // releaseStatus is set to 1 on the bean just before the
                                        // article is sent.
                                        bean.getData().releaseStatus = "1";
                                        PXSJApi.MatchArticleRelease(bean, new HttpCallback() {
                                            @Override
                                            public void onSuccess(String t) {
                                                super.onSuccess(t);
                                                Log.d(TAG, "MatchArticleRelease onSuccess: " + t);
                                                dismissLoadingDialog();
                                                T.showToastInGravity(getApplicationContext(), Gravity.CENTER, "发布成功");
                                                Intent intent = new Intent();
                                                // Returns result code 2 to the caller and closes the
                                                // editor.
                                                setResult(2, intent);
                                                finish();
                                            }

                                            @Override
                                            public void onFailure(int errorNo, String strMsg) {
                                                super.onFailure(errorNo, strMsg);
                                                dismissLoadingDialog();
                                                showTipDialog(R.drawable.img_nointernet_success_v2, "发布失败请重新发布");
                                            }
                                        });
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
                    }
                }
                break;
            case R.id.iv_module_style_add:
                // The module-style list is capped at ten entries. At size 9 a tap adds the tenth;
                // at size 10 it only shows a toast.
                if (FashionModuleInfo.getInstance().getmModuleStyle().size() < 10) {
                    FashionModuleInfo.ModuleStyle moduleStyle = new FashionModuleInfo.ModuleStyle("","");
                    FashionModuleInfo.getInstance().getmModuleStyle().add(moduleStyle);
                    // Setting the same adapter again makes the RecyclerView rebind all of its
                    // rows.
                    rvModuleStyle.setAdapter(moduleStyleAdapter);
                    moduleStyleAdapter.notifyDataSetChanged();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多添加十条数据");
                }
                break;
            case R.id.iv_fashion_title:
                intent = new Intent(mContext, ImageSelectActivity.class);
                startActivityForResult(intent, 3);
                break;

            case R.id.rll_label:
                // Each tap creates a new group 1 adapter before the picker starts, so request code
                // 1 always finds one to refresh.
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                rv_selected_article.setLayoutManager(linearLayoutManager2);
                selectedArticleAdapter = new LabelSelectedAdapter(this, 1, false);
                rv_selected_article.setAdapter(selectedArticleAdapter);
                selectedArticleAdapter.notifyDataSetChanged();
                intent = new Intent(mContext, LabelSelectActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rll_labe2:
                // Same setup as the group 1 row, but for group 2 with request code 2.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_selected_article2.setLayoutManager(linearLayoutManager);
                selectedArticleAdapter2 = new LabelSelectedAdapter(this, 2, false);
                rv_selected_article2.setAdapter(selectedArticleAdapter2);
                selectedArticleAdapter2.notifyDataSetChanged();
                intent = new Intent(mContext, LabelSelectActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_preview:
                // Preview runs the same checks as release, then opens the check screen with mode 1
                // and two empty strings.
                if (saveData()) {
                    FashionCheckDetailActivity.start(this, 1, "", "");
                }
                break;
            case R.id.tv_moudle_style:
                // While edit mode is on, the adapter shows delete images and the label reads 完成;
                // otherwise the label reads 编辑.
                isStyleShow = !isStyleShow;
                if (isStyleShow) {
                    tv_moudle_style.setText("完成");
                } else {
                    tv_moudle_style.setText("编辑");
                }
                moduleStyleAdapter.changetShowDelImage(isStyleShow);
                rvModuleStyle.setAdapter(moduleStyleAdapter);
                moduleStyleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void showTipDialog(int Res, String text) {
        // Builds a new dialog on each call and keeps the latest one in the field.
        showTipDialog = new ShowTipDialog(mContext).builder().setView(Res, text);
        showTipDialog.show();
    }

    /**
     * Builds an OSS client that gets its credentials from a token server through
     * OssUtil.stsServer. It uses 15-second connect and socket timeouts, allows up to 50 concurrent
     * requests and retries twice, and is wrapped with the fixed bucket name.
     */
    public OssService initOSS(String endpoint, String bucket) {
        OSSCredentialProvider
                credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.1:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2);// 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        // enableLog turns on the SDK's own logging.
        OSSLog.enableLog();
        return new OssService(oss, "mirrorreality--file");
    }

    /**
     * 保存时数据检查
     */
    private Boolean saveData() {
        // Tips are optional; empty text replaces any earlier value with null.
        if (et_tips.length() > 0) {
            FashionModuleInfo.getInstance().setArticleTips(et_tips.getText().toString());
        } else {
            FashionModuleInfo.getInstance().setArticleTips(null);
        }
        // Checks run in the order title, cover, shape, and stop at the first failure with a toast.
        // Tips are already saved by then, even if a later check fails.
        if (et_title.length() > 0) {
            FashionModuleInfo.getInstance().setTv_fashion_detail(et_title.getText().toString());
        } else {
            T.showToastInGravity(mContext, Gravity.CENTER, "开篇内容不能为空");
            return false;
        }
        if (FashionModuleInfo.getInstance().getTitleUri() == null) {
            T.showToastInGravity(mContext, Gravity.CENTER, "文章封面不能为空");
            return false;
        }
        // At least one article shape must be present; an empty list fails the check.
        if(FashionModuleInfo.getInstance().getArticleShape().size()==0){
            T.showToastInGravity(mContext,Gravity.CENTER,"请输入体型");
            return false;
        }
        return true;
    }
}
