/*
 * Binds pages of the BannerViewPager. Each page inflates the layout from getLayoutId, and onBind
 * sets its image from the drawable resource id that is that page's data.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;
import android.widget.ImageView;

import com.jalrivo.mirrorreality.R;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 测试页顶部轮播：每页一张本地图片，数据是图片资源id
 */
public class FashionHolder implements ViewHolder<Integer> {

    /**
     * The home banner's page layout: one image with id banner_image.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode_home;
    }

    @Override
    public void onBind(View itemView, Integer data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.banner_image);
        // The data is a resource id, not a url, so the image is read from the app's own resources;
        // a null entry fails when it is unboxed to int.
        imageView.setImageResource(data);
    }
}
