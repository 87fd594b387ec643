/*
 * Screen for composing a beauty article: a cover image, the opening text and tips, a list of
 * module styles, and a category with its list of article entries, which can then be previewed or
 * published. The content lives in BeautyModuleInfo.getInstance(). The adapters wrap its lists, so
 * code here adds to or clears those lists and then calls notifyDataSetChanged. initData creates
 * the crop presenter and calls initView, which seeds empty lists and wires the adapters. All
 * clicks go through onClick. Publishing first validates with saveData, then uploads each image to
 * OSS asynchronously and sends the article through PXSJApi once the last upload succeeds.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.jalrivo.mirrorreality.adapter.bzk.BeautyArticlAddAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.BeautyArticleAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.BeautyStyleAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.BeautyMakeupArticleBean;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BeautyDetailActivity extends BaseActivity {
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.et_tips)
    EditText et_tips;
    /**
     * A new dialog is built on every showTipDialog call, and this field keeps the latest one.
     */
    private ShowTipDialog showTipDialog;

    @InjectView(R.id.rv_module_style)
    RecyclerView rvModuleStyle;
    /**
     * Wraps the shared module-style list; onActivityResult with request code 2 replaces it with a
     * fresh adapter.
     */
    private BeautyStyleAdapter moduleStyleAdapter;
    @InjectView(R.id.iv_fashion_title)
    ImageView iv_fashion_title;

    @InjectView(R.id.iv_module_style_add)
    ImageView moduleStyleAdd;
    @InjectView(R.id.ll_module_style)
    LinearLayout llModuleStyle;
    @InjectView(R.id.ll_module_list)
    LinearLayout llModuleList;

    @InjectView(R.id.tv_moudle_edit)
    TextView tv_moudle_edit;
    @InjectView(R.id.tv_moudle_list_edit)
    TextView tv_moudle_list_edit;

    @InjectView(R.id.radiogroup_category)
    RadioGroup rgCategory;
    @InjectView(R.id.radioButton_category1)
    RadioButton rbCategory1;
    @InjectView(R.id.radioButton_category2)
    RadioButton rbCategory2;
    @InjectView(R.id.radioButton_category3)
    RadioButton rbCategory3;
    @InjectView(R.id.radioButton_category4)
    RadioButton rbCategory4;

    @InjectView(R.id.rv_category_list)
    RecyclerView rvCategoryList;
    @InjectView(R.id.rv_category_detail)
    RecyclerView rvCategoryDetail;

    /**
     * The horizontal strip of entry names for the current category; clicking an entry appends it
     * to the list below.
     */
    private BeautyArticleAdapter beautyArticleAdapter;
    /**
     * Wraps the shared article list shown in rvCategoryDetail; addArticleList and changeCategory
     * change that list and then notify this adapter.
     */
    private BeautyArticlAddAdapter beautyArticlAddAdapter;

    /**
     * Passed to ImagePicker.withCrop in pickImage as the crop handler.
     */
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Replaced on every release press by initOSS; the upload loop uses its mOss client.
     */
    private OssService mService;
    private String TAG = "dev";
    /**
     * In pickImage, its first item, when there is one, is passed to the picker as the preselected
     * image.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Label of the chosen category. changeCategory compares it with four fixed labels, and it is
     * passed to the strip adapter.
     */
    private String currentSelect = "美妆分享";
    /**
     * Stays null until a category change or a strip click sets it. While it is null,
     * addArticleList falls back to firstArticle.
     */
    private String currentArticle;
    private String firstArticle = "粉底液";


    /**
     * Starts the screen with a plain intent and no extras; everything it shows comes from the
     * shared BeautyModuleInfo state.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BeautyDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        //状态栏字体颜色为黑色
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_detail;
    }

    @Override
    protected void initData() {
        // The presenter must exist before any pick is started, so it is created before initView
        // wires the views.
        setTitle("文章详情");

        fashionModulePresenter = new FashionModulePresenter();

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, not the result code. Request 1 comes from tapping
        // iv_fashion_title.
        switch (requestCode) {
            case 1: //标题图片选择
                // When the picker returns no intent, the cover image and the stored title URI stay
                // as they were.
                if (data == null) break;
                String uri = data.getStringExtra("uri");
                Glide.with(mContext)
                        .load(uri)
                        .into(iv_fashion_title);

                // saveData later refuses to continue while this URI is null, so a cover must be
                // chosen here or in pickImage.
                BeautyModuleInfo.getInstance().setTitleUri(uri);
                break;
            case 2: //刷新模块样式列表
                // Builds a new adapter over the shared module-style list, so it shows whatever
                // that list now holds.
                moduleStyleAdapter = new BeautyStyleAdapter(BeautyDetailActivity.this,
                        BeautyModuleInfo.getInstance().getmModuleStyle());
                rvModuleStyle.setAdapter(moduleStyleAdapter);
                moduleStyleAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initView() {
        // Attached before the lists are built, so the first category change rebuilds the article
        // list through changeCategory.
        rgCategory.setOnCheckedChangeListener(new CategoryRadioButtonListener());

        // The list lives in the shared instance and may already hold entries; one blank style is
        // added only when it is empty, so the list never starts with no rows.
        if (BeautyModuleInfo.getInstance().getmModuleStyle().size() < 1) {
            BeautyModuleInfo.ModuleStyle moduleStyle = new BeautyModuleInfo.ModuleStyle("", "");
            BeautyModuleInfo.getInstance().getmModuleStyle().add(moduleStyle);
        }

        initModuleStyle();
        initArticleList();
    }

    private void initArticleList() {
        // Horizontal strip of entry names for the selected category. It caches up to 20 offscreen
        // item views instead of rebinding them.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setStackFromEnd(false);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategoryList.setLayoutManager(linearLayoutManager1);
        rvCategoryList.setItemViewCacheSize(20);
        beautyArticleAdapter=new BeautyArticleAdapter(BeautyDetailActivity.this,currentSelect);
        rvCategoryList.setAdapter(beautyArticleAdapter );
        beautyArticleAdapter.notifyDataSetChanged();

        // As with module styles, one entry named firstArticle is added only when the shared
        // article list is empty.
        if (BeautyModuleInfo.getInstance().getmArticleList().size() < 1) {
            BeautyModuleInfo.ArticleInfo article = new BeautyModuleInfo.ArticleInfo(firstArticle, "", "");
            BeautyModuleInfo.getInstance().getmArticleList().add(article);
        }
         LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);

        rvCategoryDetail.setLayoutManager(linearLayoutManager2);
        beautyArticlAddAdapter = new BeautyArticlAddAdapter(BeautyDetailActivity.this, BeautyModuleInfo.getInstance().getmArticleList());
        rvCategoryDetail.setAdapter(beautyArticlAddAdapter);
        beautyArticlAddAdapter.notifyDataSetChanged();

        // A tap on a strip entry makes its name the current article and appends a new entry with
        // that name.
        beautyArticleAdapter.setOnItemClickListener(new BeautyArticleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String currentSelect) {
                currentArticle=currentSelect;
                addArticleList();
            }
        });


    }

    /**
     * 模块样式列表
     */
    private void initModuleStyle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // setStackFromEnd(true) lays the items out from the bottom, so the newest style appended
        // by the add button stays in view.
        linearLayoutManager.setStackFromEnd(true);

        rvModuleStyle.setLayoutManager(linearLayoutManager);
        moduleStyleAdapter = new BeautyStyleAdapter(BeautyDetailActivity.this, BeautyModuleInfo.getInstance().getmModuleStyle());
        rvModuleStyle.setAdapter(moduleStyleAdapter);
        moduleStyleAdapter.notifyDataSetChanged();
    }


    /**
     * Edit-mode flags for the style list and the article list. Each tap on its edit text flips the
     * flag, and the matching adapter is told whether to show delete icons.
     */
    private boolean isStyleShow = false;
    private boolean isListShow = false;

    @Override
    @OnClick({R.id.iv_module_style_add, R.id.iv_fashion_title, R.id.tv_moudle_edit, R.id.tv_moudle_list_edit, R.id.ll_preview,
            R.id.btn_release, R.id.tv_article_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fashion_title://选择标题图片
                //跳转界面选择图片
                Intent intent = new Intent(mContext, ImageSelectActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_module_style_add://模块样式添加
                // The limit is ten styles: with 9 a tap adds the tenth, and with 10 it shows a
                // toast instead.
                if (BeautyModuleInfo.getInstance().getmModuleStyle().size() < 10) {
                    BeautyModuleInfo.ModuleStyle moduleStyle = new BeautyModuleInfo.ModuleStyle("", "");
                    BeautyModuleInfo.getInstance().getmModuleStyle().add(moduleStyle);

                    // The adapter already wraps this list, so setting it again plus notifying
                    // redraws the rows with the new blank style.
                    rvModuleStyle.setAdapter(moduleStyleAdapter);
                    moduleStyleAdapter.notifyDataSetChanged();

                } else
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多添加十条数据");
                break;
            case R.id.tv_moudle_edit://模块样式删除编辑
                // The label shows the action the next tap performs: while editing it offers
                // finishing, otherwise editing.
                isStyleShow = !isStyleShow;
                if (isStyleShow) {
                    tv_moudle_edit.setText("完成");
                } else {
                    tv_moudle_edit.setText("编辑");
                }
                moduleStyleAdapter.changetShowDelImage(isStyleShow);

                rvModuleStyle.setAdapter(moduleStyleAdapter);
                moduleStyleAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_moudle_list_edit://模块列表删除编辑
                isListShow = !isListShow;
                if (isListShow) {
                    tv_moudle_list_edit.setText("完成");
                } else {
                    tv_moudle_list_edit.setText("编辑");
                }
                beautyArticlAddAdapter.changetShowDelImage(isListShow);

                rvCategoryDetail.setAdapter(beautyArticlAddAdapter);
                beautyArticlAddAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_article_add://添加列表数据
                addArticleList();
                break;
            case R.id.ll_preview://预览
                //跳转上传文章预览界面
                if (saveData())
                    BeautyCheckDetailActivity.start(this,1,"","");
                break;
            case R.id.btn_release: //上传发布文章
                // Publishing runs only after the same validation as preview.
                if (saveData()) {
                    showLoadingDialog("发布中···");
                    //初始化OSS
                    mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "mirrorreality--file");
                    //上传数据
                    final BeautyMakeupArticleBean dataBean = BeautyModuleInfo.getInstance().initDataBean();
                    //设置用户id
                    dataBean.getData().setCustomerId(Integer.valueOf(SPUtil.getUserId(mContext)));
                    // The JSON is cut to the text after its first 17 characters and before its
                    // last comma; the result is only logged.
                    String data = JSON.toJSONString(dataBean);
                    data = data.substring(17);
                    data = data.substring(0, data.lastIndexOf(','));
                    Log.d("dev----- ", "BeautyMakeupArticleRelease: " + data);
                    //上传图片
                    if (dataBean.getData().getImageList().size() > 0) {

                        // The counter starts one below the image count. Each successful upload's
                        // getAndDecrement returns it and lowers it, so only the last success sees
                        // 0. With 3 images, the successes return 2, 1 and 0, and the third sends
                        // the release.
                        final AtomicInteger upLoadCount = new AtomicInteger(dataBean.getData().getImageList().size() - 1);
                        for (int i = 0; i < dataBean.getData().getImageList().size(); i++) {
                            BeautyMakeupArticleBean.ImageList imageList = dataBean.getData().getImageList().get(i);
                            Log.e(TAG, "onClick: " + "customerArticle/" + imageList.getName());
                            // Each image is stored in the same bucket under customerArticle/ plus
                            // its name, read from its local URI.
                            PutObjectRequest put = new PutObjectRequest("mirrorreality--file",
                                    "customerArticle/" + imageList.getName(), imageList.getUri());
                            mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    Log.d("PutObject", "UploadSuccess");
                                    Log.d("ETag", result.getETag());
                                    Log.d("RequestId", result.getRequestId());
                                    // The release request is sent once, from whichever upload
                                    // callback finishes last, not from the loop.
                                    if (upLoadCount.getAndDecrement() == 0) {
                                        //发布状态
                                        dataBean.getData().releaseStatus = "1";

                                        PXSJApi.BeautyMakeupArticleRelease(dataBean, new HttpCallback() {
                                            @Override
                                            public void onSuccess(String t) {
                                                super.onSuccess(t);
                                                Log.e(TAG, "onSuccess: " + t);
                                                dismissLoadingDialog();
                                                T.showToastInGravity(getApplicationContext(), Gravity.CENTER, "发布成功");
                                                Intent intent = new Intent();
                                                // Result code 2 tells the calling screen that the
                                                // article was published before this one closes.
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
                                    // Any failed upload hides the loading dialog. The remaining
                                    // successes then cannot bring the counter to 0, so the release
                                    // request is not sent.
                                    dismissLoadingDialog();
                                    // The SDK passes a client error, a service error or both. Each
                                    // is checked separately and gets its own toast.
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
                    }
                }
                break;
        }
    }

    private void showTipDialog(int imgId, String hint) {
        // Builds the dialog with the given image resource and hint text, then shows it right away.
        showTipDialog = new ShowTipDialog(mContext).builder().setView(imgId, hint);
        showTipDialog.show();
    }


    /**
     * The client gets temporary credentials from the STS address built by OssUtil.stsServer. It
     * uses 15-second connection and socket timeouts, up to 50 concurrent requests and up to 2
     * retries after a failure.
     */
    public OssService initOSS(String endpoint, String bucket) {
        String stsServer = OssUtil.stsServer("https://203.0.113.25:7080/");
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        // Turns on the OSS SDK's own logging for this process.
        OSSLog.enableLog();
        return new OssService(oss, "mirrorreality--file");
    }

    /**
     * Copies the form into the shared instance in a fixed order: category, tips, then opening
     * text. Only the opening text and the cover URI are required. It returns true only when both
     * are present, and shows a toast for the first one missing.
     */
    private boolean saveData() {
        setCateName();

        // Empty tips are stored as null rather than an empty string.
        if (et_tips.length() > 0)
            BeautyModuleInfo.getInstance().setArticleTips(et_tips.getText().toString());
        else
            BeautyModuleInfo.getInstance().setArticleTips(null);

        if (et_title.length() > 0) {
            // The opening text from et_title is stored as the article content before the cover is
            // checked, so it is saved even when false is returned.
            BeautyModuleInfo.getInstance().setArticleContent(et_title.getText().toString());

            if (BeautyModuleInfo.getInstance().getTitleUri() == null) {
                T.showToastInGravity(mContext, Gravity.CENTER, "文章封面不能为空");
                return false;
            } else
                return true;

        } else {
            T.showToastInGravity(mContext, Gravity.CENTER, "开篇内容不能为空");
            return false;
        }
    }

    /**
     * Every child of the group is cast to RadioButton, so the group may hold nothing else. The
     * first checked button's label is stored. When none is checked, the stored category name is
     * left unchanged.
     */
    private void setCateName() {
        int count = rgCategory.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) rgCategory.getChildAt(i);
            if (radioButton.isChecked()) {
                BeautyModuleInfo.getInstance().setArticleCateName(radioButton.getText().toString());
                break;
            }
        }
    }

    /**
     * Appends one entry named after the current article, or after firstArticle while none is
     * chosen. Its two other values are empty strings.
     */
    private void addArticleList() {

        Log.e(TAG, "addArticleList: " + currentArticle);
        //添加列表数据 ，默认添加当前品类数据
        BeautyModuleInfo.ArticleInfo article = null;
        if (currentArticle == null)
            article = new BeautyModuleInfo.ArticleInfo(firstArticle, "", "");
        else
            article = new BeautyModuleInfo.ArticleInfo(currentArticle, "", "");

        BeautyModuleInfo.getInstance().getmArticleList().add(article);
        // The adapter wraps the same shared list, so notifying it is enough to show the new entry.
        beautyArticlAddAdapter.notifyDataSetChanged();
    }


    /**
     * Each case colours the checked button white and the other three with text_agreement_suggest.
     * It then takes the checked button's label as the category and rebuilds the article list.
     */
    private class CategoryRadioButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioButton_category1:
                    rbCategory1.setTextColor(mContext.getResources().getColor(R.color.white));
                    rbCategory2.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory3.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory4.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));

                    currentSelect =  rbCategory1.getText().toString();
                    //清空列表，更换品类
                    changeCategory();
                    break;
                case R.id.radioButton_category2:
                    rbCategory1.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory2.setTextColor(mContext.getResources().getColor(R.color.white));
                    rbCategory3.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory4.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    currentSelect = rbCategory2.getText().toString();
                    //清空列表，更换品类
                    changeCategory();
                    break;
                case R.id.radioButton_category3:
                    rbCategory1.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory2.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory3.setTextColor(mContext.getResources().getColor(R.color.white));
                    rbCategory4.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    currentSelect = rbCategory3.getText().toString();
                    //清空列表，更换品类
                    changeCategory();
                    break;
                case R.id.radioButton_category4:
                    rbCategory1.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory2.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory3.setTextColor(mContext.getResources().getColor(R.color.text_agreement_suggest));
                    rbCategory4.setTextColor(mContext.getResources().getColor(R.color.white));
                    currentSelect = rbCategory4.getText().toString();
                    //清空列表，更换品类
                    changeCategory();
                    break;
            }

        }
    }

    /**
     * Opens the image picker with cropping. It shows four columns, no camera and only the file
     * types from FashionModuleInfo, and allows up to count images. The first picked path becomes
     * the cover, just as request 1 does in onActivityResult.
     */
    private void pickImage(final int count) {
        ImagePicker.withCrop(fashionModulePresenter)  //自定义裁剪
                .setMaxCount(count)             //图片最大选择数量
                .showCamera(false)             //不显示拍照入口
                .setColumnCount(4)            //每行显示个数
                .mimeTypes(FashionModuleInfo.getInstance().getImageGifTypes())  //可选的文件类型
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)  //第一个图片对象作为默认选中状态
                .setVideoSinglePick(true)        //设置视频单选
                .setSinglePickWithAutoComplete(true)//单选一键完成选择
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {

                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // An empty result leaves the cover and the stored title URI unchanged.
                        if (items.size() > 0) {
                            Glide.with(mContext)
                                    .load(items.get(0).path)
                                    .into(iv_fashion_title);

                            BeautyModuleInfo.getInstance().setTitleUri(items.get(0).path);
                        }
                    }
                });
    }

    /**
     * Clears the shared article list, then takes the first entry of the detail array that matches
     * the current category label.
     */
    private void  changeCategory(){
        //更换品类
        BeautyModuleInfo.getInstance().getmArticleList().clear();
        //根据品类名称取该品类的第一个内容
        if (currentSelect.equals("好物推荐")) {
            currentArticle=BeautyModuleInfo.getInstance().CategoryDetail1[0];
        } else if (currentSelect.equals("美妆分享")) {
            currentArticle=BeautyModuleInfo.getInstance().CategoryDetail2[0];
        } else if (currentSelect.equals("化妆教程")) {
            currentArticle=BeautyModuleInfo.getInstance().CategoryDetail3[0];
        } else {
            currentArticle=BeautyModuleInfo.getInstance().CategoryDetail4[0];
        }
         // The strip adapter gets the new label before it is redrawn.
         beautyArticleAdapter.setCurrentSelect(currentSelect);

         beautyArticleAdapter.notifyDataSetChanged();
        //添加当前文章品类下的第一个内容
        BeautyModuleInfo.ArticleInfo article = new BeautyModuleInfo.ArticleInfo(currentArticle, "", "");
        BeautyModuleInfo.getInstance().getmArticleList().add(article);

         beautyArticlAddAdapter.notifyDataSetChanged();
    }
}
