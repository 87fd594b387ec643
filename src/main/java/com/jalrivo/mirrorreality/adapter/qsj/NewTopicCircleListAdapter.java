/*
 * Binds post rows of a topic-circle feed. convert fills the title, author, like and comment
 * counts, badges, avatar and up to three post images for each item, and registers child clicks on
 * the like area and the image strip. convertPayloads handles partial refreshes that carry
 * ITEM_0_PAYLOAD, redrawing only the like count and like icon so a like toggle does not rebind the
 * whole row. A private preview method opens a full-screen image viewer that uses the loadStrategy
 * field.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TopicListEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.TopicImageHelper;

import java.util.ArrayList;
import java.util.List;

public class NewTopicCircleListAdapter extends BaseQuickAdapter<TopicListEntity.DataBean.NewPostPageBean.ContentBean, BaseViewHolder> {
    /**
     * Int payload that a change notification passes to ask convertPayloads for the like-only
     * refresh; any other int payload is ignored there.
     */
    public final static int ITEM_0_PAYLOAD = 901;
    //预览策略
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;
    public NewTopicCircleListAdapter( int layoutResId, @Nullable List<TopicListEntity.DataBean.NewPostPageBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListEntity.DataBean.NewPostPageBean.ContentBean item) {
        // All steps share one try block, so an exception at any step stops binding there, prints
        // the stack trace, and leaves the later views showing whatever the recycled row held
        // before.
        try {
            helper.addOnClickListener(R.id.ll_like);
            helper.addOnClickListener(R.id.rv_pic_more);
            helper.setText(R.id.tv_title, item.getPostTitle());
            helper.setText(R.id.tv_nickname, item.getCustomerNickName());
            helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
            helper.setText(R.id.tv_comment_count, item.getCommentCount());
            // The pin icon shows only when the status string is exactly "1"; any other value hides
            // it.
            helper.setGone(R.id.iv_is_top, (item.getTopStatus().equals("1")));//置顶
            helper.setGone(R.id.tv_master, item.isIfTopicCircleMaster());
            helper.setGone(R.id.iv_level, item.isIfMaster());//V标志
            GlideUtil.loadTeacherImage(mContext, item.getLevelSort(), (ImageView) helper.getView(R.id.iv_level));
            // A level of 0 hides the level tag; otherwise the tag reads "Lv" plus the number, e.g.
            // level 5 gives "Lv5".
            if(item.getCustomerLevel()!=0) {
                helper.setGone(R.id.tv_level_name,true);
                helper.setText(R.id.tv_level_name, "Lv" + String.valueOf(item.getCustomerLevel()));
            }else{
                helper.setGone(R.id.tv_level_name,false);
            }
            Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
            helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
            // With no url list the strip is hidden and its old image views are removed, because a
            // recycled row may still hold images from an earlier post.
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
                    // At most three images are added: with five urls the loop runs for indices 0,
                    // 1 and 2; with two urls only for 0 and 1.
                    for(int i=0;i<Math.min(list.size(),3);i++)
                    {
                        // Each pass wraps the same LinearLayout in a new helper and adds one image
                        // for that url, after the removeViews call above emptied the layout.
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
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //用于点赞和取消点赞的统一处理
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, TopicListEntity.DataBean.NewPostPageBean.ContentBean item, @NonNull List<Object> payloads) {
        // Each payload is unboxed as an int, so callers must pass Integer payloads; the like count
        // and icon are re-read from the item, which must already hold the new values when the
        // change is notified.
        for (Object payload : payloads) {
            int payloadInt = (int) payload;
            if (payloadInt == ITEM_0_PAYLOAD) {
                helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
                helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
            }
        }
    }
    /**
     * 查看大图
     */
    private void preview(int position, List<String> Items) {
        // Sets the shared ImagePreview instance's context, start index and url list plus display
        // options, then start opens the viewer; position must index into Items, and the
        // page-change callbacks do nothing.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(Items)
                .setLoadStrategy(loadStrategy)
                .setFolderName("怎么穿好看")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .start();
    }

}
