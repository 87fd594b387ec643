/*
 * Turns each topic comment item into a list row through BaseQuickAdapter, which calls convert once
 * for each bound position with a reused view holder. The upper part shows the commenter's
 * nickname, circular avatar, master badge, time and comment text. The lower part shows either the
 * commented post or the replied-to comment, chosen by commentType. All binding runs inside one try
 * block, so a failure at any step skips every step after it.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TopicCommentEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<TopicCommentEntity.DataBean.ContentBean, BaseViewHolder> {


    public TopicCommentAdapter(int layoutResId, @Nullable List<TopicCommentEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCommentEntity.DataBean.ContentBean item) {
        // Any exception, such as a null commentType or a missing info object, stops binding at
        // that point and clears the lower block's views.
        try {
            helper.setText(R.id.tv_name, item.getCustomerNickName());
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
            // setGone with true makes the badge visible and with false removes it from layout, so
            // only commenters flagged as master show it.
            helper.setGone(R.id.iv_level, item.isIfMaster());
            helper.setText(R.id.tv_time, item.getCommentTime());
            helper.setText(R.id.tv_comment, item.getCommentText());
            // Type "0" fills the lower block from the post info (author nickname, publish time,
            // post title, post cover); every other value fills it from the reply info (reply
            // nickname, comment time, comment text, post cover), each nickname prefixed with "@".
            if (item.getCommentType().equals("0")) {
                helper.setText(R.id.tv_nickname,"@" + item.getCommentInfo().getAuthorNickName());
                helper.setText(R.id.tv_time_note,item.getCommentInfo().getPublishTime());
                helper.setText(R.id.tv_content,item.getCommentInfo().getPostTitle());
                GlideUtil.loadImage(mContext, item.getCommentInfo().getPostCover(), (ImageView) helper.getView(R.id.iv_content));
            } else {
                helper.setText(R.id.tv_nickname,"@" + item.getReplyInfo().getCommentNickName());
                helper.setText(R.id.tv_time_note,item.getReplyInfo().getCommentTime());
                helper.setText(R.id.tv_content,item.getReplyInfo().getCommentText());
                GlideUtil.loadImage(mContext, item.getReplyInfo().getPostCover(), (ImageView) helper.getView(R.id.iv_content));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing matters because rows are recycled: without it, a row that failed would keep
            // the previous item's lower block.
            helper.setText(R.id.tv_nickname, "");
            helper.setText(R.id.tv_time_note, "");
            helper.setText(R.id.tv_content, "");
            helper.setImageDrawable(R.id.iv_content, null);
        }
    }
}
