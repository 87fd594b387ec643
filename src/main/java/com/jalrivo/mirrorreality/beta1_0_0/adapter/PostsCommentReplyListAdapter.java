/*
 * Binds one second-level reply of a topic comment to each row: nickname, optional level label,
 * time, circular avatar, and a content line that starts with "@" and the reply nickname in color.
 * BaseQuickAdapter calls convert to fill a whole row.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicSecondCommentBean;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.List;

public class PostsCommentReplyListAdapter extends BaseQuickAdapter<TopicSecondCommentBean
        .DataBean.SecondCommentPageBean.ContentBean, BaseViewHolder> {
    /**
     * Payload value a caller can pass with notifyItemChanged to ask for a partial rebind of one
     * row.
     */
    public static final int ITEM_0_PAYLOAD = 9002;


    public PostsCommentReplyListAdapter(int layoutResId, @Nullable List<TopicSecondCommentBean
            .DataBean.SecondCommentPageBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicSecondCommentBean.DataBean
            .SecondCommentPageBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getCustomerNickName());
        // Level 0 hides the level label; any other level shows it as "Lv" plus the number, e.g. 3
        // gives "Lv3".
        if (item.getLevelSort() == 0) {

            helper.setGone(R.id.tv_level_name, false);
        } else {
            helper.setGone(R.id.tv_level_name, true);
            helper.setText(R.id.tv_level_name, "Lv" + item.getLevelSort());
        }
        helper.setText(R.id.tv_praise, "0");
        helper.setText(R.id.tv_time, item.getCommentTime());
        SpannableStringBuilder sb = new SpannableStringBuilder("@" + item.getReplyNickName() + item.getCommentText());
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#FFBE5C"));
        // The span runs from 0 to the name length plus 1, so it covers only the "@" and the name.
        // For the name "Ann" it colors indices 0 to 4, "@Ann", and the comment text that follows
        // keeps the default color.
        sb.setSpan(fcs1, 0, item.getReplyNickName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_content, sb);
        GlideUtil.loadCirImage(mContext, item.getCustomerImg(), helper.getView(R.id.iv_picture));
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, TopicSecondCommentBean.DataBean
            .SecondCommentPageBean.ContentBean item, @NonNull List<Object> payloads) {
        // Each payload is cast to Integer, so a payload of any other type throws
        // ClassCastException.
        for (Object o : payloads) {
            // payloads are read as Integer values but not acted on
            int payload = (Integer) o;
        }
    }

}
