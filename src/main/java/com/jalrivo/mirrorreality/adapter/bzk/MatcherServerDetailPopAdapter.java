/*
 * Shows one option string per row, in the tv_content view of the row layout the caller passes in.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;

import java.util.List;

/**
 * 搭配服务问题的选项弹窗，一个选项一行，点击行即选中
 */
public class MatcherServerDetailPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MatcherServerDetailPopAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the text is bound here; this class sets no click listener of its own.
        helper.setText(R.id.tv_content, item);
    }
}
