/*
 * Screen where the user confirms nickname, gender, height and weight before a body-shape test by
 * camera photo or album picture. initData hides the gender row when from is 2, wires listeners,
 * starts a two-image banner and requests the user's stored measure record, which then fills the
 * inputs. Either test button validates the inputs, copies them into that shared record and hands
 * it to a tip screen, the camera screen or the image picker. A picked image is posted as a sticky
 * ByteEvent before PictureActivity opens. A BodyEvent or GoToDailyEvent on EventBus closes the
 * screen; the subscription runs from the first onStart until onDestroy.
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
import com.jalrivo.mirrorreality.interfaces.BodyEvent;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.PhotoDescriptionActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PicDescriptionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;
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

public class BodyTestActivity extends BaseActivity {
    /**
     * Launch mode read from the intent, with a default of 1. The value 2 hides the gender row. The
     * value 1 selects one record type label, and any other value selects the other label.
     */
    private int from;
    /**
     * Passed as the third argument to PhotoDescriptionActivity.start when the photo tip screen is
     * shown.
     */
    private static final int TEST = 1;
    private static final int TAKE_PICTURE = 2;
    @InjectView(R.id.rb_boy)
    RadioButton rbBoy;
    @InjectView(R.id.rb_girl)
    RadioButton rbGirl;
    @InjectView(R.id.btn_test_photo)
    Button btn_test_photo;
    @InjectView(R.id.btn_test_album)
    Button btn_test_album;
    @InjectView(R.id.et_nickname)
    EditText etNickName;
    @InjectView(R.id.et_weight)
    EditText etWeight;
    @InjectView(R.id.et_height)
    EditText etHeight;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;
    @InjectView(R.id.ll_gender)
    LinearLayout ll_gender;
    @InjectView(R.id.banner_view)
    BannerViewPager<Integer, FashionHolder> mViewPager;
    /**
     * Holds the result of the latest album pick only, because it is cleared before each new result
     * is added.
     */
    private ArrayList<ImageItem> picList=new ArrayList<>();

    /**
     * Stays null until getUserMeasureInfo succeeds. While it is null, onClick returns silently
     * after validation and the gender listener ignores changes.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    /**
     * Set to the file of the first picked image.
     */
    private File selectFile;

    /**
     * The from value is stored under the "from" key, which beforeContentViewSet reads back.
     */
    public static void start(Context mContext,int from) {
        Intent intent = new Intent(mContext, BodyTestActivity.class);
        intent.putExtra("from",from);
        mContext.startActivity(intent);
    }



    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Runs before the layout is set, so only window styling and intent parsing belong here;
        // the injected views do not exist yet.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        from = intent.getIntExtra("from",1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_test;
    }

    @Override
    protected void initData() {
        setTitle("体型鉴定");
        if (from==2){
            ll_gender.setVisibility(View.GONE);
        }else {
            ll_gender.setVisibility(View.VISIBLE);
        }
        // The listener is attached before the fetch starts, so the setChecked calls made when the
        // data arrives also pass through it.
        initListener();
        initBanner();
        getUserMeasureInfo();

    }

    private void initListener(){
        btn_test_photo.setOnClickListener(this);
        btn_test_album.setOnClickListener(this);

        // Gender follows rbBoy's state alone: checked writes "1" and unchecked writes "2". rbGirl
        // changes the record only by unchecking rbBoy.
        rbBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (userMeasureEntity!=null){
                    userMeasureEntity.setGender(isChecked?"1":"2");
                }
            }
        });

    }

    /**
     * Sends a GET request with the saved user id appended to the path and no parameters. On
     * success the response's data replaces the record and fills the inputs. On failure the record
     * stays null, so neither test button proceeds.
     */
    private void getUserMeasureInfo() {
        HttpClient.get("https://api.example/fashion/getUserMeasure/" + SPUtil.getUserId(mContext), null
                , UserMeasureEntity.class, new JsonCallback<UserMeasureEntity>() {
                    @Override
                    public void onSuccess(UserMeasureEntity bean) {
                        super.onSuccess(bean);
                        // The record is assigned before setChecked runs, so the rbBoy listener
                        // writes into this new record instead of skipping it.
                        userMeasureEntity = bean.getData();
                        etNickName.setText(userMeasureEntity.getUserName());
                        // Only "1" checks the boy button; any other stored value checks the girl
                        // button.
                        if (bean.getData().getGender().equals("1")){
                            rbBoy.setChecked(true);
                        }else {
                            rbGirl.setChecked(true);
                        }

                        etHeight.setText(userMeasureEntity.getHeight());
                        etWeight.setText(userMeasureEntity.getWeight());

                        // The record's type label depends on the launch mode. For example, from=2
                        // gets the second label.
                        if (from==1){
                            userMeasureEntity.setType("体型我的");
                        }else {
                            userMeasureEntity.setType("体型冷启动");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Shows the server's message centred on screen.
                        T.showToastInGravity(mContext, Gravity.CENTER,msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        if (EmptyUtils.isEmpty(etNickName.getText().toString())){
            Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtils.isEmpty(etHeight.getText().toString())){
            Toast.makeText(mContext, "身高不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtils.isEmpty(etWeight.getText().toString())){
            Toast.makeText(mContext, "体重不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each range check passes the trimmed text and a bound to BigDecimalUtils.compare. For the
        // upper limits the bound goes on the right, with 230 for height and 360 for weight. For
        // the lower limits it goes on the left, with 55 for height and 20 for weight.
        if (BigDecimalUtils.compare(etHeight.getText().toString().trim(), "230")){
            T.showToastInGravity(mContext, Gravity.CENTER,"身高不能高于230cm");
            return;
        }
        if (BigDecimalUtils.compare("55", etHeight.getText().toString().trim())){
            T.showToastInGravity(mContext, Gravity.CENTER,"身高不能低于55cm");
            return;
        }
        if (BigDecimalUtils.compare(etWeight.getText().toString().trim(), "360")){
            T.showToastInGravity(mContext, Gravity.CENTER,"体重不能高于360kg");
            return;
        }
        if (BigDecimalUtils.compare("20", etWeight.getText().toString().trim())){
            T.showToastInGravity(mContext, Gravity.CENTER,"体重不能低于20kg");
            return;
        }
        // the measure data has not been loaded yet
        if (userMeasureEntity == null){
            return;
        }

        // Both branches copy the edited values (untrimmed) into the shared record before passing
        // it on. A ConfigManager flag, which defaults to true, decides whether a tip screen comes
        // first.
        switch (v.getId()){
            case R.id.btn_test_photo:
                userMeasureEntity.setUserName(etNickName.getText().toString());
                userMeasureEntity.setHeight(etHeight.getText().toString());
                userMeasureEntity.setWeight(etWeight.getText().toString());
                if (ConfigManager.getBoolean("is_show_tip_body_photo",true)){
                    // The tip screen receives TEST along with the record; otherwise the camera
                    // screen opens directly.
                    PhotoDescriptionActivity.start(mContext,userMeasureEntity,TEST);
                }else {
                    CameraBodyTestActivity.start(mContext,userMeasureEntity);
                }
                break;
            case R.id.btn_test_album:
                userMeasureEntity.setUserName(etNickName.getText().toString());
                userMeasureEntity.setHeight(etHeight.getText().toString());
                userMeasureEntity.setWeight(etWeight.getText().toString());
                if (ConfigManager.getBoolean("is_show_tip_body_picture",true)){
                    PicDescriptionActivity.start(mContext,userMeasureEntity);
                }else {
                    // When the album tip is turned off, the picker opens here and the record is
                    // forwarded from its callback.
                    pickImage();
                }
                break;
        }

    }

    private void initBanner() {
        // The banner auto-plays, moving every 5000 ms with a 1200 ms scroll animation. Each page
        // is rendered by a FashionHolder from a drawable resource id.
        mViewPager.setAutoPlay(true)
                .setIndicatorSlideMode(3)
                .setInterval(5000)
                .setScrollDuration(1200)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setIndicatorSliderColor(ContextCompat.getColor(mContext, R.color.white)
                        , ContextCompat.getColor(mContext, R.color.video_delete))
                .setHolderCreator(FashionHolder::new)//使用lambda表达式   接口中的唯一方法
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(position -> onPageClicked(position));
        // The banner's data is two local drawable ids, which are handed over in create().
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_banner_body_test_1);
        list.add(R.mipmap.ic_banner_body_test_2);
        mViewPager.create(list);
    }

    private void onPageClicked(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            mViewPager.startLoop();
        }
    }

    /**
     * Opens a single-image picker with no camera tile, four columns and only the formats from
     * getMimeTypes. With auto-complete on single pick, the callback fires as soon as one image is
     * tapped.
     */
    private void pickImage() {

        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(1)
                .showCamera(false)//显示拍照
                .setColumnCount(4)//每列数量
                .mimeTypes(getMimeTypes())
                .setOriginal(false)//开启原图
                .setVideoSinglePick(true)//视频单独选择
                .setSinglePickWithAutoComplete(true)//单选自动返回
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError pickerError) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem imageItem : items) {
                            //如果有裁剪图片，则使用裁剪图片路径
                            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                                imageItem.path = imageItem.getCropUrl();
                            }

                        }
                        picList.clear();
                        picList.addAll(items);
                        // If the picker returns an empty list, nothing is posted and no screen
                        // opens.
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                            // The event is posted sticky, so EventBus keeps the last ByteEvent and
                            // a subscriber that registers later, such as the next screen, still
                            // receives it.
                            EventBus.getDefault().postSticky(new ByteEvent(picList.get(0).path));
                            // Mode 3 is the album route, while the camera screen uses 2.
                            PictureActivity.start(mContext, 3,userMeasureEntity);
                        }
                    }
                });
    }

    /**
     * Builds a new set on each call, holding JPEG, PNG, BMP and WEBP.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        return mimeTypes;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(BodyEvent bodyEvent){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daily(GoToDailyEvent event){
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegistered guard prevents a
        // second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
