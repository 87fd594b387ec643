/*
 * Shows the circles the user follows as avatar-and-name chips. An item whose topicCircleId is -1
 * shows the add-more label and icon instead of circle data. Any other item shows its circle name
 * and loads its outer image through GlideUtil.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeAttentionAdapter extends BaseQuickAdapter<MyAttentionTopicEntity.DataBean.ContentBean, BaseViewHolder> {


    public HomeAttentionAdapter(int layoutResId, @Nullable List<MyAttentionTopicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MyAttentionTopicEntity.DataBean.ContentBean item) {
        // -1 marks the placeholder entry, so its name and image come from fixed text and a bundled
        // mipmap, not from the item.
        if (item.getTopicCircleId()==-1){
            helper.setText(R.id.tv_topic_name,"添加更多关注");
            helper.setImageResource(R.id.civ_head,R.mipmap.ic_add_topic_attention);
        }else {
            // An empty name or image URL clears the field, so a recycled row does not keep what it
            // showed before.
            if(EmptyUtils.isNotEmpty(item.getTopicCircleName())){
                helper.setText(R.id.tv_topic_name,item.getTopicCircleName());
            }else {
                helper.setText(R.id.tv_topic_name,"");
            }
            if(EmptyUtils.isNotEmpty(item.getTopicCircleOuterUrl())){
                // The view is cast to CircleImageView, so civ_head in the layout must be of that
                // type.
                GlideUtil.loadImage(mContext,item.getTopicCircleOuterUrl(),(CircleImageView) helper.getView(R.id.civ_head));
            }else {
                helper.setImageDrawable(R.id.civ_head,null);
            }

        }

    }
}
