/*
 * Binds rows of a recommended-posts list. convert fills the post title, topic-circle name, author,
 * counts, badges, avatar and up to three post images, while convertPayloads redraws only the like
 * count and icon when a change notification carries ITEM_0_PAYLOAD. Taps on the like area, the
 * topic name and the image strip are reported through the adapter's child-click callback rather
 * than handled here.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.TopicImageHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendPostsAdapter extends BaseQuickAdapter<HomeTopicEntity.DataBean.ContentBean,BaseViewHolder> {
    /**
     * Int payload that selects the like-only refresh in convertPayloads.
     */
    public final static int ITEM_0_PAYLOAD = 901;
    //预览策略
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;
    public RecommendPostsAdapter(int layoutResId, @Nullable List<HomeTopicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item) {
        // Any exception during binding is printed and ends binding at that step, so later views
        // keep what the recycled row showed before.
        try {
            helper.addOnClickListener(R.id.ll_like);
            helper.addOnClickListener(R.id.tv_topic_name);
            helper.addOnClickListener(R.id.rv_pic_more);
            helper.setText(R.id.tv_title, item.getPostTitle());
            helper.setText(R.id.tv_topic_name,item.getTopicCircleName());
            helper.setText(R.id.tv_nickname, item.getCustomerNickName());
            helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
            helper.setText(R.id.tv_comment_count, item.getCommentCount());
            helper.setGone(R.id.tv_master, item.isIfTopicCircleMaster());
            helper.setGone(R.id.iv_level, item.isIfMaster());
            Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
            helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
            // A null or empty url list hides the image strip and clears its views, so a recycled
            // row shows no stale images.
            if (item.getPostUrl()==null) {
                helper.setGone(R.id.rv_pic_more,false);
                TopicImageHelper topicImageHelper = new TopicImageHelper(mContext, ((LinearLayout) helper.getView(R.id.rv_pic_more)));
                topicImageHelper.removeViews();
            }else{
                List<String> list = new ArrayList<>(item.getPostUrl());
                if(list.size()>0){
                    helper.setGone(R.id.rv_pic_more,true);
                    TopicImageHelper topicImageHelper = new TopicImageHelper(mContext, ((LinearLayout) helper.getView(R.id.rv_pic_more)));
                    topicImageHelper.removeViews();
                    // Only the first three urls are shown; e.g. four urls add images for indices 0
                    // to 2 and skip index 3.
                    for(int i=0;i<Math.min(list.size(),3);i++)
                    {
                        TopicImageHelper topicImageHelper1 = new TopicImageHelper(mContext, ((LinearLayout) helper.getView(R.id.rv_pic_more)));
                        topicImageHelper1.addView(list.get(i));
                    }
                }
                else{
                    helper.setGone(R.id.rv_pic_more,false);
                    TopicImageHelper topicImageHelper = new TopicImageHelper(mContext, ((LinearLayout) helper.getView(R.id.rv_pic_more)));
                    topicImageHelper.removeViews();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    //用于点赞和取消点赞的统一处理
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        // Payloads are unboxed as ints one by one; only ITEM_0_PAYLOAD triggers the refresh, which
        // reads the item's current like count and praise flag.
        for (Object payload : payloads) {
            int payloadInt = (int) payload;
            if (payloadInt == ITEM_0_PAYLOAD) {
                helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
                helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
            }
        }
    }
}
