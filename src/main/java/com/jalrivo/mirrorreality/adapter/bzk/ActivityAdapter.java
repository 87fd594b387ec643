/*
 * Shows each activity entry as a single picture: BaseQuickAdapter inflates layoutResId for each
 * row and calls convert, which rounds the CornerImageView's corners and has Glide load the entry's
 * picture URL into it.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ActivitiesEntity;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivitiesEntity.DataBean, BaseViewHolder> {

    public ActivityAdapter(int layoutResId, @Nullable List<ActivitiesEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivitiesEntity.DataBean item) {
        CornerImageView iv = helper.getView(R.id.iv_pic);
        iv.setRoundCorner(10);
        Glide.with(iv).load(item.getActivityPicUrl()).into(iv);
    }
}
