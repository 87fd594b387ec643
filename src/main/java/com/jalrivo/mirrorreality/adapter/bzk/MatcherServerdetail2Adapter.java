/*
 * Renders each option as a label button, giving checked options a black image background with
 * white text and unchecked ones the unselected drawable with black text; BaseQuickAdapter holds
 * the list and calls convert for each bound row.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MatcherServerDetail2NewEntity;

import java.util.List;

public class MatcherServerdetail2Adapter extends BaseQuickAdapter<MatcherServerDetail2NewEntity.DataBean.OptionBean, BaseViewHolder> {

    public MatcherServerdetail2Adapter(int layoutResId, @Nullable List<MatcherServerDetail2NewEntity.DataBean.OptionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatcherServerDetail2NewEntity.DataBean.OptionBean item) {

        helper.setText(R.id.btn_label_show,item.getOptionText());
        // Both branches set the background and the text colour, so a recycled row carries nothing
        // over from its previous item.
        if(item.isChecked()){
            helper.setBackgroundRes(R.id.btn_label_show,R.mipmap.bg_matcher_server_black);
            helper.setTextColor(R.id.btn_label_show, ContextCompat.getColor(mContext, R.color.white));
        }else{
            helper.setBackgroundRes(R.id.btn_label_show,R.drawable.matcher_server_unselected);
            helper.setTextColor(R.id.btn_label_show,ContextCompat.getColor(mContext,R.color.black));
        }
    }
}
