/*
 * Shows a photo-selection notice screen with a "don't show again" checkbox and an OK button that
 * opens a single-image picker. The checkbox state lives only in the selected flag of iv_select. OK
 * stores the preference when the box is checked, then launches the picker. When an image comes
 * back, its path is posted as a sticky ByteEvent. PictureActivity is then started with mode 4 and
 * the measurement entity received at launch, and this screen closes.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class StylePicDesActivity extends BaseActivity {

    /**
     * Measurement data passed in through start; read in beforeContentViewSet and forwarded
     * unchanged to PictureActivity.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    /**
     * The entity travels under the key "user_measure_entity", which beforeContentViewSet reads
     * back with getSerializableExtra, so the key must match in both places.
     */
    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity) {
        Intent starter = new Intent(context, StylePicDesActivity.class);
        starter.putExtra("user_measure_entity", userMeasureEntity);
        context.startActivity(starter);
    }

    /**
     * Holds the latest picker result; it is replaced, not appended to, on each completion.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();

    @InjectView(R.id.iv_select)
    ImageView iv_select;

    @InjectView(R.id.tv_select)
    TextView tv_select;

    @InjectView(R.id.tv_ok)
    TextView tv_ok;

    private File selectFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        userMeasureEntity = (UserMeasureEntity.DataBean) i.getSerializableExtra("user_measure_entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_pic_des;
    }

    @Override
    protected void initData() {
        setTitle("选图说明");

        // Listeners are attached here because the injector for this screen binds fields only.
        iv_select.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Icon and label share one toggle, so tapping either flips the checkbox; the drawable
            // is swapped to match the new selected flag.
            case R.id.iv_select:
            case R.id.tv_select:
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                    iv_select.setImageResource(R.mipmap.ic_des_unchecked);
                } else {
                    iv_select.setSelected(true);
                    iv_select.setImageResource(R.mipmap.ic_des_checked);
                }
                break;
            case R.id.tv_ok:
                // Only a checked box writes the flag; an unchecked box leaves any earlier stored
                // value as it is. The picker opens in both cases.
                if (iv_select.isSelected()) {
                    ConfigManager.putBoolean("is_show_tip_style_picture", false);
                }
                pickImage();
                break;
        }
    }

    private void pickImage() {
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(1)//设置选择的最大数
                .showCamera(false)
                .setColumnCount(4)//设置照片列表列数
                .mimeTypes(getMimeTypes())//加载类型
                .setOriginal(false)//是否显示原图
                .setVideoSinglePick(true)//是否视频单选
                .setSinglePickWithAutoComplete(true)//是否单选自动完成
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // A non-empty crop URL replaces the item's path, so later steps use the
                        // cropped file; a null or empty one keeps the original path.
                        for (ImageItem item : items) {
                            if (null != item.getCropUrl() && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
}
                        picList.clear();
                        picList.addAll(items);
                        // An empty result leaves the screen open. Otherwise only the first item is
                        // used, which with setMaxCount(1) is the single pick.
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                            // The event is sticky so a subscriber that registers after this post
                            // still receives the path. finish afterwards removes this notice from
                            // the back stack.
                            EventBus.getDefault().postSticky(new ByteEvent(picList.get(0).path));
                            PictureActivity.start(mContext, 4, userMeasureEntity);
                            finish();
                        }
                    }
                });//Activity/Fragment
    }

    /**
     * Restricts the picker to these four still-image formats.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);//显示jpg格式
        mimeTypes.add(MimeType.PNG);//显示png格式
        mimeTypes.add(MimeType.BMP);//显示bmp格式
        mimeTypes.add(MimeType.WEBP);//显示webp格式
        return mimeTypes;
    }

}
