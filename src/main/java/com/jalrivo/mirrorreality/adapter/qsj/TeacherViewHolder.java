/*
 * Banner page holder that loads one image URL per page with Glide into a plain ImageView, with no
 * corner rounding.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.zhpan.bannerview.holder.ViewHolder;

public class TeacherViewHolder implements ViewHolder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_banner;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.banner_image);
        Glide.with(imageView).load(data).into(imageView);
    }
}
