/*
 * Collects a nickname, a gender and an optional avatar image, then posts them to the customer
 * update endpoint as one request. The radio group listener keeps gender current, and the image
 * picker sets selectFile; update reads both when the start button is tapped. On success the chosen
 * gender is cached locally, GuideActivity opens with the gender returned by the server, and this
 * screen finishes. The back key is disabled, so a successful submit is the only way out shown
 * here.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.UserUpdateEntity;
import com.jalrivo.mirrorreality.style.CustomImgPickerPresenter;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SetGenderActivity extends BaseActivity {
    @InjectView(R.id.cir_view)
    CircleImageView cir_view;
    @InjectView(R.id.et_nickname)
    EditText et_nickname;
    @InjectView(R.id.rg_gender)
    RadioGroup rg_gender;
    @InjectView(R.id.btn_start)
    Button btn_start;
    /**
     * The group listener sets "2" for any checked id other than rb_male. The default applies until
     * the group reports a change.
     */
    private String gender = "1"; //1代表男
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Stays null until the picker returns an image; update attaches a file part only when this is
     * non-null.
     */
    private File selectFile;
    private String nickname;
    private File temp;



    public static void start(Context context, String nickname){
        Intent starter = new Intent(context, SetGenderActivity.class);
        starter.putExtra("nickname",nickname);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();

        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_gender;
    }

    @Override
    protected void initData() {
        // Prefills the nickname field only when a non-empty nickname arrived in the intent.
        if (EmptyUtils.isNotEmpty(nickname)) et_nickname.setText(nickname);
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {

                // RadioGroup passes -1 when the checks are cleared, and that also falls into the
                // else branch as "2".
                if (viewId == R.id.rb_male) {
                    gender = "1";
                } else {
                    gender = "2";
                }
            }
        });
    }

    @Override
    @OnClick({R.id.cir_view, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cir_view:
                pickImage();
                break;
            case R.id.btn_start:
                // Exceptions from update, including a failure to read the avatar file, are
                // printed and the loading dialog is dismissed.
                try {
                    update();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
                break;
        }
    }

    private void update() throws Exception {
        // The empty-nickname check returns before the loading dialog is shown, so there is nothing
        // to dismiss on this path.
        if (EmptyUtils.isEmpty(et_nickname.getText().toString())) {
            Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }

        // From here on, any exception thrown inside update is caught in onClick, which dismisses
        // this dialog.
        showLoadingDialog("加载中···");

        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        httpParams.put("customerNickName", et_nickname.getText().toString());
        httpParams.put("infoGender", gender);

        if (selectFile != null) {
            // The suffix is the text after the last dot, lowercased. For example "IMG_01.JPG"
            // gives "jpg", so the part type is "image/jpg". A name with no dot gives an index of
            // -1, so substring(0) uses the whole name.
            String suffix = selectFile.getName().substring(selectFile.getName().lastIndexOf(".") + 1).toLowerCase();
            // The whole image is read into memory before the request is built.
            httpParams.put("file", fileToByteArray(selectFile), "image/" + suffix, selectFile.getName());
        }

        HttpClient.post("https://api.service.example/customer/update", httpParams, UserUpdateEntity.class, new JsonCallback<UserUpdateEntity>() {
            @Override
            public void onSuccess(UserUpdateEntity bean) {
                super.onSuccess(bean);

                dismissLoadingDialog();

                // The cached value is the locally chosen gender. The next screen instead receives
                // the gender echoed back in the response.
                SPUtil.saveGender(mContext, gender);// 将用户性别做一下本地缓存
                GuideActivity.start(mContext,bean.getData().getCustomerInfo().getInfoGender());
                SetGenderActivity.this.finish();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // The screen stays open after the error toast, so the user can tap start again.
                super.onError(errorNo, strMsg);
                dismissLoadingDialog();
                Toast.makeText(mContext, "上传个人信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // 此页面禁用返回键
    }


    /**
     * Copies the file into a byte array in 1024-byte chunks until read returns -1 at end of file.
     * Both streams are closed only after the loop completes.
     */
    private byte[] fileToByteArray(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = fis.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }

        fis.close();
        bos.close();
        byte[] fileByte = bos.toByteArray();

        return fileByte;
    }

    private void pickImage() {

        // At most one image can be picked. It goes through the crop step, and the result is
        // delivered to onImagePickComplete.
        ImagePicker.withMulti(new CustomImgPickerPresenter())
                .setMaxCount(1)//最大选择图片数量
                .showCamera(true)//显示拍照按钮
                .setColumnCount(4)//列数
                .mimeTypes(getMimeTypes())
                .setOriginal(false)//原图选项
                .setVideoSinglePick(true)//视频只能单独选择
                .cropRectMinMargin(100)//裁剪区间边距 单位：px，表示裁剪区间距离左、上、右、下左右的距离
                .crop(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError pickerError) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        // When an image was cropped, its path is replaced by the crop output so
                        // that the upload and preview use the cropped file.
                        for (ImageItem imageItem : images) {
                            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                                imageItem.path = imageItem.getCropUrl();
                            }
                        }
                        picList.clear();
                        picList.addAll(images);
                        // If the result list is empty, selectFile keeps any earlier choice and the
                        // preview reloads that.
                        if (picList.size() > 0) {
                            selectFile = new File(picList.get(0).path);
                        }
                        GlideUtil.loadImage(mContext, selectFile, cir_view);
                    }
                });
    }
    /**
     * Limits the picker to JPEG, PNG, BMP and WEBP images.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        return mimeTypes;
    }
}
