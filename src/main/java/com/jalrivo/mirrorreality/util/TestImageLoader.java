/*
 * Adapts Glide to the preview library's IZoomMediaLoader, so zoomable previews load each path
 * through Glide into the given view.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.jalrivo.mirrorreality.R;

/**
 * 图片预览（ZoomMediaLoader）使用的图片加载器，用 Glide 加载
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // fitCenter keeps the whole image visible, and a failed load shows load_failed.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.load_failed);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
