/*
 * Shows one user-picked image inside a styled container and can save that container as a JPEG, or
 * hand back the gif path instead. A click on the container opens a single-pick image picker, and
 * Glide loads the chosen path into iv_module_show. The path's ending decides whether isGif and
 * gifPath are set. savePicture reads that state: no drawable gives "0", a gif gives its own path,
 * and otherwise the container's drawing cache is written to the app's save folder. Showing the
 * fragment again clears the image, so a new pick is needed before the next save.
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

public class ImageStyle1Fragment extends BaseFragment {
    @InjectView(R.id.rll_module_style)
    RelativeLayout rll_module_style;
    @InjectView(R.id.iv_module_show)
    ImageView iv_module_show;
    @InjectView(R.id.iv_module_add)
    ImageView iv_module_add;

    /**
     * Created in onCreate and handed to the picker on each pick.
     */
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Set by the last completed pick and true when its path ends in "gif"; while it is true,
     * savePicture returns gifPath instead of a snapshot, and gifPath keeps an older value after a
     * non-gif pick but is not read then.
     */
    private Boolean isGif = false;
    private String gifPath;

    /**
     * putSerializable accepts the list because ArrayList is Serializable; it is stored under the
     * key "DATA".
     */
    public static ImageStyle1Fragment newInstance(ArrayList<ImageItem> picList) {
        Bundle args = new Bundle();
        ImageStyle1Fragment fragment = new ImageStyle1Fragment();
        args.putSerializable("DATA", picList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_image_style1,null);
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
        // Each time the fragment is shown again the picked image is cleared, so savePicture
        // returns "0" until the user picks anew; isGif is left as it was.
        if (!hidden){
            Log.e("jdoe======= ", "onHiddenChanged: 1111111111111" );
            iv_module_show.setImageDrawable(null);
        }
    }

    @Override
    @OnClick({R.id.rll_module_style})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rll_module_style:
                pickImage(1,iv_module_show);
                break;
            default:
                break;
        }
    }

    private void pickImage(int count, ImageView view){
        // Builds a crop-capable picker limited to count images and shown with the mime types from
        // getImageGifTypes; the result comes back through the listener below.
        ImagePicker.withCrop(fashionModulePresenter)//指定presenter智能选择使用何种加载器
                .setMaxCount(count)//设置最大选择图片数目(默认为1，单选)
                .showCamera(false)//显示拍照按钮（默认为true）
                .setColumnCount(4)//设置列数（默认四列）
                .mimeTypes(FashionModuleInfo.getInstance().getImageGifTypes())//设置需要展示的资源类型
                .assignGapState(false)//设置四个边留白
                .setSinglePickWithAutoComplete(true)//设置单选且自动返回 须 setMaxCount=1
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    // A failed pick is ignored, leaving the shown image and the gif state
                    // unchanged.
                    @Override
                    public void onPickFailed(PickerError error) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        if (items.size() > 0) {
                            // Compares the last three characters of the path, case-sensitively:
                            // "/x/a.gif" sets isGif, while "/x/a.GIF" or "/x/a.png" clear it.
                            if (items.get(0).path.substring(items.get(0).path.length()-3).equals("gif")){
                                isGif = true;
                               gifPath = items.get(0).path;
                            } else {
                                isGif = false;
                            }
                            Glide.with(mContext).load(items.get(0).path).into(view);
                        }
                    }
                });
    }

    /**
     * Returns the path of the picked gif or of the saved snapshot, "" if the
     * snapshot bitmap is missing or could not be written, or "0" if no image has been picked.
     */
    public String savePicture() {
        // A missing drawable means nothing was picked since creation or since the fragment was
        // last shown, and the method returns "0" without touching disk.
        if (iv_module_show.getDrawable() != null){
            //判断是否是gif
            if (isGif){
                return gifPath;
            }else {
                //获取view缓存
                rll_module_style.setDrawingCacheEnabled(true);
                // The cache bitmap renders the whole container, so the saved JPEG holds the image
                // as laid out in the style rather than the picked file itself.
                rll_module_style.buildDrawingCache();
                //获取bitmap
                Bitmap bmp = rll_module_style.getDrawingCache();
                Log.i("jdoe", "savePicture: ------------------------");
                if (null == bmp) {
                    Log.i("jdoe", "savePicture: ------------------图片为空------");
                    return "";
                }
                // Named by the current time in milliseconds plus ".jpg", so saves made in
                // different milliseconds get distinct files.
                String fileName = System.currentTimeMillis() + ".jpg";
                File foder = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH));
                Log.d("jdoe", "savePicture: " + foder.getPath());
                if (!foder.exists()) {
                    foder.mkdirs();
                }
                File myCaptureFile = new File(foder,fileName);
                try {
                    // If mkdirs could not create the folder, createNewFile throws an IOException
                    // and the catch below returns "".
                    if (!myCaptureFile.exists()) {
                        myCaptureFile.createNewFile();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    try {
                        // Quality 100 is the highest JPEG quality; flush pushes the buffered bytes
                        // out, and the finally block closes the stream even if compress throws.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                return myCaptureFile.getPath();
            }
        }else {
            return "0";
        }
    }
}
