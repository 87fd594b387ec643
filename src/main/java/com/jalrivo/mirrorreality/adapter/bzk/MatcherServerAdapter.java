/*
 * Renders each option as a label button with its text, and switches the button background between
 * selected and unselected drawables from the item's checked flag. BaseQuickAdapter holds the list
 * and calls convert for each bound row.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MasterOptionEntity;

import java.util.List;

public class MatcherServerAdapter extends BaseQuickAdapter<MasterOptionEntity.DataBean.OptionListBean, BaseViewHolder> {
    public MatcherServerAdapter(int layoutResId, @Nullable List<MasterOptionEntity.DataBean.OptionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterOptionEntity.DataBean.OptionListBean item) {

        helper.setText(R.id.btn_label_show,item.getOptionText());
        // Both branches set a background, so a recycled row never keeps the previous item's look.
        if(item.isChecked()){
            helper.setBackgroundRes(R.id.btn_label_show,R.drawable.matcher_server_selected);
        }else{
            helper.setBackgroundRes(R.id.btn_label_show,R.drawable.matcher_server_unselected);
        }
    }
}
