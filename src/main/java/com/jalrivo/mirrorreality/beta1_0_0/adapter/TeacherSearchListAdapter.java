/*
 * Shows one teacher search result per row: nickname, header image, introduction, price, gender
 * icon and level icon. BaseQuickAdapter calls convert to fill every view of a row, and rows
 * refreshed with a payload go to convertPayloads, which leaves the views as they are.
 */
package com.jalrivo.mirrorreality.beta1_0_0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.TeacherSearchListEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.List;

/**
 * 老师列表的新的适配器
 */

public class TeacherSearchListAdapter extends BaseQuickAdapter<TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean, BaseViewHolder> {
    /**
     * Payload value for partial row updates; the same number is declared in
     * PostsCommentReplyListAdapter.
     */
    public static final int ITEM_0_PAYLOAD = 9002;


    public TeacherSearchListAdapter(int layoutResId, @Nullable List<TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every full bind, including rows reused for another item, so each view is set on
     * every call. The price goes through String.valueOf so it is set as text, and GlideUtil picks
     * the level icon from getLevelSort.
     */
    @Override
    protected void convert(BaseViewHolder helper, TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getCustomerNickName());

        GlideUtil.loadImage(mContext, item.getCustomerImg(), helper.getView(R.id.iv_header));
        //个人介绍
        helper.setText(R.id.tv_msg, item.getMasterIntroduction());
        //价格
        helper.setText(R.id.tv_price, String.valueOf(item.getServerPrice()));
        // Only "1" and "2" set an icon. Any other value clears the image, so a reused
        // row does not keep the icon of the item it showed before.
        if (item.getInfoGender().equals("1")) {
            ((ImageView) helper.getView(R.id.iv_gender)).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_boy));
        } else if (item.getInfoGender().equals("2")) {
            ((ImageView) helper.getView(R.id.iv_gender)).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_girl));
        } else {
            ((ImageView) helper.getView(R.id.iv_gender)).setImageDrawable(null);
        }

        //会员等级
        GlideUtil.loadTeacherImageNewIcon(mContext, item.getLevelSort(), helper.getView(R.id.iv_level));
    }

    /**
     * Payload rebinds leave the row unchanged; refreshing its views needs a full rebind through
     * convert.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean item, @NonNull List<Object> payloads) {

    }
}
