/*
 * Shows topic circles. Each row sets the name, the title wrapped in '#' marks, the introduction
 * and the heat value, and loads a background image into a rounded CornerImageView.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicPageBean;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicPageBean.DataBean.ContentBean, BaseViewHolder> {

    public TopicAdapter(int layoutResId, @Nullable List<TopicPageBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicPageBean.DataBean.ContentBean item) {

        helper.setText(R.id.tv_topic_name, item.getTopicCircleName());
        // Example: a title "Spring" shows as "#Spring#". A null title shows as "#null#".
        helper.setText(R.id.tv_xc, "#" + item.getTopicCircleTitle() + "#");
        helper.setText(R.id.tv_discover_content, item.getTopicCircleIntroduce());

        CornerImageView iv_background =helper.getView(R.id.iv_background);
        // The radius is passed as a raw 8 with no dp conversion.
        iv_background.setRoundCorner(8);
        helper.setText(R.id.tv_hot_point,item.getHeatValue());
        // asBitmap loads a single static frame of the background, bound to the adapter context's
        // lifecycle.
        Glide.with(mContext).asBitmap().load(item.getTopicCircleOuterUrl()).into(iv_background);
    }
}
