/*
 * This screen asks for a nickname and gender before a style test, taken either from the camera or
 * from a photo in the album. initData wires the buttons, starts a two-image banner, and fetches
 * the user's measure record into userMeasureEntity. That same record is later given the name, the
 * gender and a type tag, and passed to the next screen. The album path posts the picked file path
 * as a sticky ByteEvent and opens PictureActivity. EventBus stays registered from onStart to
 * onDestroy so that a StyleEvent or a GoToDailyEvent closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.FashionHolder;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.interfaces.StyleEvent;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePhotoDesActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePicDesActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ConfigManager;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StyleTestActivity extends BaseActivity {
    @InjectView(R.id.et_nickname)
    EditText etNickName;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;
    @InjectView(R.id.rb_girl)
    RadioButton rbGirl;
    @InjectView(R.id.rb_boy)
    RadioButton rbBoy;
    @InjectView(R.id.btn_test_photo)
    Button btn_test_photo;
    @InjectView(R.id.btn_test_album)
    Button btn_test_album;
    @InjectView(R.id.ll_gender)
    LinearLayout ll_gender;
    @InjectView(R.id.banner_view)
    BannerViewPager<Integer, FashionHolder> mViewPager;


    private File selectFile;
    /**
     * Null until getUserMeasureInfo succeeds; onClick drops taps while it is null, and the gender
     * listener only writes to it when it is non-null.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;
    /**
     * Cleared and refilled on each pick; it holds at most one item because the picker's max count
     * is 1.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Defaults to 1; the value 2 hides the gender row, and any value other than 1 selects the
     * second type tag in getUserMeasureInfo.
     */
    private int from;

    /**
     * Both buttons route to onClick through this. Only rbBoy gets a listener, because in the
     * RadioGroup checking rbGirl unchecks rbBoy, which fires the listener with false; for example,
     * tapping girl while boy is checked sets gender "2".
     */
    private void initListener(){
        btn_test_photo.setOnClickListener(this);
        btn_test_album.setOnClickListener(this);
        rbBoy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userMeasureEntity != null)
            userMeasureEntity.setGender(isChecked?"1" : "2");
        });
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        from = intent.getIntExtra("from", 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_test;
    }

    /**
     * The from value travels as an intent extra and is read back in beforeContentViewSet before
     * the layout is set.
     */
    public static void start(Context context, int from){
        Intent intent = new Intent(context, StyleTestActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        setTitle("风格鉴定");
        // With from == 2 the gender row is hidden, but the gender loaded from the server is still
        // applied to the radio buttons.
        if (from == 2){
            ll_gender.setVisibility(View.GONE);
        }else {
            ll_gender.setVisibility(View.VISIBLE);
        }
        initListener();
        initBanner();
        getUserMeasureInfo();
    }

    /**
     * Requests the measure record for the user id kept by SPUtil. On success it stores the data,
     * shows the name, checks the matching gender button and sets the type tag; on error it shows
     * the server message as a centred toast.
     */
    private void getUserMeasureInfo(){
        HttpClient.get("https://service.example/fashion/getUserMeasure/" +
                SPUtil.getUserId(mContext),null,
                UserMeasureEntity.class,new JsonCallback<UserMeasureEntity>() {
                    @Override
                    public void onSuccess(UserMeasureEntity bean) {
                        super.onSuccess(bean);
                        // The record is stored before setChecked runs, so the rbBoy listener
                        // writes into this new record rather than skipping a null one.
                        userMeasureEntity = bean.getData();

                        etNickName.setText(bean.getData().getUserName());
                        // Any gender other than "1" checks rbGirl.
                        if (bean.getData().getGender().equals("1")){
                            rbBoy.setChecked(true);
                        }else {
                            rbGirl.setChecked(true);
                        }
                        // A from of 1 gets the first tag; every other value, including 2, gets the
                        // second.
                        if (from== 1){
                            userMeasureEntity.setType("风格我的");
                        }else {
                            userMeasureEntity.setType("风格冷启动");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        T.showToastInGravity(mContext, Gravity.CENTER,msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The name check comes before the record check, so an empty nickname gives a toast even
        // while the record is still loading.
        if (EmptyUtils.isEmpty(etNickName.getText().toString())) {
            Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // the measure data has not been loaded yet
        if (userMeasureEntity == null) {
            // The tap is dropped with no message.
            return;
        }
        switch (v.getId()){
            case R.id.btn_test_photo:
                // The name is copied into the record at tap time, so edits made after loading are
                // carried to the next screen.
                userMeasureEntity.setUserName(etNickName.getText().toString());
                // The flag defaults to true, so the explanation screen opens unless a false value
                // is stored; otherwise the camera test opens directly.
                if (ConfigManager.getBoolean("is_show_tip_style_photo",true)){
                    StylePhotoDesActivity.start(mContext, userMeasureEntity, 1);
                }else {
                    CameraStyleTestActivity.start(mContext, userMeasureEntity);
                }
                break;
            case R.id.btn_test_album:
                userMeasureEntity.setUserName(etNickName.getText().toString());
                // With the flag true or absent the explanation screen opens; with false the picker
                // opens right away.
                if (ConfigManager.getBoolean("is_show_tip_style_picture",true)){
                    StylePicDesActivity.start(mContext, userMeasureEntity);
                }else {
                    pickImage();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Auto-plays the banner every 5000 ms with a 1200 ms page scroll, renders each drawable id
     * through FashionHolder, and colours the indicator white and video_delete. The page-change and
     * page-click listeners add nothing beyond the base behaviour.
     */
    private void initBanner(){

        mViewPager.setAutoPlay(true)
                .setIndicatorSlideMode(3)
                // 设置播放间隔时间
                .setInterval(5 * 1000)
                // 设置页面切换间隔时间
                .setScrollDuration(1200)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setIndicatorSliderColor(ContextCompat.getColor(mContext,R.color.white),ContextCompat.getColor(mContext,R.color.video_delete))
                .setHolderCreator(FashionHolder::new)
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(this::onPageClicked);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_banner_style_test_1);
        list.add(R.mipmap.ic_banner_style_test_2);
        // create is called after all the setters above so the pages are built with those settings.
        mViewPager.create(list);
    }


    private void onPageClicked(int position) {
    }

    /**
     * Stopping the loop here and restarting it in onResume keeps auto-play running only while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null)
            mViewPager.stopLoop();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null)
            mViewPager.startLoop();

    }



    /**
     * Opens a single-choice picker for still images, with 4 columns and no camera tile. If the
     * user picks nothing, no further step runs.
     */
    private void pickImage() {
        ImagePicker.withMulti(new CustomImgPickerPresenter())///指定图片加载器
                .setMaxCount(1)///设置最大选中数量
                .showCamera(false)//不显示拍照
                .setColumnCount(4)//每行显示个数
                .mimeTypes(getMimeTypes())//图片类型
                .setOriginal(false) //是否显示原图
                .setVideoSinglePick(true) //设置视频只能单选
                .setSinglePickWithAutoComplete(true) //开启单选自动标记完成
                .pick(this, new OnImagePickCompleteListener2() {
                    // A pick failure is ignored, leaving the screen as it was.
                    @Override public void onPickFailed(PickerError error) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            // A non-empty crop path replaces the original path, so the later steps
                            // use the cropped file.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
                        }
                        picList.clear();
                        picList.addAll(items);
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                            // The event is sticky and posted before PictureActivity starts, so a
                            // subscriber that registers after the post still receives the path.
                            EventBus.getDefault().postSticky(new ByteEvent(picList.get(0).path));
                            // The 4 and the record, with its name, gender and tag already set, are
                            // passed on to PictureActivity.
                            PictureActivity.start(mContext, 4,userMeasureEntity);
                        }

                    }

                });

    }

    /**
     * Accepted types for the picker: the still-image formats.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> sets = new HashSet<>();
        sets.add(MimeType.JPEG);
        sets.add(MimeType.PNG);
        sets.add(MimeType.BMP);
        sets.add(MimeType.WEBP);
        return sets;
    }


    /**
     * Runs on the main thread and closes this screen whenever any StyleEvent is posted while it is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(StyleEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because EventBus throws if an object is registered twice,
        // and onStart runs again each time the screen returns.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events still reach this screen while it is stopped
        // in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A GoToDailyEvent closes this screen in the same way as a StyleEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daily(GoToDailyEvent event) {
        finish();
    }
}
