/*
 * Collects three images (background, inserted element and portrait, per the field comments) into
 * slots inside one container and saves the container's rendering as a JPEG file. Clicks on the
 * three add containers reach onClick, which calls pickImage with the target ImageView. When the
 * user picks, Glide loads the image into that view. Showing the fragment after it was hidden
 * empties every slot. savePicture checks that all slots hold a drawable, renders rll_module_style
 * through its drawing cache and writes the bitmap to the default image folder, reporting the
 * outcome through its return string.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.AppConfig;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageStyle5Fragment extends BaseFragment {

    /**
     * Its rendered content, including the three slots, is what savePicture writes to disk.
     */
    @InjectView(R.id.rll_module_style)
    RelativeLayout rll_module_style;


    @InjectView(R.id.rll_add_pic)
    RelativeLayout rll_add_pic;//背景图片
    @InjectView(R.id.rll_add_pic2)
    RelativeLayout rll_add_pic2;//插入元素
    @InjectView(R.id.rll_add_pic3)
    RelativeLayout rll_add_pic3;//人像照片


    /**
     * Filled only by the picker callback; savePicture treats a null drawable in any of the three
     * as an incomplete layout.
     */
    @InjectView(R.id.iv_module_style_show)
    ImageView iv_module_style_show;
    @InjectView(R.id.iv_module_style_show2)
    ImageView iv_module_style_show2;
    @InjectView(R.id.iv_module_style_show3)
    ImageView iv_module_style_show3;

    /**
     * Built once in onCreate and passed to every picker launch as the crop presenter.
     */
    private FashionModulePresenter fashionModulePresenter;

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_image_style5, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fashionModulePresenter = new FashionModulePresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, all three slots start empty, so
        // savePicture keeps returning "0" until the user picks all three again.
        if (!hidden) {
            iv_module_style_show.setImageDrawable(null);
            iv_module_style_show2.setImageDrawable(null);
            iv_module_style_show3.setImageDrawable(null);

        }
    }

    @OnClick({R.id.rll_add_pic, R.id.rll_add_pic2, R.id.rll_add_pic3})
    @Override
    public void onClick(View v) {
        // Each container fills exactly one slot with a single image; ids outside these three cases
        // are ignored.
        switch (v.getId()) {
            case R.id.rll_add_pic:   //背景图片
                pickImage(1, iv_module_style_show);
                break;
            case R.id.rll_add_pic2:    //插入元素
                pickImage(1, iv_module_style_show2);
                break;
            case R.id.rll_add_pic3:     //人像照片
                pickImage(1, iv_module_style_show3);
                break;
        }
    }

    /**
     * The picker is started on mContext cast to Activity, so the host context must be an Activity.
     * max limits the selection, and onClick always passes 1, which together with auto-complete
     * ends the picker after one tap.
     */
    private void pickImage(int max, ImageView img_show) {
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(max)
                .showCamera(false)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())
                .assignGapState(false)
                .setSinglePickWithAutoComplete(true)
                .pick(((Activity) mContext), new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Only the first item is used, and an empty list leaves the slot
                        // unchanged. Glide sets the drawable asynchronously, so the slot may still
                        // read as empty for a short time after this callback returns.
                        if (items.size() > 0) {
                            Glide.with(mContext).load(items.get(0).path).into(img_show);
                        }
                    }

                    @Override
                    public void onPickFailed(PickerError error) {

                    }
                });
    }


    //	保存版式
    public String savePicture() {
        // Results: "0" if any slot is empty, "" if the container could not be drawn or the file
        // could not be written, otherwise the written file's path.
        String path = "";
        if (iv_module_style_show.getDrawable() == null || iv_module_style_show2.getDrawable() == null || iv_module_style_show3.getDrawable() == null) {
            return "0";
        }
        // The container is rendered into the drawing cache at its current size. The cache bitmap
        // is null if the view is not laid out yet or is too large, and that case falls to the else
        // branch and returns "".
        rll_module_style.setDrawingCacheEnabled(true);
        rll_module_style.buildDrawingCache();
        Bitmap bmp = rll_module_style.getDrawingCache();
        Log.i("bzk", "savePicture: ------------------------");
        if (null != bmp) {
            //图片格式
            String fileName = System.currentTimeMillis() + ".jpg";
            // The file name is the current time in milliseconds plus ".jpg". A second save in the
            // same millisecond reuses the existing file, and the stream overwrites it. If the
            // folder cannot be created, the stream constructor throws and the result is "".
            File foder = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH));
            Log.d("bzk", "savePicture: " + foder.getPath());
            if (!foder.exists()) {
                foder.mkdirs();
            }
            File myCaptureFile = new File(foder, fileName);

            try {
                if (!myCaptureFile.exists()) {
                    myCaptureFile.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                try {
                    // compress returns false when it cannot encode the bitmap. Raising an
                    // IOException routes that case through the same catch as a write error, and
                    // the finally block still closes the stream.
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        throw new IOException("compress failed");
                    }
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // At this point path still holds its initial "", so any failure while writing
                // yields an empty string rather than a partial file's path.
                return path;
            }
            // The path is set only after a successful compress, flush and close.
            path = myCaptureFile.getPath();
        } else {
            Log.i("bzk", "savePicture: ------------------图片为空------");
        }
        return path;
    }

}
