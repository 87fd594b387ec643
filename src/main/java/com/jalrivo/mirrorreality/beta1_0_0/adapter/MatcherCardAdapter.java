/*
 * Supplies the banner view layout and binds each matching card's image into a rounded image view.
 * The banner library calls getLayoutId to inflate a page and onBind to fill it.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.SeverMatchingBean;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

public class MatcherCardAdapter implements ViewHolder<SeverMatchingBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_matcher_mode;
    }

    @Override
    public void onBind(View view, SeverMatchingBean.DataBean model, int position, int size) {
        // The layout must contain a CornerImageView with this id.
        CornerImageView imageView = view.findViewById(R.id.banner_image);

        // The radius comes from BannerUtils.dp2px(8) rather than a raw pixel value.
        imageView.setRoundCorner(BannerUtils.dp2px(8));

        // Glide.with(view) ties the image request to that view's lifecycle.
        Glide.with(imageView).load(model.getServerMatchingImg()).into(imageView);
    }
}
