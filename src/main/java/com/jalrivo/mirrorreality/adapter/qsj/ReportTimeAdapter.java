/*
 * Binds the rows of a report list ordered by time. Each row shows its time text and, when a type
 * is present, a type tag whose text, text color and background depend on the type code.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ReportTimeListEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;

import java.util.List;

public class ReportTimeAdapter extends BaseQuickAdapter<ReportTimeListEntity.DataBean.ReportListsBean, BaseViewHolder> {
    public ReportTimeAdapter(int layoutResId, @Nullable List<ReportTimeListEntity.DataBean.ReportListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTimeListEntity.DataBean.ReportListsBean item) {
        helper.setText(R.id.tv_time,item.getTimeStr());
        // An empty type hides tv_type, so a recycled row does not keep the previous tag. Type
        // "0" and any unknown value get the measurement style.
        helper.setGone(R.id.tv_type, EmptyUtils.isNotEmpty(item.getType()));
        if(EmptyUtils.isNotEmpty(item.getType())) {//0:体型报告 1:风格+量体报告 2: 风格报告
            // Codes are compared as strings: "1" gives the combined style-plus-measurement tag and
            // "2" the style-only tag.
            if (item.getType().equals("1")) {
                helper.setText(R.id.tv_type, "风格+量体");
                helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.text_color_test_all));
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_bg_test_all);
            } else if (item.getType().equals("2")) {
                helper.setText(R.id.tv_type, "风格");
                helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.text_color_test_style));
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_bg_test_style);
            } else {
                helper.setText(R.id.tv_type, "量体");
                helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.text_color_test_body));
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_bg_test_body);
            }
        }
    }
}
