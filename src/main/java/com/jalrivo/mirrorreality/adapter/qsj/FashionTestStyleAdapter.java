/*
 * Binds each angular-style choice of the fashion test to a row with its name and picture,
 * highlighting the checked one with a stroke overlay and a different name colour.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.FashionTestStyleEntity;

import java.util.List;

/**
 *
 * 时尚测试 棱角款式
 */
public class FashionTestStyleAdapter extends BaseQuickAdapter<FashionTestStyleEntity, BaseViewHolder> {

    /**
     * Payload tag for partial row updates, kept apart from 102 in the body adapter.
     */
    public static final int ITEM_PAYLOAD = 101;

    public FashionTestStyleAdapter(int layoutResId, @Nullable List<FashionTestStyleEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FashionTestStyleEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setGone(R.id.v_stroke, item.isChecked());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.video_delete : R.color.text_666666));
        // getResource must return a drawable resource id, because it is passed straight to
        // ContextCompat.getDrawable.
        helper.setImageDrawable(R.id.iv_pic, ContextCompat.getDrawable(mContext, item.getResource()));
    }
}
