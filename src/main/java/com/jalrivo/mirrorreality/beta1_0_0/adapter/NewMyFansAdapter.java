/*
 * Binds one row of the user's follower list: avatar, nickname, a fixed "followed me" message, the
 * time, and a follow button whose label depends on the follow type. convert does the full bind and
 * registers the button for child clicks. When convertPayloads receives ITEM_0_PAYLOAD, it relabels
 * only the button, so a change in follow state does not need to reload the avatar.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.FansListBean;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.List;

public class NewMyFansAdapter extends BaseQuickAdapter<FansListBean.DataBean.ContentBean, BaseViewHolder> {
    public static final int ITEM_0_PAYLOAD = 9002;

    public NewMyFansAdapter(int layoutResId, @Nullable List<FansListBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean.DataBean.ContentBean item) {
        // Registering tv_focus sends taps on the button to the adapter's item child click listener
        // rather than to the row click.
        helper.addOnClickListener(R.id.tv_focus);
        helper.setText(R.id.tv_name,item.getCustomerNickname());
        GlideUtil.loadCirImage(item.getCustomerImg(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_msg,"关注了我");
        helper.setText(R.id.tv_date,item.getCommentTime());
        // Types "0", "1" and "2" give the follow, followed and mutual follow labels. Any other
        // value leaves the text from the last bind, and a null type throws.
        switch(item.getType()){
            case "0":
                helper.setText(R.id.tv_focus,"关注");
                break;
            case "1":
                helper.setText(R.id.tv_focus,"已关注");
                break;
            case "2":
                helper.setText(R.id.tv_focus,"互相关注");
                break;
        }
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, FansListBean.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            // Each payload is unboxed as an int, so it must be a non-null Integer. Values other
            // than ITEM_0_PAYLOAD change nothing.
            switch ((int) payload) {
                case ITEM_0_PAYLOAD:
                    switch(item.getType()){
                        case "0":
                            helper.setText(R.id.tv_focus,"关注");
                            break;
                        case "1":
                            helper.setText(R.id.tv_focus,"已关注");
                            break;
                        case "2":
                            helper.setText(R.id.tv_focus,"互相关注");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
