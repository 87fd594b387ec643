/*
 * Supplies the home banner page layout and binds each banner entry by loading its picture URL with
 * Glide into an image view rounded by 8 dp.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.BannerEntity;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

/**
 *
 * 加载图片
 */
public class NetViewHolder implements ViewHolder<BannerEntity.DataBean> {


    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode_home;
    }

    @Override
    public void onBind(View itemView, BannerEntity.DataBean data, int position, int size) {
        CornerImageView imageView = itemView.findViewById(R.id.banner_image);
        // dp2px converts the 8 dp radius to pixels for the current screen density.
        imageView.setRoundCorner(BannerUtils.dp2px(8));
        Glide.with(imageView).load(data.getBannerPicUrl()).into(imageView);
    }
}
