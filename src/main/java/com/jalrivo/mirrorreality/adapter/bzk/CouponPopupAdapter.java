/*
 * Adapts master option entries to rows through BaseQuickAdapter, inflating the given layout for
 * each; convert sets nothing, so every row shows the layout exactly as inflated.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.entity.MasterOptionEntity;

import java.util.List;

public class CouponPopupAdapter extends BaseQuickAdapter<MasterOptionEntity.DataBean.OptionListBean, BaseViewHolder> {

    public CouponPopupAdapter(int layoutResId, @Nullable List<MasterOptionEntity.DataBean.OptionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterOptionEntity.DataBean.OptionListBean item) {

    }

}
