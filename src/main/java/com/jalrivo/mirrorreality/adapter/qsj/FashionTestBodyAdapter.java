/*
 * Binds each height-and-weight choice of the fashion test to a row, showing its name, description
 * and picture, and marking the row that is checked.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.FashionTestBodyEntity;

import java.util.List;

/**
 *
 * 时尚测试 身高体重
 */
public class FashionTestBodyAdapter extends BaseQuickAdapter<FashionTestBodyEntity, BaseViewHolder> {

    /**
     * Payload tag for partial row updates, kept distinct from 101 in the style adapter.
     */
    public static final int ITEM_PAYLOAD = 102;

    public FashionTestBodyAdapter(int layoutResId, @Nullable List<FashionTestBodyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FashionTestBodyEntity item) {
        // setGone shows the stroke overlay only for the checked item and removes it from layout
        // otherwise; the name colour switches on the same flag.
        helper.setGone(R.id.v_stroke, item.isChecked());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.video_delete : R.color.text_666666));
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_describe, item.getDescribe());
        helper.setImageDrawable(R.id.iv_pic, ContextCompat.getDrawable(mContext, item.getResource()));
    }
}
