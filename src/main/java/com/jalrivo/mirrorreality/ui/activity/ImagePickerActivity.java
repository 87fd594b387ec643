/*
 * Turns picked media, either images or one video, plus a title, body and optional topic into a
 * published post. beforeContentViewSet stores the picker's list in picList. onCreate and every
 * later pick use the first item's MIME type to choose between a playing video and a thumbnail grid
 * with an add tile. Text watchers cap title and body and copy them into title and content, which
 * are parked in AppContext while the picker is reopened. Release either creates a new topic in
 * postTopic and then calls postData, or calls postData directly; a successful upload clears the
 * drafts and finishes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppConfig;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.HouseImageExtend;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.activity.wy.ArticlePreviewActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.TopicActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.DimenUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;
import com.jalrivo.mirrorreality.widget.videoview.YCompleteView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImagePickerActivity extends BaseActivity{
    /**
     * Request code for TopicActivity; onActivityResult acts only on results that carry this code.
     */
    private final int FROM_TOPIC = 100;
    /**
     * Guards release against double submission: postData sets it before validating and its failure
     * paths clear it again, while a successful post leaves it set because the screen finishes.
     * While it is true, a release tap does nothing.
     */
    private boolean postHasClick = false;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.gridLayout)
    GridLayout mGridLayout;
    @InjectView(R.id.iv_topic)
    ImageView ivTopic;
    @InjectView(R.id.rl_topic)
    RelativeLayout rl_topic;
    @InjectView(R.id.tv_topic_content)
    TextView tv_topic_content;
    @InjectView(R.id.iv_topic_delete)
    ImageView iv_topic_delete;
    @InjectView(R.id.tv_topic)
    TextView tv_topic;
    @InjectView(R.id.rl_video_area)
    RelativeLayout rl_video_area;
    @InjectView(R.id.vv_title_file)
    VideoView videoView;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.iv_preview)
    ImageView iv_preview;
    private int screenWidth;
    @InjectView(R.id.tv_release) TextView tv_release;
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Picked media in picker order; index 0 decides video versus image mode and supplies the
     * cover. Each pick replaces the whole list, and deletes from the grid or the video area remove
     * entries in place.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Display size of the cover sent with the article, both computed in postData; the height is
     * kept as a string and the width becomes one at upload time.
     */
    private String imageHeight;
    private int imageWidth;
    /**
     * articleCover holds the first item as a file and articleFile holds every item; postData
     * clears and rebuilds both on each call.
     */
    private List<File> articleCover = new ArrayList<>();
    private List<File> articleFile = new ArrayList<>();
    private String customerId;
    AppContext appContext;
    /**
     * Mirrors of the two EditTexts kept up to date by the text watchers; they are written to
     * AppContext before the picker opens and read back in initData.
     */
    private String content;
    private String title;
    private Handler handler = new Handler();
    /**
     * Single worker for handlerUploadImage, so image shrinking runs one file at a time off the
     * main thread; onDestroy shuts it down.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
    private boolean videoIsComplete = false;
    /**
     * Topic state: topicId names an existing topic sent with the article, addTopic is a new topic
     * name that postTopic must create first, and topicBean is the last chosen topic, whose title
     * the preview shows.
     */
    private TopicBean topicBean;
    private String addTopic;
    private String topicId;
    private boolean isVideo = false;
    /**
     * Sent to postArticle; postData sets it from the first item's MIME type.
     */
    private String fileType;
    @InjectView(R.id.rl_selectTopic) RelativeLayout rl_selectTopic;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onEvent is the subscriber for this
        // registration.
        EventBus.getDefault().register(this);
        // From API 21 the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title,mContext);

        tv_title.setText("图文发布");
        tv_right.setVisibility(View.GONE);
        tv_right.setTextColor(getResources().getColor(R.color.black));
        tv_right.setText("存草稿");

        setStatusBar();
        // Mode is chosen from item 0 only: a video there shows the player and hides the grid, and
        // anything else shows the grid. Example: three JPEGs give isVideo false and three
        // thumbnails plus the add tile.
        if (picList != null && picList.size() > 0){
            if (MimeType.isVideo(picList.get(0).getMimeType())) {
                isVideo = true;
                rl_video_area.setVisibility(View.VISIBLE);
                refreshVideo();
            }else {
                isVideo = false;
                rl_video_area.setVisibility(View.GONE);
                refreshGridLayout();
            }
        }else {
            // picList is null when the intent carried no "pickerResult" extra; an empty list keeps
            // later size() calls working, and the grid then shows only the add tile.
            if (picList == null) picList = new ArrayList<>();
            refreshGridLayout();
        }

        // Preview is offered for images only.
        if (isVideo){
            iv_preview.setVisibility(View.GONE);
        }else {
            iv_preview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Plays picList.get(0), so picList must not be empty, and hides the grid while the video is
     * shown. A new controller with prepare, completion, error and playback-control components is
     * built on every call.
     */
    private void refreshVideo() {
        mGridLayout.setVisibility(View.GONE);
        StandardVideoController controller = new StandardVideoController(this);
        //关闭根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new YCompleteView(this)); //自定义播放完成面板

        controller.addControlComponent(new ErrorView(this));     //错误界面

        VodControlView vodControlView = new VodControlView(this);//点播控制条
        controller.addControlComponent(vodControlView);
        videoView.setVideoController(controller); //设置控制器
        videoView.setUrl(picList.get(0).path); //设置视频地址
        videoView.start(); //开始播放，不调用则不自动播放
    }

    public void setStatusBar() {
        // StatusBarUtil is only called from API 23 on; below that the status bar is left as the
        // system draws it.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    //当窗口焦点改变时响应
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records the current display width in pixels on every focus change.
        super.onWindowFocusChanged(hasFocus);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth= dm.widthPixels;
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Unchecked cast of the picker's result; the value is null when the extra is missing, a
        // case onCreate handles.
        picList = (ArrayList<ImageItem>) intent.getSerializableExtra("pickerResult");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagepicker;
    }

    @Override
    protected void onDestroy() {
        // Undoes what this screen set up: the EventBus registration, the last tip dialog, the
        // player and the worker thread. shutdown lets an already queued shrink task finish but
        // accepts no new ones.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (showTipDialog != null)
            showTipDialog.dismiss();
        if (videoView != null)
            videoView.release();
        fixedThreadPool.shutdown();
    }

    @Override
    protected void initData() {
        // Restores any title and body left in AppContext; null values leave the fields as the
        // layout has them.
        fashionModulePresenter = new FashionModulePresenter();
        appContext = AppContext.getInstance();
        // The user id sent with postTopic and postArticle.
        customerId = SPUtil.getUserId(mContext);
        title = appContext.getTitle();
        content = appContext.getContent();
        if (title != null){
            et_title.setText(title);
        }
        if (content != null){
            et_content.setText(content);
        }
        // content is only updated in afterTextChanged once the text is within the limit, so it
        // never holds more than 800 characters.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The body limit is 800 characters. Past it, a toast shows and the text is cut
                // back to 800.
                if (et_content.getText().toString().length() > 800){
                    T.showToastInGravity(mContext, Gravity.CENTER,"字数已达上限");
                    return;
                }
                // Counter text; for example 37 characters give "37/800".
                tv_text_count.setText(et_content.getText().toString().length() + "/800");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting from 800 to the end changes the text again, so this watcher runs a
                // second time with exactly 800 characters, and that nested pass updates the
                // counter and content. Example: pasting up to 805 characters toasts in
                // onTextChanged, cuts 5 here, and the nested pass shows "800/800".
                if (et_content.getText().toString().length() > 800 ){
                    editable.delete(800, editable.length());
                    return;
                }
                tv_text_count.setText(et_content.getText().toString().length() + "/800");
                content = et_content.getText().toString();
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The title limit is 24 characters. Past it, a toast shows and the text is cut
                // back to 24.
                if (et_title.getText().toString().length() > 24){
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // As with the body, the delete re-enters this watcher with 24 characters, and that
                // pass stores title; the title has no counter.
                if (et_title.getText().toString().length() > 24){
                    editable.delete(24, editable.length());
                    return;
                }
                title = et_title.getText().toString();
            }
        });
    }

    /**
     * Grid capacity: at this many items or more, the add tile is left out.
     */
    private int maxCount = 9;
    /**
     * Rebuilds the whole grid from picList each time, so tile positions always match list
     * positions. Tile side is (screen width − 70dp) / 3: on a 1080px-wide screen at density 3,
     * 70dp is 210px and each tile is 290px square, with 15dp padding inside.
     */
    private void refreshGridLayout() {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        int num = picList.size();
        int picSize = (getScreenWidth() - dp(70)) / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(picSize, picSize);
        if (num >= maxCount) {
            mGridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < num; i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
                view.setLayoutParams(params);
                view.setPadding(dp(15), dp(15), dp(15), dp(15));
                // Binds tile i to picList item i; a delete on any tile rebuilds the grid, so no
                // tile keeps a stale index.
                setPicItemClick(view,  i);
                mGridLayout.addView(view);
            }
        } else {
            mGridLayout.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_add_pic_v2));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(dp(15), dp(15), dp(15), dp(15));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parks the current text in AppContext before the picker opens; initData reads
                    // it back.
                    appContext.setTitle(title);
                    appContext.setContent(content);
                    // Asks for up to 9 items; the result replaces picList rather than adding to
                    // it.
                    pickImage(9);
                }
            });
            for (int i = 0; i < num; i++) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
                view.setLayoutParams(params);
                view.setPadding(dp(15), dp(15), dp(15), dp(15));
                setPicItemClick(view,  i);
                mGridLayout.addView(view);
            }
            mGridLayout.addView(imageView);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates to int; at density 2.0, dp(15)
     * returns 30.
     */
    public int dp(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }

    /**
     * Opens the picker without a camera, in 4 columns, limited to the types from getMimeTypes. A
     * video is picked alone and must last from 3 seconds to 2 minutes (3,000 to 120,000 ms). The
     * current first item, or null when there is none, is handed to the picker.
     */
    private void pickImage(int count) {
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)
                .showCamera(false)
                .setColumnCount(4)
                .mimeTypes(getMimeTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .setMaxVideoDuration(2 * 60 * 1000)
                .setMinVideoDuration(3 * 1000)
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // An empty result leaves the current media in place; otherwise the mode is
                        // chosen again from item 0, as in onCreate.
                        if (items.size() > 0){
                            picList = items;
                            if (picList != null && picList.size() > 0){
                                if (MimeType.isVideo(picList.get(0).getMimeType())){
                                    isVideo = true;
                                    rl_video_area.setVisibility(View.VISIBLE);
                                    refreshVideo();
                                }else {
                                    isVideo = false;
                                    rl_video_area.setVisibility(View.GONE);
                                    refreshGridLayout();
                                }
                            }else {
                                refreshGridLayout();
                            }


                            if (isVideo){
                                iv_preview.setVisibility(View.GONE);
                            }else {
                                iv_preview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A failed pick leaves picList and the screen unchanged.
                    @Override
                    public void onPickFailed(PickerError error) {
                    }
                });
    }

    /**
     * Builds a new set on each call with the still-image and video types the picker may offer.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.GIF);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        mimeTypes.add(MimeType.MPEG);
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }

    /**
     * Full display width in pixels from the default display, read fresh on each call.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Relies on the tile layout's child order: child 0 is the thumbnail that Glide loads from the
     * item's path, and child 1 is the delete button. The local iv_close shadows the field of the
     * same name and refers to the tile's button.
     */
    public void setPicItemClick(RelativeLayout layout, final int pos) {
        ImageView iv_pic = (ImageView) layout.getChildAt(0);
        ImageView iv_close = (ImageView) layout.getChildAt(1);
        Glide.with(this).load(picList.get(pos).path).into(iv_pic);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by index shifts later items down, and refreshGridLayout then rebuilds
                // every tile so each gets its new index.
                picList.remove(pos);
                refreshGridLayout();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Kept in a field so the cancel button's listener can dismiss the dialog it belongs to.
     */
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * super.onBackPressed is not called, so back opens a dialog instead of leaving. Only its
     * confirm button clears the AppContext draft, hands picList back through
     * closePickerWithCallback and finishes.
     */
    @Override
    public void onBackPressed() {
        deleteRecordDialog = new DeleteRecordDialog(mContext)
                .builder()
                .setView("返回上一步将丢失当前编辑，是否返回？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                appContext.setTitle(null);
                                appContext.setContent(null);
                                ImagePicker.closePickerWithCallback(picList);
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
    @OnClick({ R.id.iv_back,R.id.tv_right,R.id.iv_close,R.id.iv_topic,R.id.tv_release,
            R.id.tv_topic,R.id.iv_topic_delete,R.id.iv_preview,
            R.id.rl_selectTopic
    })
    public void onClick(View view) {
        // Dispatches on the tapped view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Same confirmation as onBackPressed, so the toolbar back arrow and the system
                // back button leave the screen the same way.
                deleteRecordDialog = new DeleteRecordDialog(mContext)
                        .builder()
                        .setView("返回上一步会丢失当前编辑，是否返回？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        appContext.setTitle(null);
                                        appContext.setContent(null);
                                        ImagePicker.closePickerWithCallback(picList);
                                        finish();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteRecordDialog.dismiss();
                                    }
                                });
                deleteRecordDialog.show();
                break;
            case R.id.iv_close:
                // Removes item 0, hides and releases the player, and falls back to the grid with
                // whatever is left plus the add tile; picList must hold at least one item here.
                picList.remove(0);
                rl_video_area.setVisibility(View.GONE);
                videoView.release();
                refreshGridLayout();
                break;
            case R.id.iv_topic_delete:
                // Clears all three topic fields, so release neither creates nor attaches a topic.
                topicId = null;
                addTopic = null;
                rl_topic.setVisibility(View.GONE);
                topicBean = null;
                break;
            case R.id.rl_selectTopic:
                // Opens the topic chooser; its answer arrives in onActivityResult under
                // FROM_TOPIC, as it does for tv_topic and iv_topic below.
                Intent intentTopic = new Intent(mContext, TopicActivity.class);
                startActivityForResult(intentTopic, FROM_TOPIC);
                break;
            case R.id.tv_topic:
            case R.id.iv_topic:
                Intent intent = new Intent(mContext, TopicActivity.class);
                startActivityForResult(intent, FROM_TOPIC);
                break;
            case R.id.iv_preview:
                // The checks read picList and the mirrored content field, while the extras carry
                // the trimmed EditText text; the topic title is added only when a chosen topic has
                // one.
                if (picList == null || picList.size() == 0){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请先选择图片");
                    return ;
                }
                if (content == null || content.equals("")){
                    T.showToastInGravity(mContext,Gravity.CENTER,"请先填写内容");
                    return ;
                }
                Intent intentPreview = new Intent(mContext, ArticlePreviewActivity.class);
                intentPreview.putExtra("title", et_title.getText().toString().trim());
                intentPreview.putExtra("content", et_content.getText().toString().trim());
                if (topicBean != null && topicBean.getTopicTitle() != null){
                    intentPreview.putExtra("topic", topicBean.getTopicTitle());
                }
                intentPreview.putExtra("images", picList);
                startActivity(intentPreview);
                break;
            case R.id.tv_release:
                // Order of checks: a post in flight swallows the tap; a chosen topic still needs
                // media before postData; a new topic name goes to postTopic, whose success calls
                // postData; otherwise media are required. Example: a new name with no media still
                // reaches postTopic, and postData then stops at its empty-cover check.
                if (postHasClick){

                }else {
                    if (topicId != null){
                        if (picList == null || picList.size() == 0){
                            T.showToastInGravity(mContext,Gravity.CENTER,"请上传图片或视频");
                            return ;
                        }
                        postData();
                    }else if (addTopic != null){
                        postTopic();
                    }else if (picList == null || picList.size() == 0){
                        T.showToastInGravity(mContext,Gravity.CENTER,"请上传图片或视频");
                        return ;
                    }else {
                        postData();
                    }
                }
                break;
        }
    }

    /**
     * Creates the topic named by addTopic for this user. On code 0 the returned TopicBean's id
     * becomes topicId and postData runs, so the article goes out under the new topic. Another code
     * shows the server message, and a failed request shows a toast; neither posts.
     */
    private void postTopic() {
        PXSJApi.addTopic(addTopic, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("addTopic.t=", t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is boxed and checked for null first, so a reply without a code takes
                    // the error branch.
                    if (result.code != null && result.code == 0) {
                        // This local shadows the topicBean field, which keeps its earlier value.
                        TopicBean topicBean = JsonCommon.PaseTBean(t, TopicBean.class);
                        if (topicBean != null){
                            topicId = topicBean.getTopicId() + "";
                            postData();
                        }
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
                T.showToastInGravity(mContext, Gravity.CENTER, "创建话题失败");
            }
        });
    }

    /**
     * Builds the two file lists, works out cover size and file type, then validates before
     * uploading.
     */
    private void postData() {
        articleCover.clear();
        if (picList.size() > 0){
            File file = new File(picList.get(0).path);
            articleCover.add(file);
            // Cover width is half of the screen width minus 40dp, and height keeps the item's
            // aspect ratio. Example: a 1080px screen with 120px returned for 40dp gives (1080 −
            // 120) / 2 = 480; a 1200×1600 item gives a ratio of 1.333 and a height of 640, sent as
            // "640".
            imageWidth =(getScreenWidth() - DimenUtil.dip2px(mContext, 40)) / 2;
            float ratio = (float)(picList.get(0).height) / picList.get(0).width;
            int height = (int)(imageWidth * ratio);
            imageHeight = height + "";
            L.i("screenwidth=" + getScreenWidth() + "realWidth=" + imageWidth + "diment=" +
                    DimenUtil.dip2px(mContext,20) + "imageheight=" + imageHeight);

            //type-->1 图片 2 视频
            if (MimeType.isVideo(picList.get(0).getMimeType())){
                fileType = "2";
            }else {
                fileType = "1";
            }
        }

        articleFile.clear();
        for (int i = 0; i < picList.size(); i++){
            File file = new File(picList.get(i).path);
            articleFile.add(file);
        }

        // Set before the checks below; each of them clears it and restores the black color before
        // returning.
        postHasClick = true;
        tv_right.setTextColor(getResources().getColor(R.color.gray));
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();

        // 50 MB is 52,428,800 bytes, checked on the first file only, whether image or video.
        if (articleFile != null && !articleFile.isEmpty() && articleFile.get(0) != null && articleFile.get(0).length() > 50 * 1024 * 1024){
            T.showToastInGravity(mContext,Gravity.CENTER,"视频过大，请重新上传");
            tv_right.setTextColor(getResources().getColor(R.color.black));
            postHasClick = false;
            return ;
        }

        // Reads the EditText, not the mirrored content field.
        if (StringUtils.isEmpty(content)) {
            T.showToastInGravity(mContext,Gravity.CENTER,"发布内容不能为空");
            tv_right.setTextColor(getResources().getColor(R.color.black));
            postHasClick = false;
            return;
        }
        // Empty only when picList was empty, since the cover comes from item 0.
        if (articleCover.size() == 0){
            T.showToastInGravity(mContext,Gravity.CENTER,"请上传图片或视频");
            tv_right.setTextColor(getResources().getColor(R.color.black));
            postHasClick = false;
            return ;
        }
        try {
            // The callback branches below close this loading dialog.
            showLoadingDialog("发布中···");
            L.i("articleCover=" + articleCover.size() +
                    "articleFile=" + articleFile.size());
            PXSJApi.postArticle(articleCover, articleFile, customerId, title, content,fileType,imageHeight, imageWidth+"", topicId,new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("postArticle.t=" + t);
                    try {
                        CommonBean result = JsonCommon.paseCommonBean(t);
                        // Code 0 publishes: the AppContext draft is cleared, the picker is closed
                        // with the current list and the screen finishes, leaving postHasClick set.
                        // Code 100403 hands over to AppTokenUpdateUtils.startToLogin instead.
                        if (result.code == 0) {
                            dismissLoadingDialog();
                            showTipDialog(R.drawable.img_release_success_v2,"发布成功");
                            appContext.setTitle(null);
                            appContext.setContent(null);
                            ImagePicker.closePickerWithCallback(picList);
                            finish();
                        } else if (result.code != null && result.code == 100403) {
                            dismissLoadingDialog();
                            AppTokenUpdateUtils.startToLogin();
                        } else {
                            dismissLoadingDialog();
                            T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                            postHasClick = false;
                            tv_right.setTextColor(getResources().getColor(R.color.black));
                        }

                    } catch (CodeNotZeroException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // A failed request re-enables release and closes the loading dialog.
                    super.onFailure(errorNo, strMsg);
                    postHasClick = false;
                    dismissLoadingDialog();
                    tv_right.setTextColor(getResources().getColor(R.color.black));
                    // Only this failure message shows the network tip.
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                        showTipDialog(R.drawable.img_nointernet_success_v2,"信号被外星人劫走了，请检查网络~");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last tip dialog shown, kept so onDestroy can dismiss it.
     */
    private ShowTipDialog showTipDialog;
    private void showTipDialog(int img, String str) {
        showTipDialog = new ShowTipDialog(mContext)
                .builder()
                .setView(img,str);
        showTipDialog.show();
    }

    /**
     * Prepares one image for articleCover on the worker thread. Files over 2 MB (2,097,152 bytes)
     * are shrunk by ImageUtils.saveSmallBitmap into a new timestamp-named .jpg under the default
     * image save path; smaller ones are used as they are. hix records the original, the file
     * chosen and an uploading state.
     */
    private void handlerUploadImage(final File orgFile) {
        final HouseImageExtend hix = new HouseImageExtend();
        hix.orgFile = orgFile;
        hix.state = HouseImageExtend.STATE_UPLOADING;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                L.i("file.length=" + orgFile.length());
                if (orgFile.length() > 2 * 1024 * 1024){
                    final String fileName = System.currentTimeMillis() + ".jpg";
                    final File file = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH),
                            fileName);
                    // The save directory is created on first use so the shrunk copy can be
                    // written.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try {
                        ImageUtils.saveSmallBitmap(orgFile.getAbsolutePath(), file.getAbsolutePath());
                        // articleCover is only changed on the main thread through handler, where
                        // postData also reads and clears it, so the worker never touches the list
                        // itself.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hix.file = file;
                                L.i("file.handler.length="+file.length());
                                try {
                            articleCover.add(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (FileNotFoundException e) {
                        // If shrinking fails, a toast is shown on the main thread and the file is
                        // not added.
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                T.showToastShort(mContext, "图片处理失败");
                            }
                        });
                        return;
                    }
                }else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hix.file = orgFile;
                            L.i("图片大小为" + orgFile.length());
                            try {
                                articleCover.add(orgFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };

        // With one worker, tasks run in submission order, so files reach articleCover in the order
        // they were submitted.
        fixedThreadPool.execute(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from the topic chooser; any other result leaves the
        // topic state as it was.
        if (requestCode == FROM_TOPIC && resultCode == RESULT_OK) {
            // A successful result without data clears topicId and hides the topic row, leaving
            // addTopic and topicBean as they were.
            if (data == null) {
                topicId = null;
                rl_topic.setVisibility(View.GONE);
                return;
            }
            topicBean = (TopicBean) data.getSerializableExtra("topic");
            addTopic = data.getStringExtra("addTopic");
            // A result that carries neither a TopicBean nor a new topic name keeps any earlier
            // topicId, and the row stays visible for it.
            if (topicBean != null && topicBean.getTopicTitle() != null) {
                tv_topic_content.setText("#" + topicBean.getTopicTitle() + "#");
                topicId = topicBean.getTopicId() + "";
                rl_topic.setVisibility(View.VISIBLE);
            } else {
                rl_topic.setVisibility(View.GONE);
            }
            // A new topic name wins over a chosen one: topicId is cleared so release goes through
            // postTopic. Example: a result with topic "Travel" and addTopic "Food" shows "#Food#"
            // with topicId null.
            if (addTopic != null){
                topicId = null;
                tv_topic_content.setText("#" + addTopic + "#");
                rl_topic.setVisibility(View.VISIBLE);
            }else if (topicId != null){
                rl_topic.setVisibility(View.VISIBLE);
            }else {
                rl_topic.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(AnyEvent event) {
        int code = event.code;
    }
}
