/*
 * Banner page holder whose data is an image URL string; it inflates its own layout and loads the
 * URL with Glide into a corner image view.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

/**
 *
 * 加载图片
 */
public class NewHomeCardAdapter implements ViewHolder<String> {


    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode_new;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        CornerImageView imageView = itemView.findViewById(R.id.banner_image);
        // Corners are rounded at 4 dp, half the radius of the home banner.
        imageView.setRoundCorner(BannerUtils.dp2px(4));
        Glide.with(imageView).load(data).into(imageView);
    }
}
