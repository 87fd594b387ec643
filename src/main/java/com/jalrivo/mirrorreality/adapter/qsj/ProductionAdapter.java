/*
 * Loads each image url into a row's iv_production ImageView with Glide. The image is
 * centre-cropped, and the same placeholder drawable is shown while loading and after a failed
 * load.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;

import java.util.List;

/**
 * 搭配师作品图片，数据是图片地址
 */
public class ProductionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_production);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);
        // Calling into again on a recycled ImageView makes Glide drop that view's earlier request,
        // so a reused row does not end up showing the previous row's image.
        Glide.with(mContext).load(item).apply(options).into(imageView);
    }
}
