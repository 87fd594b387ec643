package com.jalrivo.mirrorreality.style;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的加载和提示：用 Glide 显示图片和视频封面，用 Toast 提示
 */
public class CustomImgPickerPresenter implements IPickerPresenter {

    /**
     * Thumbnails are loaded at the cell size; a picture from the system's media store loads by its
     * uri when it has one, otherwise by its path.
     */
    @Override
    public void displayImage(View view, ImageItem item, int size, boolean isThumbnail) {
        if (!(view instanceof ImageView)) {
            return;
        }
        Object source = item.getUri() != null ? item.getUri() : item.path;
        RequestOptions options = new RequestOptions().centerCrop();
        if (isThumbnail && size > 0) {
            options = options.override(size);
        }
        Glide.with(view.getContext()).load(source).apply(options).into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
