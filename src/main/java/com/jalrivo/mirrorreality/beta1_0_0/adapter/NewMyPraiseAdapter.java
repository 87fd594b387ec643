/*
 * Binds one row of the likes notification list: the liker's avatar and nickname, a message saying
 * whether a post or a comment was liked, and the liked content. A non-null getPostInfoVo marks a
 * liked post, shown with its title and, when present, a cover image. Otherwise the row shows the
 * liked comment's text from getCommentInfoVo. Payload binds match ITEM_0_PAYLOAD but update no
 * view.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.PraiseListBean;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class NewMyPraiseAdapter extends BaseQuickAdapter<PraiseListBean.DataBean.ContentBean, BaseViewHolder> {
    public static final int ITEM_0_PAYLOAD = 9002;

    public NewMyPraiseAdapter(int layoutResId, @Nullable List<PraiseListBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseListBean.DataBean.ContentBean item) {
        GlideUtil.loadImage(mContext,item.getCustomerImg(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name,item.getCustomerNickName());
        // When getPostInfoVo is null, getCommentInfoVo must be non-null because it is read without
        // a check. The cover view is hidden for liked comments.
        if(item.getPostInfoVo()==null){
            helper.setText(R.id.tv_msg,"赞了我的评论");
            helper.setGone(R.id.civ_cover,false);
            if(item.getCommentInfoVo().getPostCover()==null||item.getCommentInfoVo().getPostCover().equals("")){
                helper.setText(R.id.tv_content,item.getCommentInfoVo().getCommentText());
            }else{
                helper.setText(R.id.tv_content,item.getCommentInfoVo().getCommentText());
            }
        }else{
            helper.setText(R.id.tv_msg,"赞了我的帖子");
            // A null or empty cover hides civ_cover and shows only the title. A non-empty cover
            // shows the view and loads the image into it as a CornerImageView.
            if(item.getPostInfoVo().getPostCover()==null||item.getPostInfoVo().getPostCover().equals("")){
                helper.setGone(R.id.civ_cover,false);
                helper.setText(R.id.tv_content,item.getPostInfoVo().getPostTitle());
            }else {
                helper.setGone(R.id.civ_cover, true);
                helper.setText(R.id.tv_content,item.getPostInfoVo().getPostTitle());
                GlideUtil.loadImage(mContext, item.getPostInfoVo().getPostCover(), (CornerImageView) helper.getView(R.id.civ_cover));
            }
        }
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, PraiseListBean.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            // Each payload is unboxed as an int, so it must be a non-null Integer.
            switch ((int) payload) {
                case ITEM_0_PAYLOAD:
                    break;
                default:
                    break;
            }
        }
    }
}
