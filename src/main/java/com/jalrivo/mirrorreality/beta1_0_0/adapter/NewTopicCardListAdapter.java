/*
 * Binds one post card in a topic list: author avatar, nickname and level, title, time, topic
 * circle tag, image grid, pinned and circle-master markers, the share, like and comment counts,
 * the like icon, the follow label and up to two comment previews. convert does the full bind and
 * registers six child views for click callbacks. For ITEM_0_PAYLOAD, convertPayloads refreshes
 * only the like count and icon, the follow label and the share count.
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

public class NewTopicCardListAdapter extends BaseQuickAdapter<HomeTopicEntity.DataBean.ContentBean, BaseViewHolder> {
    /**
     * This is the payload value convertPayloads reacts to. Other values leave the card untouched.
     */
    public static final int ITEM_0_PAYLOAD = 9002;

    public NewTopicCardListAdapter(int layoutResId, @Nullable List<HomeTopicEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item) {
        // Taps on these six views go to the adapter's item child click listener, where the view id
        // tells follow, like, comment, share, more and profile taps apart.
        helper.addOnClickListener(R.id.ll_attention,
                R.id.ll_praise,
                R.id.ll_comment,
                R.id.ll_share,
                R.id.iv_more,
                R.id.ll_to_personal
        );
        // The follow button is hidden on the current user's own posts. Ids are compared as text,
        // so customer id 42 matches a stored "42", and the stored id must be non-null.
        String userId = SPUtil.getUserId(mContext);
        if(userId.equals(String.valueOf(item.getCustomerId()))){
            helper.setGone(R.id.ll_attention,false);
        }else{
            helper.setGone(R.id.ll_attention,true);
        }
        // With no post URLs the image grid is hidden. Otherwise the grid receives the whole list.
        if(item.getPostUrl()==null||item.getPostUrl().size()==0){
            helper.setGone(R.id.imageView,false);
        }else{
            helper.setGone(R.id.imageView,true);
            ((ManyImageView)helper.getView(R.id.imageView)).setImageResource(item.getPostUrl());
        }

        // Level 0 hides the level text, while level 5 shows "Lv5".
        if (item.getCustomerLevel() == 0) {
            helper.setGone(R.id.tv_level_name, false);
        } else {
            helper.setGone(R.id.tv_level_name, true);
            helper.setText(R.id.tv_level_name, "Lv" + item.getCustomerLevel());
        }
        // The level icon shows only when isIfMaster is true, but its image is requested
        // regardless.
        helper.setGone(R.id.iv_level, item.isIfMaster());
        GlideUtil.loadTeacherImageNew(mContext,item.getLevelSort(), helper.getView(R.id.iv_level));
        Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        helper.setText(R.id.tv_title, item.getPostTitle());
        helper.setText(R.id.tv_time, item.getCommentTime());
        // For a circle named Art the tag reads 发布于  #Art#. A null or empty name hides it.
        if(item.getTopicCircleName()==null||item.getTopicCircleName().equals("")){
            helper.setGone(R.id.tv_topicCircleName,false);
        }else{
            helper.setGone(R.id.tv_topicCircleName,true);
            StringBuilder sb=new StringBuilder("发布于");
            sb.append("  ");
            sb.append("#");
            sb.append(item.getTopicCircleName());
            sb.append("#");
            helper.setText(R.id.tv_topicCircleName, sb);
        }
        helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
        // tv_praise is made visible again here because a payload bind hides it when the like count
        // is 0, and a recycled card may still be in that state.
        helper.setGone(R.id.tv_praise, true);
        helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
        // The circle-master marker is set from isIfTopicCircleMaster on every bind, so recycled
        // cards do not keep an old marker.
        if(item.isIfTopicCircleMaster()){
            helper.setGone(R.id.tv_master,true);
        }else{
            helper.setGone(R.id.tv_master,false);
        }
        // Only a top status of exactly "1" shows the pinned row. getTopStatus must be non-null,
        // since equals is called on it.
        if(item.getTopStatus().equals("1")){
            helper.setGone(R.id.ll_top_status,true);
        }else{
            helper.setGone(R.id.ll_top_status,false);
        }
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        if (item.isPraise()) {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
        } else {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
        }
        // Made visible before the switch because convertPayloads hides tv_attention for follow
        // values other than "0", "1" or "2".
        helper.setGone(R.id.tv_attention, true);
        // Here "0" shows the follow label, and "1" or "2" show it as followed. Other values leave
        // tv_attention as already set.
        switch (item.getFocusOrNot()) {
            case "0":
                helper.setText(R.id.tv_attention, "关注");
                break;
            case "1":
            case "2":
                helper.setText(R.id.tv_attention, "已关注");
                break;
        }
        // Previews at most two comments. Sizes above 2 show the first two. getCommentList must not
        // be null.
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
            case 2:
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
    protected void convertPayloads(@NonNull BaseViewHolder helper, HomeTopicEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        // Each payload is unboxed as an int, so it must be a non-null Integer.
        for (Object payload : payloads) {
            switch ((int) payload) {
                case ITEM_0_PAYLOAD:
                    // A like count of 0 hides the number. A count of 5, for example, shows the
                    // view with "5".
                    if (item.getLikeCount() == 0) {
                        helper.setGone(R.id.tv_praise, false);
                    } else {
                        helper.setGone(R.id.tv_praise, true);
                        helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
                    }
                    if (item.isPraise()) {
                        ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                    } else {
                        ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                    }
                    switch (item.getFocusOrNot()) {
                        case "0":
                            helper.setText(R.id.tv_attention, "关注");
                            break;
                        case "1":
                        case "2":
                            helper.setText(R.id.tv_attention, "已关注");
                            break;
                        // Unlike convert, a follow value other than "0", "1" or "2" hides the
                        // label here, and the next full bind shows it again.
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
