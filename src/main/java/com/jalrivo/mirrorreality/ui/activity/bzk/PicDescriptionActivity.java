/*
 * Shows the picture-selection instructions screen and, on confirm, lets the user pick one image
 * from the gallery and forwards it to the picture screen. Four rows open web instruction pages, a
 * checkbox row records an opt-out, and tv_ok saves that choice before starting the picker. When
 * the picker returns a non-empty result, the chosen path is posted as a sticky event,
 * PictureActivity is started with the measurement record, and this screen closes. An empty result
 * leaves this screen open.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.activity.qsj.PictureActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ConfigManager;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选图说明界面
 */
public class PicDescriptionActivity extends BaseActivity {
    @InjectView(R.id.iv_select)
    ImageView iv_select;
    @InjectView(R.id.tv_select)
    TextView tv_select;
    @InjectView(R.id.ll_error1)
    LinearLayout ll_error1;
    @InjectView(R.id.ll_error2)
    LinearLayout ll_error2;
    @InjectView(R.id.ll_error3)
    LinearLayout ll_error3;
    @InjectView(R.id.ll_error4)
    LinearLayout ll_error4;
    @InjectView(R.id.tv_ok)
    TextView tv_ok;
    @InjectView(R.id.rl_name)
    RelativeLayout rl_name;

    /**
     * Holds the latest picker result; it is cleared before each refill, so it never mixes picks
     * from separate picker sessions.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private File selectFile;
    /**
     * Read from the intent extra written by start and passed unchanged to PictureActivity; it is
     * null if the extra is absent.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity) {
        Intent intent = new Intent(context, PicDescriptionActivity.class);
        intent.putExtra("user_measure_entity", userMeasureEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        userMeasureEntity = (UserMeasureEntity.DataBean) intent.getSerializableExtra("user_measure_entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_description;
    }

    @Override
    protected void initData() {
        setTitle("选图说明");
        tv_ok.setOnClickListener(this);
        ll_error1.setOnClickListener(this);
        ll_error2.setOnClickListener(this);
        ll_error3.setOnClickListener(this);
        ll_error4.setOnClickListener(this);
        rl_name.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_name:
                Log.d("bzk==  ", "onClick: R.id.rl_name");
                // The selected flag is the checkbox value that the tv_ok case reads; the icon is
                // swapped to match it.
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                    iv_select.setImageResource(R.mipmap.ic_des_unchecked);
                } else {
                    iv_select.setSelected(true);
                    iv_select.setImageResource(R.mipmap.ic_des_checked);
                }
                break;
            //照片上传
            case R.id.ll_error1:
                // Each of the four rows opens the shared web screen with its own page and this
                // screen's title.
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photoLack");
                intent.putExtra("title", "选图说明");
                startActivity(intent);
                break;
            //照片要求
            case R.id.ll_error2:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photoHead");
                intent.putExtra("title", "选图说明");
                startActivity(intent);
                break;
            //动作要求
            case R.id.ll_error3:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photoAction");
                intent.putExtra("title", "选图说明");
                startActivity(intent);
                break;
            //服饰要求
            case R.id.ll_error4:
                intent = new Intent(mContext, TestWebActivity.class);
                intent.putExtra("url", "https://h5.example/skipPhotoTip#/photoClothes");
                intent.putExtra("title", "选图说明");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // Only a checked box writes the preference. The picker opens either way, and this
                // screen stays open until a pick completes.
                if (iv_select.isSelected()) {
                    ConfigManager.putBoolean("is_show_tip_body_picture", false);
                }
                pickImage();
                break;
        }
    }

    // 选图片
    private void pickImage() {
        // Allows one image at most in a four-column grid, with the camera entry hidden and only
        // the types from getMimeTypes listed.
        int mMaxCount = 1;
        int mColumns = 4;
        ImagePicker
                .withMulti(new CustomImgPickerPresenter())
                .setMaxCount(mMaxCount)
                .showCamera(false)
                .setColumnCount(mColumns)
                .mimeTypes(getMimeTypes())
                .setOriginal(false)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnImagePickCompleteListener2() {

                    @Override
                    public void onPickFailed(PickerError error) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // 有裁剪结果的图片改用裁剪后的路径
                        for (ImageItem item : items) {
                            // A crop result replaces the original path only when its URL is
                            // non-null and non-empty; for example, an item whose crop URL has
                            // length 0 keeps its original path.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
                        }
                        picList.clear();
                        picList.addAll(items);

                        // An empty result list skips the hand-off, so nothing is posted and the
                        // screen stays open.
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                            // A sticky post is retained by EventBus, so a subscriber that
                            // registers after this call still receives this ByteEvent until
                            // another replaces or removes it.
                            EventBus.getDefault().postSticky(new ByteEvent(picList.get(0).path));
                            // Passes the literal 3 as the second argument. Only the first picked
                            // item is forwarded, which with a max count of 1 is the whole result.
                            PictureActivity.start(mContext, 3, userMeasureEntity);
                            finish();
                        }
                    }

                });
    }

    //支持的文件类型
    private Set<MimeType> getMimeTypes() {
        // Builds a new set on each call, limiting the picker to JPEG, PNG, BMP and WEBP images.
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        return mimeTypes;
    }

}
