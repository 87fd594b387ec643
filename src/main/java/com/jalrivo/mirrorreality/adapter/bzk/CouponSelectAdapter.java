/*
 * Binds coupons in a selection list: each row shows name, end day, amount with unit and threshold,
 * a check icon from the entry's checked flag, and a card style from whether it is usable. A
 * selection change can be sent as a partial update with ITEM_0_PAYLOAD, which redraws only the
 * check icon instead of the whole row.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.CouponListAllEntity;

import java.util.List;

public class CouponSelectAdapter extends BaseQuickAdapter<CouponListAllEntity.DataBean.ContentBean, BaseViewHolder> {

    /**
     * Payload value passed with a notify-item-changed call; convertPayloads redraws the check icon
     * only when it receives this value.
     */
    public static final int ITEM_0_PAYLOAD = 9003;

    public CouponSelectAdapter(int layoutResId, @Nullable List<CouponListAllEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListAllEntity.DataBean.ContentBean item) {
        helper.setText(R.id.tv_coupon_name, item.getCouponName());

        String date = item.getEndTime();
        String[] da = date.split(" ");
        helper.setText(R.id.tv_date, "有效期至 " + da[0]);

        helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));

        if (item.getCouponType().equals("0")) {
            helper.setText(R.id.tv_danwei, "元");
        } else {
            helper.setText(R.id.tv_danwei, "折");
        }

        helper.setText(R.id.tv_minPoint, "满" + item.getMinPoint() + "可用");

        if (item.isChecked()) {
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_checked));
        } else {
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_unchecked));
        }

        // Both branches set the background, all three text colors and the selector's visibility,
        // so a recycled row keeps nothing of another coupon's look. The setGone flag acts as a
        // visibility flag here: usable coupons show the selector, unusable ones hide it.
        if (item.isIfUsable()) {
            ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_normal));
            helper.setTextColor(R.id.tv_amount, Color.parseColor("#F78A00"));
            helper.setTextColor(R.id.tv_danwei, Color.parseColor("#F78A00"));
            helper.setTextColor(R.id.tv_minPoint, Color.parseColor("#F78A00"));

            helper.setGone(R.id.iv_select, true);
        } else {
            ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_used));
            helper.setTextColor(R.id.tv_amount, Color.WHITE);
            helper.setTextColor(R.id.tv_danwei, Color.WHITE);
            helper.setTextColor(R.id.tv_minPoint, Color.WHITE);

            helper.setGone(R.id.iv_select, false);
        }
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, CouponListAllEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        for (Object p : payloads) {
            // Each payload is cast to int, so callers must send Integer payloads only; a String
            // payload, for example, would throw. Integers other than ITEM_0_PAYLOAD are ignored.
            if ((int) p == ITEM_0_PAYLOAD) {
                if (item.isChecked()) {
                    ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_checked));
                } else {
                    ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_gender_unchecked));
                }
            }
        }
    }

}
