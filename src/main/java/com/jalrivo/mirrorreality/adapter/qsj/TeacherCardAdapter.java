/*
 * Banner page holder for teacher card images, one image URL per page, loaded by Glide into a
 * CornerImageView.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

public class TeacherCardAdapter implements ViewHolder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode_teacher;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        CornerImageView imageView = itemView.findViewById(R.id.banner_image);
        // dp2px(0) gives a radius of 0, so the corners stay square.
        imageView.setRoundCorner(BannerUtils.dp2px(0));
        Glide.with(imageView).load(data).into(imageView);
    }
}
