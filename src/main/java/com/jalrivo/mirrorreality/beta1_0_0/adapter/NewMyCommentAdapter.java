/*
 * Binds one comment notification row: the commenter's avatar and nickname, the comment text, and a
 * line saying what was commented on. An item whose getCommentInfo is set is shown as a comment on
 * the user's post, with the post title and an optional cover. Any other item is shown as a reply
 * to the user's comment, using getReplyInfo. The payload override binds nothing, so a bind that
 * carries payloads leaves the row as it was.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.NewCommentListBean;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.List;

public class NewMyCommentAdapter extends BaseQuickAdapter<NewCommentListBean.DataBean.ContentBean, BaseViewHolder> {
    public static final int ITEM_0_PAYLOAD = 9002;

    public NewMyCommentAdapter(int layoutResId, @Nullable List<NewCommentListBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCommentListBean.DataBean.ContentBean item) {
        GlideUtil.loadImage(mContext,item.getCustomerImg(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name,item.getCustomerNickName());
        // A comment with one or more image URLs gets the 【图片】 prefix before its text, while a null
        // or empty list shows the text alone.
        if(item.getCommentUrl()==null||item.getCommentUrl().size()==0){
            helper.setText(R.id.tv_content_top,item.getCommentText());
        }else{
            helper.setText(R.id.tv_content_top,"【图片】"+item.getCommentText());
        }
        if(item.getCommentInfo()!=null){
            helper.setText(R.id.tv_msg,"评论了我的帖子");
            helper.setText(R.id.tv_content,item.getCommentInfo().getPostTitle());
            // A null or empty cover hides civ_cover. A non-empty cover shows the view and loads
            // the image into it.
            if(item.getCommentInfo().getPostCover()==null||item.getCommentInfo().getPostCover().equals("")){
                helper.setGone(R.id.civ_cover,false);
            }else{
                helper.setGone(R.id.civ_cover,true);
                GlideUtil.loadImage(mContext,item.getCommentInfo().getPostCover(), helper.getView(R.id.civ_cover));
            }
        }else{
            // In this branch getReplyInfo must be non-null, since it is dereferenced without a
            // check. The cover view is always hidden for replies.
            helper.setText(R.id.tv_msg,"回复了我的评论");
            helper.setGone(R.id.civ_cover,false);
            if(item.getReplyInfo().getPostCover()==null||item.getReplyInfo().getPostCover().equals("")){
                helper.setText(R.id.tv_content,item.getReplyInfo().getCommentText());
            }else{
                helper.setText(R.id.tv_content,item.getReplyInfo().getCommentText());
            }
        }
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, NewCommentListBean.DataBean.ContentBean item, @NonNull List<Object> payloads) {
    }
}
