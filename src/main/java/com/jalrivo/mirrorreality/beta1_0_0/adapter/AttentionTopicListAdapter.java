/*
 * Binds feed posts from HomeTopicEntity content items into list rows through BaseQuickAdapter.
 * convert fills a whole row: author header, follow label, image grid, level and master badges,
 * circle label, counters, like icon and up to two comment previews. convertPayloads refreshes only
 * the like, follow and share views when a row is notified with ITEM_0_PAYLOAD. Taps on the
 * registered child views go to the adapter's child click listener, so click handling lives with
 * whoever sets that listener.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ManyImageView;

import java.util.List;

public class AttentionTopicListAdapter extends BaseQuickAdapter<HomeTopicEntity.DataBean.ContentBean, BaseViewHolder> {
    /**
     * The payload value convertPayloads acts on; any other value is skipped.
     */
    public static final int ITEM_0_PAYLOAD = 9002;


    /**
     * BaseQuickAdapter inflates layoutResId for each row; data may be null.
     */
    public AttentionTopicListAdapter(int layoutResId, @Nullable List<HomeTopicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for a full bind and sets every view it touches, because a recycled row still shows the
     * previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item) {
        // Registers these child ids so that taps on them reach the adapter's child click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.ll_attention, R.id.ll_praise, R.id.ll_comment, R.id.ll_share, R.id.iv_more, R.id.ll_to_personal);

        // Compares as strings, so a stored "42" matches a customer id of 42. setGone(id, false)
        // makes the view GONE, which hides the follow button on the user's own posts.
        String userId = SPUtil.getUserId(mContext);
        if (userId.equals(String.valueOf(item.getCustomerId()))) {
            helper.setGone(R.id.ll_attention, false);
        } else {
            helper.setGone(R.id.ll_attention, true);
        }

        // "0" shows 关注 (follow). "1" and "2" both show 已关注 (followed).
        switch (item.getFocusOrNot()) {
            case "0":
                helper.setText(R.id.tv_attention, "关注");
                break;
            case "1":
                helper.setText(R.id.tv_attention, "已关注");
                break;
            case "2":
                helper.setText(R.id.tv_attention, "已关注");
                break;
            // Any other value hides the label instead of setting text.
            default:
                helper.setGone(R.id.tv_attention, false);
        }

        // A null or empty URL list hides the image grid; otherwise the grid is shown and handed
        // the whole list.
        if (item.getPostUrl() == null || item.getPostUrl().size() == 0) {
            helper.setGone(R.id.imageView, false);
        } else {
            helper.setGone(R.id.imageView, true);
            ((ManyImageView) helper.getView(R.id.imageView)).setImageResource(item.getPostUrl());
        }
        // Level 0 hides the label; any other level is prefixed, so 3 becomes "Lv3".
        if (item.getCustomerLevel() == 0) {
            helper.setGone(R.id.tv_level_name, false);
        } else {
            helper.setGone(R.id.tv_level_name, true);
            helper.setText(R.id.tv_level_name, "Lv" + item.getCustomerLevel());
        }
        // The master badge is visible only for masters, but its image is loaded from the level
        // sort either way.
        helper.setGone(R.id.iv_level, item.isIfMaster());
        GlideUtil.loadTeacherImageNew(mContext, item.getLevelSort(), helper.getView(R.id.iv_level));

        Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        helper.setText(R.id.tv_title, item.getPostTitle());
        helper.setText(R.id.tv_time, item.getCommentTime());
        // A null or empty circle name hides the label, so no bare "#" markers appear.
        if (item.getTopicCircleName() != null && !item.getTopicCircleName().equals("")) {
            helper.setGone(R.id.tv_topicCircleName, true);

            // For a circle named "Run" the label reads "发布于  #Run#". The StringBuilder is passed
            // straight to setText as a CharSequence.
            StringBuilder text = new StringBuilder("发布于");
            text = text.append("  ").append("#").append(item.getTopicCircleName()).append("#");
            helper.setText(R.id.tv_topicCircleName, text);
        } else {
            helper.setGone(R.id.tv_topicCircleName, false);
        }
        // String.valueOf turns the counts into text, so the TextView never reads the number as a
        // resource id.
        helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
        helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));


        // A praised post shows the red like icon; otherwise the plain praise icon.
        if (item.isPraise()) {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
        } else {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
        }


        // Shows at most the first two comments. A size above 2 shows the first two, as for a
        // size of 2.
        switch (item.getCommentList().size()) {
            // With no comments, both preview rows are hidden.
            case 0:
                helper.setGone(R.id.ll_comment1, false);
                helper.setGone(R.id.ll_comment2, false);
                break;
            case 1:
                helper.setGone(R.id.ll_comment1, true);
                // The nickname gets a trailing colon, so "Ann" becomes "Ann:" before her comment
                // text.
                helper.setText(R.id.tv_comment11, item.getCommentList().get(0).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment12, item.getCommentList().get(0).getCommentText());
                helper.setGone(R.id.ll_comment2, false);
                break;
            case 2:
            // Falls through from case 2, so a list of five comments fills rows from entries 0 and
            // 1.
            default:
                helper.setGone(R.id.ll_comment1, true);
                helper.setGone(R.id.ll_comment2, true);
                helper.setText(R.id.tv_comment11, item.getCommentList().get(0).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment12, item.getCommentList().get(0).getCommentText());
                helper.setText(R.id.tv_comment21, item.getCommentList().get(1).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment22, item.getCommentList().get(1).getCommentText());
                break;
        }
    }


    /**
     * Used when the row is notified with payloads. It redraws only counters and the like and
     * follow views, and leaves the images and comment rows as bound.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {

        for (Object payload : payloads) {
            // Each payload must be an Integer, since the cast unboxes it.
            int type = (int) payload;
            if (type == ITEM_0_PAYLOAD) {

                // Takes the like count and praise state from the item as it is now.
                helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));


                if (item.isPraise()) {
                    ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                } else {
                    ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                }
                helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));

                // Same mapping as in convert: "0" reads 关注, while "1" and "2" read 已关注.
                switch (item.getFocusOrNot()) {
                    case "0":
                        helper.setText(R.id.tv_attention, "关注");
                        break;
                    case "1":
                        helper.setText(R.id.tv_attention, "已关注");
                        break;
                    case "2":
                        helper.setText(R.id.tv_attention, "已关注");
                        break;
                    default:
                        helper.setGone(R.id.tv_attention, false);
                }
                // Share count is refreshed too, so a share tap can reuse this payload.
                helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));


            }
        }
    }
}
