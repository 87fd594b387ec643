/*
 * Binds each invitation record to a row with the invitee's avatar, nickname and a status label.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.InvitedListEntity;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

/**
 *
 * 邀请列表
 */
public class InvitedAdapter extends BaseQuickAdapter<InvitedListEntity.DataBean.InvitationRecordPageBean.ContentBean, BaseViewHolder> {

    public InvitedAdapter(int layoutResId, @Nullable List<InvitedListEntity.DataBean.InvitationRecordPageBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedListEntity.DataBean.InvitationRecordPageBean.ContentBean item) {
        // Glide shows the default user image until the avatar loads; the view must be a
        // CircleImageView because of the cast.
        Glide.with(mContext).load(item.getCustomerImg()).placeholder(R.mipmap.img_user_default_v2).into((CircleImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname,item.getCustomerNickname());
        // Status "0" gives the waiting-for-registration label, "1" gives the registered label, and
        // any other value gives the not-a-new-user label; a null status makes equals throw.
        if (item.getInvitationStatus().equals("0")){
            helper.setText(R.id.tv_type,"等待注册");
        }else if (item.getInvitationStatus().equals("1")){
            helper.setText(R.id.tv_type,"注册成功");
        }else{
            helper.setText(R.id.tv_type,"非新用户");
        }

    }


}
