/*
 * Lets the user place two picked images into a styled container and save the whole container as
 * one JPEG. Each of the two add areas opens a single-pick picker, and Glide loads the result into
 * that area's own ImageView. savePicture needs both views to hold a drawable; it then renders
 * rll_module_style through its drawing cache and writes it to the app's save folder. Showing the
 * fragment again clears both images, so both must be picked again before a save succeeds.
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

public class ImageStyle2Fragment extends BaseFragment {
    /**
     * The container whose rendering becomes the saved picture; it has no click binding.
     */
    @InjectView(R.id.rll_module_style)
    RelativeLayout rll_module_style;
    @InjectView(R.id.rll_add_pic)
    RelativeLayout rll_add_pic;
    @InjectView(R.id.rll_add_pic2)
    RelativeLayout rll_add_pic2;
    @InjectView(R.id.iv_module_style_show)
    ImageView iv_module_style_show;
    @InjectView(R.id.iv_module_style_show2)
    ImageView iv_module_style_show2;

    private FashionModulePresenter fashionModulePresenter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_image_style2,null);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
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
        // Clearing both views on re-show means savePicture returns "0" until the user picks two
        // new images.
        if (!hidden){
            Log.e("jdoe======= ", "onHiddenChanged: 22222" );
            iv_module_style_show.setImageDrawable(null);
            iv_module_style_show2.setImageDrawable(null);
        }
    }

    @Override
    @OnClick({R.id.rll_add_pic,R.id.rll_add_pic2})
    public void onClick(View view){
        // Each add area fills its own target view, so the two slots can be picked in any order and
        // repicked separately.
        switch (view.getId()){
            case R.id.rll_add_pic:
                pickImage(1,iv_module_style_show);
                break;
            case R.id.rll_add_pic2:
                pickImage(1,iv_module_style_show2);
                break;
            default:
                break;
        }
    }

    private void pickImage(int count, ImageView view){
        // The picker is restricted to the mime types from getImageTypes; both callers pass count
        // 1, which auto-complete requires, so it returns as soon as one item is tapped.
        ImagePicker.withCrop(fashionModulePresenter)//指定presenter智能选择使用何种加载器
                .setMaxCount(count)//设置最大选择图片数目(默认为1，单选)
                .showCamera(false)//显示拍照按钮（默认为true）
                .setColumnCount(4)//设置列数（默认四列）
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())//设置需要展示的资源类型
                .assignGapState(false)//设置四个边留白
                .setSinglePickWithAutoComplete(true)//设置单选且自动返回 须 setMaxCount=1
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    // Failures are ignored, and the target view keeps whatever it showed.
                    @Override
                    public void onPickFailed(PickerError error) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Only the first item is used; an empty result leaves the view as it was.
                        if (items.size() > 0) {
                            Glide.with(mContext).load(items.get(0).path).into(view);
                        }
                    }
                });
    }

    /**
     * Returns the path of the saved snapshot, "" if the snapshot bitmap is
     * missing or could not be written, or "0" if not both images have been picked.
     */
    public String savePicture() {
        // Both slots must be filled; with only one picked, the method returns "0" and writes
        // nothing.
        if (iv_module_style_show.getDrawable() != null && iv_module_style_show2.getDrawable() != null) {
            //获取view缓存
            rll_module_style.setDrawingCacheEnabled(true);
            // buildDrawingCache renders the container with both images as laid out, and
            // getDrawingCache returns that bitmap, or null, which is handled below.
            rll_module_style.buildDrawingCache();
            //获取bitmap
            Bitmap bmp = rll_module_style.getDrawingCache();
            Log.i("jdoe", "savePicture: ------------------------");
            if (null == bmp) {
                Log.i("jdoe", "savePicture: ------------------图片为空------");
                return "";
            }
            // Named by the current time in milliseconds, e.g. a save at 1234 ms past the epoch
            // writes "1234.jpg" into the folder given by AppConfig.
            String fileName = System.currentTimeMillis() + ".jpg";
            File foder = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH));
            Log.d("jdoe", "savePicture: " + foder.getPath());
            // If mkdirs could not create the folder, createNewFile throws an IOException and the
            // catch below returns "".
            if (!foder.exists()) {
                foder.mkdirs();
            }
            File myCaptureFile = new File(foder,fileName);
            try {
                if (!myCaptureFile.exists()) {
                    myCaptureFile.createNewFile();
                }
                // try-with-resources closes the stream even when compress or flush throws; quality
                // 100 keeps JPEG compression loss at its minimum.
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return myCaptureFile.getPath();
        }else {
            return "0";
        }
    }
}
