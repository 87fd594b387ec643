/*
 * Shows a list of strings one per row, putting each string into the tv_content view of the row
 * layout the caller passes in.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;

import java.util.List;

/**
 * 咨询单中用户的需求列表，一条需求一行
 */
public class ConsultReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConsultReplyAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout given to the constructor must contain a TextView with id tv_content.
        helper.setText(R.id.tv_content, item);
    }
}
