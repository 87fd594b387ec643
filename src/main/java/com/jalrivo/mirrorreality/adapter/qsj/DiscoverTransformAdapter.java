/*
 * Binds one note cover per row: the item's cover URL loads through GlideUtil into a corner image
 * view, and no other item field is shown.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.List;

public class DiscoverTransformAdapter extends BaseQuickAdapter<HotNoteEntity.DataBean.ContentBean, BaseViewHolder> {
    public DiscoverTransformAdapter(int layoutResId, @Nullable List<HotNoteEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNoteEntity.DataBean.ContentBean item) {
        CornerImageView iv_picture = helper.getView(R.id.iv_picture);
        // The radius of 8 is applied on every bind before the image loads, so a recycled view
        // keeps the same rounded shape.
        iv_picture.setRoundCorner(8);
        GlideUtil.loadImage(mContext, item.getArticleCover(), (CornerImageView) helper.getView(R.id.iv_picture));
    }
}
