/*
 * Binds one card in the user's own published posts: author avatar, nickname and level badge,
 * title, time, topic circle tag, image grid, the share, like and comment counts, the like icon,
 * the follow label and up to two comment previews. convert does the full bind and registers six
 * child views for click callbacks. convertPayloads handles a partial refresh keyed by
 * ITEM_0_PAYLOAD and rewrites only the like count and icon, the follow label and the share count.
 * Both methods read the same item fields, so once those fields change, a payload bind is enough to
 * show the new values without reloading any images.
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
import com.jalrivo.mirrorreality.beta1_0_0.bean.MyPublishBean;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ManyImageView;

import java.util.List;

public class NewMyPublishAdapter extends BaseQuickAdapter<MyPublishBean.DataBean.ContentBean, BaseViewHolder> {
    /**
     * This is the payload value that convertPayloads checks. Any other value passed as a payload
     * causes no update there.
     */
    public static final int ITEM_0_PAYLOAD = 999;

    public NewMyPublishAdapter(int layoutResId, @Nullable List<MyPublishBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishBean.DataBean.ContentBean item) {
        // These six views report taps through the adapter's item child click listener, so the
        // caller tells follow, like, comment, share, more and profile taps apart by view id.
        helper.addOnClickListener(R.id.ll_attention,
                R.id.ll_praise,
                R.id.ll_comment,
                R.id.ll_share,
                R.id.iv_more,
                R.id.ll_to_personal
        );
        // The follow button is hidden on the current user's own posts. Ids are compared as text,
        // so a customer id of 42 matches a stored "42". The stored id must be non-null, since
        // equals is called on it.
        String userId = SPUtil.getUserId(mContext);
        if (userId.equals(String.valueOf(item.getCustomerId()))) {
            helper.setGone(R.id.ll_attention, false);
        } else {
            helper.setGone(R.id.ll_attention, true);
        }
        // "0" shows the follow label and "1" or "2" show the followed label. Any other non-null
        // value hides the text view, and a null value throws.
        switch (item.getFocusOrNot()) {
            case "0":
                helper.setText(R.id.tv_attention, "关注");
                break;
            case "1":
            case "2":
                helper.setText(R.id.tv_attention, "已关注");
                break;
            default:
                helper.setGone(R.id.tv_attention, false);
                break;
        }
        // With no post URLs the image grid is hidden. Otherwise the grid receives the whole URL
        // list.
        if (item.getPostUrl() == null || item.getPostUrl().size() == 0) {
            helper.setGone(R.id.imageView, false);
        } else {
            helper.setGone(R.id.imageView, true);
            ((ManyImageView) helper.getView(R.id.imageView)).setImageResource(item.getPostUrl());
        }

        // Level 0 hides the level text, while level 3, for example, shows "Lv3".
        if (item.getCustomerLevel() == 0) {
            helper.setGone(R.id.tv_level_name, false);
        } else {
            helper.setGone(R.id.tv_level_name, true);
            helper.setText(R.id.tv_level_name, "Lv" + item.getCustomerLevel());
        }
        // The level icon is visible only when isIfMaster is true, but its image is loaded either
        // way.
        helper.setGone(R.id.iv_level, item.isIfMaster());
        GlideUtil.loadTeacherImageNew(mContext,item.getLevelSort(), helper.getView(R.id.iv_level));
        Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        helper.setText(R.id.tv_title, item.getPostTitle());
        helper.setText(R.id.tv_time, item.getCommentTime());
        // A topic circle named Art, for example, is shown as 发布于  #Art#, with two spaces before
        // the hash. A null or empty name hides the tag.
        if (item.getTopicCircleName() == null || item.getTopicCircleName().equals("")) {
            helper.setGone(R.id.tv_topicCircleName, false);
        } else {
            helper.setGone(R.id.tv_topicCircleName, true);
            StringBuilder sb = new StringBuilder("发布于");
            sb.append("  ");
            sb.append("#");
            sb.append(item.getTopicCircleName());
            sb.append("#");
            helper.setText(R.id.tv_topicCircleName, sb);
        }
        helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
        helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        // The like icon is chosen from isPraise on every bind, because a recycled card may still
        // show the other icon.
        if (item.isPraise()) {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
        } else {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
        }
        // At most two comments are previewed. Size 0 hides both rows and 1 shows the first row.
        // Sizes of 2 or more show the first two rows. getCommentList must not be null.
        switch (item.getCommentList().size()) {
            case 0:
                helper.setGone(R.id.ll_comment1, false);
                helper.setGone(R.id.ll_comment2, false);
                break;
            case 1:
                helper.setGone(R.id.ll_comment1, true);
                helper.setText(R.id.tv_comment11, item.getCommentList().get(0).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment12, item.getCommentList().get(0).getCommentText());
                helper.setGone(R.id.ll_comment2, false);
                break;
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

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, MyPublishBean.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        // The base implementation runs before the payload handling below.
        super.convertPayloads(helper, item, payloads);
        // Each payload is unboxed as an int, so it must be a non-null Integer. A payload that is
        // not ITEM_0_PAYLOAD changes nothing.
        for (Object payload : payloads) {
            switch ((int) payload) {
                case ITEM_0_PAYLOAD:
                    helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
                    if (item.isPraise()) {
                        ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                    } else {
                        ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                    }
                    helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
                    switch (item.getFocusOrNot()) {
                        case "0":
                            helper.setText(R.id.tv_attention, "关注");
                            break;
                        case "1":
                        case "2":
                            helper.setText(R.id.tv_attention, "已关注");
                            break;
                        default:
                            helper.setGone(R.id.tv_attention, false);
                            break;
                    }
                    helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
                    break;
            }
        }
    }
}
