/*
 * Renders service-type cards, each showing a single cover image through GlideUtil. The data
 * entities come from ServiceListEntity, and no other fields are bound.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ServiceListEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

/**
 * 服务类型
 */
public class ServiceAdapter extends BaseQuickAdapter<ServiceListEntity.DataBean,BaseViewHolder> {
    public ServiceAdapter(int layoutResId, @Nullable List<ServiceListEntity.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceListEntity.DataBean item) {

        // Items with a non-empty outer URL load it into the image view. Otherwise the view is
        // cleared.
        if (EmptyUtils.isNotEmpty(item.getServerOuterUrl())){
            CornerImageView view = helper.getView(R.id.iv_picture);
            // The radius 8 is passed as a raw value with no dp2px conversion, unlike the banner
            // holders in this package.
            view.setRoundCorner(8);
            GlideUtil.loadImage(mContext,item.getServerOuterUrl(),view);
        } else {
            // Clearing the drawable stops a recycled row from still showing the previous item's
            // picture.
            helper.setImageDrawable(R.id.iv_picture, null);
        }

    }
}
