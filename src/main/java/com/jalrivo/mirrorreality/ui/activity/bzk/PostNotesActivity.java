/*
 * Lets the user compose a note from a title, body text, media shown in a three-column grid, and
 * optional labels, then uploads it. The media list picList is shared with PostNotesAdapter, which
 * is handed this activity as its OnPhotoChangeListener. onChangeData, that listener's callback,
 * switches between an image layout with a preview button and a video layout with an inline player
 * and cover picker, chosen by the MIME type of the first item. Labels come back from
 * PostNotesLabelActivity in onActivityResult under request code 1. Release validates the inputs,
 * then postData builds the cover and file lists and sends them with PXSJApi.postArticleNew, while
 * postHasClick blocks a second upload until a failure clears it.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.NotesLabelSelectedAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.PostNotesAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.bean.SaveLabelBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.ArticlePreviewActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.DimenUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;
import com.jalrivo.mirrorreality.widget.videoview.YCompleteView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description:发布便签
 */

public class PostNotesActivity extends BaseActivity implements PostNotesAdapter.OnPhotoChangeListener{

    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    //上传封面视频
    @InjectView(R.id.rl_video_area)
    RelativeLayout rl_video_area;///视频布局
    @InjectView(R.id.vv_title_file)
    VideoView videoView;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.rv_photo_image)
    RecyclerView rv_photo_image;
    @InjectView(R.id.tv_title_count)
    TextView tv_title_count;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.ll_preview)
    LinearLayout ll_preview;
    @InjectView(R.id.rll_add_label)
    RelativeLayout rll_add_label;
    @InjectView(R.id.rv_label_style)
    RecyclerView rv_label_style;
    @InjectView(R.id.btn_release)
    Button btn_release;
    @InjectView(R.id.iv_cover)
    ImageView iv_cover;
    @InjectView(R.id.tv_video_hint)
    TextView tv_video_hint;

    /**
     * Rebuilt on every back or left-arrow request that finds unsaved input; its two buttons either
     * finish the activity or dismiss the dialog.
     */
    private DeleteRecordDialog deleteRecordDialog;
    private ShowTipDialog showTipDialog;

    private String customerId;//用户id
    private int screenWidth;//屏幕宽度
    private PostNotesAdapter adapter;
    private int imageWidth;//图片宽度
    /**
     * Kept as a string because it is passed straight to the upload call; postData sets it from the
     * first item's aspect ratio.
     */
    private String imageHeight;//图片高度
    /**
     * Chosen in postData from the first item's MIME type; a value of "2" makes postData require a
     * picked cover.
     */
    private String fileType;//上传类型 1图片 2视频

    /**
     * Result of the last cover pick; iv_close clears it, and postData refuses a video upload while
     * it is empty.
     */
    private ArrayList<ImageItem> covers = new ArrayList<>();

    private boolean isVideo =false;

    private int from;//为2时自动添加默认标签

    /**
     * Set in postData before its last checks; each early return, upload failure or non-zero result
     * code other than the login case clears it again, and while it is true the release button does
     * nothing.
     */
    private boolean postHasClick = false;

    /**
     * The same list object is given to PostNotesAdapter, so changes here show in the grid after a
     * notify call. Its first item decides image versus video mode and supplies the cover and size
     * data.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();//返回的图片展示集合

    private NotesLabelSelectedAdapter labelSelectAdapter;
    /**
     * Replaced wholesale by the list returned from the label screen, and sent as-is with the
     * upload.
     */
    private List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList = new ArrayList<>();//选中的便签

    /**
     * File of the first picked cover image; for a video, postData sends it in place of the video
     * as the cover.
     */
    private File selectFile;//封面

    /**
     * Holds exactly one file when postData uploads: the first media item, or selectFile for a
     * video.
     */
    private List<File> articleCover = new ArrayList<>();//封面
    /**
     * Every media file in picList order, rebuilt on each postData call.
     */
    private List<File> articleFile = new ArrayList<>();//正文集合


    /**
     * from is read back in beforeContentViewSet; a value of 2 makes initData save and select a
     * default label.
     */
    public static void start(Context context,int from) {
        Intent starter = new Intent(context, PostNotesActivity.class);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * refreshVideo may have started playback, so the player is released here; the null check
     * covers a view that was never bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView!=null){
            videoView.release();
        }
    }

    /**
     * A missing "from" extra reads as 1, so only callers that pass 2 get the default label.
     */
    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        from = i.getIntExtra("from",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_notes;
    }

    /**
     * Sets up the media grid, the optional default label, live counters for both text fields, and
     * click handling; the injected views must already be bound, since each is used directly.
     */
    @Override
    protected void initData() {
        setTitle("图文发布");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        customerId = SPUtil.getUserId(mContext);

        // Three columns; auto-measure lets the grid size itself to its content.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        manager.setAutoMeasureEnabled(true);
        rv_photo_image.setLayoutManager(manager);
        adapter = new PostNotesAdapter(this, picList,this);
        rv_photo_image.setAdapter(adapter);
        adapter.notifyDataSetChanged();//更新数据

        if (from==2){
            addLabel();
        }
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 20 characters, a toast is shown and the text is cut back to 20.
                if (et_title.getText().toString().length() > 20) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_title_count.setText(et_title.getText().toString().length() + "/20");//显示输入字数
            }

            // Deleting inside afterTextChanged fires the watcher again. For example, pasting up to
            // 23 characters shows the toast and cuts the text to 20, and the second pass writes
            // "20/20".
            @Override
            public void afterTextChanged(Editable s) {
                if (et_title.getText().toString().length() > 20) {
                    s.delete(20, s.length());
                    return;
                }
                tv_title_count.setText(et_title.getText().toString().length() + "/20");//显示输入字数
            }
        });

        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 800 characters, a toast is shown and the text is cut back to 800.
                if (et_feedback.getText().toString().length() > 800) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/800");//显示输入字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap for the body. At 801 characters the extra one is deleted, and the
                // re-fired watcher shows "800/800".
                if (et_feedback.getText().toString().length() > 800) {
                    s.delete(800, s.length());
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/800");//显示输入字数
            }
        });
        // All five views send taps to onClick, which dispatches on the view id.
        iv_close.setOnClickListener(this);
        ll_preview.setOnClickListener(this);
        rll_add_label.setOnClickListener(this);
        btn_release.setOnClickListener(this);
        iv_cover.setOnClickListener(this);

    }

    /**
     * Saves a fixed custom label on the server. On success it appends the label to selectedList
     * with the returned id and text; no failure handler is overridden here.
     */
    private void addLabel() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("labelText","天天发");
        HttpClient.post("https://api.example/customerArticle/saveCustomLabel", params, SaveLabelBean.class, new JsonCallback<SaveLabelBean>() {
            @Override
            public void onSuccess(SaveLabelBean saveLabelBean) {
                super.onSuccess(saveLabelBean);
                NoteLabelBean.DataBean.ArticleLabelsBean label = new NoteLabelBean.DataBean.ArticleLabelsBean();
                label.setLabelId(saveLabelBean.getData().getLabelId());
                label.setLabelText(saveLabelBean.getData().getLabelText());
                selectedList.add(label);
            }
        });
    }

    //返回：有编辑内容时先确认，否则直接退出
    @Override
    public void onLeftClick() {
        if (picList.size() > 0 || et_title.getText().toString().length() > 0 || et_feedback.getText().toString().length() > 0 || selectedList.size() > 0) {
            deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                    .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteRecordDialog.dismiss();
                        }
                    });
            deleteRecordDialog.show();
        } else {
            finish();
        }
    }

    //用户点击了返回安健
    @Override
    public void onBackPressed() {
        if (picList.size() > 0 || et_title.getText().toString().length() > 0 || et_feedback.getText().toString().length() > 0 || selectedList.size() > 0) {
            deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                    .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteRecordDialog.dismiss();
                        }
                    });
            deleteRecordDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Removes the first media item, which is the video in video mode. It then drops the
            // chosen cover, hides the video views, releases the player and brings back the image
            // grid and preview button.
            case R.id.iv_close://关闭
                picList.remove(0);
                adapter.notifyDataSetChanged();
                covers.clear();

                rl_video_area.setVisibility(View.GONE);
                tv_video_hint.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                videoView.release();

                rv_photo_image.setVisibility(View.VISIBLE);
                ll_preview.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_cover:
                pickCover();
                break;
            // Preview needs at least one media item and a non-empty title. Title and body are
            // trimmed before being passed, and picList goes along as the images extra.
            case R.id.ll_preview://预览
                if (picList==null||picList.size()==0){
                    T.showToastInGravity(mContext, Gravity.CENTER, "请先选择图片");
                    return;
                }

                if (!(et_title.getText().toString() != null && !et_title.getText().toString().equals(""))) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请先填写标题");
                    return;
                }
                Intent intent = new Intent(mContext, ArticlePreviewActivity.class);
                intent.putExtra("title", et_title.getText().toString().trim());
                if (et_feedback.getText().toString() != null)
                    intent.putExtra("content", et_feedback.getText().toString().trim());
                intent.putExtra("images", picList);
                startActivity(intent);
                break;
            // Sends the current labels only when there are some; the result arrives in
            // onActivityResult under request code 1.
            case R.id.rll_add_label://添加便签点击事件
                //跳转标签
                Intent intent1 = new Intent(mContext,PostNotesLabelActivity.class);
                if (selectedList.size()>0) {
                    intent1.putExtra("list", (Serializable) selectedList);
                }
                startActivityForResult(intent1,1);
                break;
            // Checks run in order: an upload already running, no media, then an empty title.
            // postData applies further checks of its own.
            case R.id.btn_release://发布
                if (postHasClick){
                    return;
                }
                if (picList == null || picList.size() == 0) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请上传图片或视频");
                    return;
                }
                if (!(et_title.getText() != null && !et_title.getText().toString().equals(""))) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请填写标题名称");
                    return;
                }
                postData();
                break;
        }
    }

    /**
     * Only request code 1 is handled, and the result code is not examined. A null intent keeps the
     * old selection. Otherwise the returned list replaces it, and either a new four-column adapter
     * is built over it or the label row is hidden when the list is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                if (data!=null){
                    selectedList = (List<NoteLabelBean.DataBean.ArticleLabelsBean>)data.getSerializableExtra("list");
                }

                if (selectedList.size()>0){
                    rv_label_style.setVisibility(View.VISIBLE);
                    //布局管理
                    RecyclerView.LayoutManager labelManager = new GridLayoutManager(this,4);
                    labelManager.setAutoMeasureEnabled(true);
                    rv_label_style.setLayoutManager(labelManager);
                    labelSelectAdapter = new NotesLabelSelectedAdapter(this,selectedList,false);
                    rv_label_style.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.notifyDataSetChanged();
                }else {
                    rv_label_style.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs as the adapter's photo-change callback. An empty picList leaves the layouts unchanged;
     * otherwise the first item's MIME type picks the video or the image layout.
     */
    @Override
    public void onChangeData() {
        if (picList==null||picList.size()<=0){
            return;
        }else {
            if (MimeType.isVideo(picList.get(0).getMimeType())){
                isVideo = true;

                rl_video_area.setVisibility(View.VISIBLE);
                tv_video_hint.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.VISIBLE);

                ll_preview.setVisibility(View.GONE);

                refreshVideo();
            }else {
                isVideo = false;
                rl_video_area.setVisibility(View.GONE);
                tv_video_hint.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);

                //显示图片浏览
                rv_photo_image.setVisibility(View.VISIBLE);
                ll_preview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the grid and attaches a new controller to videoView with prepare, completion, error
     * and playback components. It then plays the first item's path, with controller-driven
     * rotation turned off.
     */
    private void refreshVideo(){
        //显示视频浏览
        rv_photo_image.setVisibility(View.GONE);
        StandardVideoController standardVideoController = new StandardVideoController(this);
        standardVideoController.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);
        standardVideoController.addControlComponent(prepareView);
        YCompleteView completeView = new YCompleteView(this);
        standardVideoController.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);
        standardVideoController.addControlComponent(errorView);
        VodControlView vodControlView = new VodControlView(this);
        standardVideoController.addControlComponent(vodControlView);
        videoView.setVideoController(standardVideoController);
        videoView.setUrl(picList.get(0).path);
        videoView.start();
    }

    //上传发布
    private void postData() {
        //第一个文件作为封面
        if (picList.size() > 0) {
            File file = new File(picList.get(0).path);
            articleCover.clear();
            articleCover.add(file);
            // Width is half of the screen width minus 40dp. Example: a 1080 px screen where 40dp
            // is 120 px gives (1080 − 120) / 2 = 480. A 1000 × 1500 first item has ratio 1.5, so
            // imageHeight becomes "720".
            imageWidth = (getScreenWidth()-DimenUtil.dip2px(mContext,40.0F))/2;//重新计算选中图片的宽度
            float ratio = (float) picList.get(0).height / (float) picList.get(0).width;
            int height = (int) (imageWidth * ratio);
            imageHeight = height+"";
            L.i("screenwidth="+getScreenWidth()+"realWidth="+imageWidth+"diment="+ DimenUtil.dip2px(mContext,20.0F)+"imageheight="+imageHeight);
            if (MimeType.isVideo(picList.get(0).getMimeType())){
                fileType = "2";
            }else {
                fileType = "1";
            }
        }

        articleFile.clear();
        for (int i=0;i<picList.size();i++){
            File file =new File(picList.get(i).path);
            articleFile.add(file);
        }
        postHasClick = true;

        String title = et_title.getText().toString();
        String content = et_feedback.getText().toString();

        // Checks the first file against 52428800 bytes (50 × 1024 × 1024); a larger file stops the
        // upload with a too-large message.
        if (articleFile!=null&&articleFile.get(0)!=null&&articleFile.get(0).length()>52428800L){
            T.showToastInGravity(mContext, Gravity.CENTER, "视频过大，请重新上传");
            postHasClick = false;
            return;
        }

        if (articleCover.size()==0) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请上传图片或视频");
            postHasClick = false;
            return;
        }

        try {
            L.i("articleCover="+articleCover.size()+"articleFile="+articleFile.size());
            // For a video, the picked cover image replaces the video file in articleCover, so a
            // video cannot be posted until pickCover has stored a cover.
            if (fileType.equals("2")){
                if (covers.size()==0){
                    Toast.makeText(mContext, "请选择封面", Toast.LENGTH_SHORT).show();
                    postHasClick = false;
                    return;
                }
                articleCover.clear();
                articleCover.add(selectFile);
            }
            showLoadingDialog("发布中···");
            // The width goes as a string next to imageHeight; the callback below closes the
            // loading dialog on every path it handles.
            PXSJApi.postArticleNew(articleCover, articleFile, customerId, title, content, fileType, imageHeight, imageWidth+"", selectedList,new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("postArticle.t=" + t);
                    try {
                        CommonBean result = JsonCommon.paseCommonBean(t);
                        // Result code 0 means success: the dialog closes, a toast is shown through
                        // the application context, and the page finishes.
                        if (result.code == 0) {
                            dismissLoadingDialog();
                            //发布成功
                            T.showToastInGravity(getApplicationContext(), Gravity.CENTER, "发布成功");
                            finish();
                        } else {
                            // Code 100403 closes every activity tracked by AppManager and opens
                            // the login screen. Any other non-zero code shows the server message
                            // and re-enables release.
                            if (result.code != null && result.code == 100403) {//跳转登录
                                dismissLoadingDialog();
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissLoadingDialog();
                                T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                                postHasClick = false;
                            }
                        }
                    } catch (CodeNotZeroException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Every failure re-enables release and hides the loading dialog. Only the
                    // "NoConnection error" message shows the network tip.
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                        postHasClick = false;
                        dismissLoadingDialog();
                        showTipDialog(R.drawable.img_nointernet_success_v2, "信号被外星人劫走了，请检查网络~");
                    } else {
                        postHasClick = false;
                        dismissLoadingDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：判断手机屏幕的尺寸，返回屏幕的宽度
     *
     * @return 手机屏幕的宽度
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Each call builds a new dialog and keeps it in the showTipDialog field.
     */
    private void showTipDialog(int drawable, String content) {
        showTipDialog = new ShowTipDialog(mContext).builder()
                .setView(drawable, content);
        showTipDialog.show();
    }

    //选择封面
    private void pickCover() {
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(1)
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes(getMimeTypes())
                .setOriginal(false)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // A cropped copy, when present, replaces the item's path, so the cropped
                        // image is the one that gets uploaded.
                        for(ImageItem item:items){
                            if(item.getCropUrl()!=null && item.getCropUrl().length()>0){
                                item.path = item.getCropUrl();
                            }
                        }
                        covers.clear();
                        covers.addAll(items);
                        // selectFile changes only when the pick returned an item; iv_cover is then
                        // loaded from selectFile.
                        if (covers.size()>0) selectFile = new File(covers.get(0).path);
                        GlideUtil.loadImage(mContext,selectFile,iv_cover);
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                    }
                });
    }

    /**
     * Types the cover picker offers: four still-image formats.
     */
    private Set<MimeType> getMimeTypes(){
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG );
        mimeTypes.add(MimeType.PNG );
        mimeTypes.add(MimeType.BMP );
        mimeTypes.add(MimeType.WEBP );
        return mimeTypes;
    }
}
