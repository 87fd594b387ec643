/*
 * Binds one topic circle card on the discover page: name, introduction and heat value as text, and
 * the outer image loaded by Glide as a bitmap into a corner image view rounded by 8.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.DiscoverTopCircleEntity;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class DiscoverTopicCircleAdapter extends BaseQuickAdapter<DiscoverTopCircleEntity.DataBean, BaseViewHolder> {

    public DiscoverTopicCircleAdapter(int layoutResId, @Nullable List<DiscoverTopCircleEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverTopCircleEntity.DataBean item) {
        helper.setText(R.id.tv_topic_name, item.getTopicCircleName());
        helper.setText(R.id.tv_discover_content, item.getTopicCircleIntroduce());
        CornerImageView iv_background = helper.getView(R.id.iv_background);
        iv_background.setRoundCorner(8);
        helper.setText(R.id.tv_hot_point, item.getHeatValue());
        // asBitmap() makes Glide decode a single still bitmap, so an animated source shows only
        // one frame.
        Glide.with(mContext).asBitmap().load(item.getTopicCircleOuterUrl()).into(iv_background);
    }
}
