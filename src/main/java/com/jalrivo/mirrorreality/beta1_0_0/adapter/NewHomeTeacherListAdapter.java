/*
 * Binds teacher search results into list rows through BaseQuickAdapter. Each row shows the name, a
 * rounded avatar, the introduction, the price, a gender icon and a level icon chosen from the
 * level sort.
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
import com.jalrivo.mirrorreality.beta1_0_0.bean.TeacherSearchEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class NewHomeTeacherListAdapter extends BaseQuickAdapter<TeacherSearchEntity.DataBean.ContentBean, BaseViewHolder> {
    public static final int ITEM_0_PAYLOAD = 9002;


    /**
     * BaseQuickAdapter inflates layoutResId for each row; data may be null.
     */
    public NewHomeTeacherListAdapter(int layoutResId, @Nullable List<TeacherSearchEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherSearchEntity.DataBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getCustomerNickName());
        CornerImageView imageview = helper.getView(R.id.iv_header);
        // 10 is passed as is, without the dp conversion used in MatcherCardAdapter.
        imageview.setRoundCorner(10);
        Glide.with(mContext).load(item.getCustomerImg()).into(imageview);

        helper.setText(R.id.tv_msg, item.getMasterIntroduction());
        // String.valueOf makes the price text, so setText never reads the number as a resource id.
        helper.setText(R.id.tv_price, String.valueOf(item.getServerPrice()));
        // Only "1" selects the boy icon. Every other value, such as "2", selects the girl icon.
        if (item.getInfoGender().equals("1")) {
            ((ImageView) helper.getView(R.id.iv_gender)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_boy));
        } else {
            ((ImageView) helper.getView(R.id.iv_gender)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_girl));
        }
        // The level icon is picked from the item's level sort value.
        GlideUtil.loadTeacherImageNewIcon(mContext, item.getLevelSort(), helper.getView(R.id.iv_level));


    }


    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, TeacherSearchEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
    }
}
