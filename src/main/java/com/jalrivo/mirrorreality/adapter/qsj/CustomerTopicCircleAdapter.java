/*
 * Binds one followed topic circle per row: name, title and heat value as text, and the outer image
 * loaded by Glide as a bitmap into an image view with rounded corners of 8.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class CustomerTopicCircleAdapter extends BaseQuickAdapter<MyAttentionTopicEntity.DataBean.ContentBean, BaseViewHolder> {

    public CustomerTopicCircleAdapter(int layoutResId, @Nullable List<MyAttentionTopicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionTopicEntity.DataBean.ContentBean item) {
        helper.setText(R.id.tv_topic_name, item.getTopicCircleName());
        helper.setText(R.id.tv_discover_content, item.getTopicCircleTitle());
        CornerImageView iv_background = helper.getView(R.id.iv_background);
        // The radius is set on every bind, so a recycled view always has it before the image
        // arrives.
        iv_background.setRoundCorner(8);
        helper.setText(R.id.tv_hot_point, item.getHeatValue());
        Glide.with(mContext).asBitmap().load(item.getTopicCircleOuterUrl()).into(iv_background);
    }
}
