/*
 * Binds one earnings record per row: description, date and amount text, an icon for the receiving
 * channel, and an amount colour chosen by comparing the amount string with "0" through
 * BigDecimalUtils.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.PaymentEntity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;

import java.util.List;

public class EarnsAdapter extends BaseQuickAdapter<PaymentEntity.DataBean.ContentBean, BaseViewHolder> {
    public EarnsAdapter(int layoutResId, @Nullable List<PaymentEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentEntity.DataBean.ContentBean item) {
        helper.setText(R.id.tv_type, item.getPaymentDes());
        helper.setText(R.id.tv_date, item.getReceivableTime());

        helper.setText(R.id.tv_amount, item.getReceivablePriceStr());

        // getReceivableChannel() must not be null; "0" and "1" have their own icons, and any other
        // value gets the channel 2 icon.
        if (item.getReceivableChannel().equals("0")) {
            helper.setImageResource(R.id.iv_head, R.mipmap.ic_channel_0);
        } else if (item.getReceivableChannel().equals("1")) {
            helper.setImageResource(R.id.iv_head, R.mipmap.ic_channel_1);
        } else {
            helper.setImageResource(R.id.iv_head, R.mipmap.ic_channel_2);
        }

        // The compare result for the amount against "0" picks the colour: true gives video_delete,
        // false deep black. Both branches set a colour, so a reused row never keeps the previous
        // one.
        if (BigDecimalUtils.compare(item.getReceivablePriceStr(), "0")) {
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.video_delete));
        } else {
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.text_color_deep_black));
        }
    }
}
