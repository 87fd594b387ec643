/*
 * Binds each coupon row: the status string picks the action button style, its label and the card
 * background, while end day, amount, unit, threshold and name are written as text. Clicks on the
 * button area reach the adapter's item-child click listener.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.CouponListAllEntity;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponListAllEntity.DataBean.ContentBean, BaseViewHolder> {

    public CouponListAdapter(int layoutResId, @Nullable List<CouponListAllEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListAllEntity.DataBean.ContentBean item) {
        helper.addOnClickListener(R.id.rl_btn);

        // Amount, unit and threshold are reset to white first because only status "0" turns them
        // orange; without the reset a recycled row could stay orange after rebinding to a used or
        // expired coupon.
        helper.setTextColor(R.id.tv_amount, Color.WHITE);
        helper.setTextColor(R.id.tv_danwei, Color.WHITE);
        helper.setTextColor(R.id.tv_minPoint, Color.WHITE);

        // Status "0" shows a "use now" button on the normal card; "1", "2" and "3" show a gray
        // button labelled used, not started or expired on the used card. Other values match no
        // case and keep what the layout or the last binding set.
        switch (item.getUseStatus()) {
            case "0":
                helper.setBackgroundRes(R.id.rl_btn, R.drawable.background_btn_coupon_list);
                helper.setText(R.id.tv_btn_text, "立即使用");
                ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_normal));
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#F78A00"));
                helper.setTextColor(R.id.tv_danwei, Color.parseColor("#F78A00"));
                helper.setTextColor(R.id.tv_minPoint, Color.parseColor("#F78A00"));
                break;
            case "1":
                helper.setBackgroundRes(R.id.rl_btn, R.drawable.background_coupon_gray);
                helper.setText(R.id.tv_btn_text, "已使用");
                ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_used));
                break;
            case "2":
                helper.setBackgroundRes(R.id.rl_btn, R.drawable.background_coupon_gray);
                helper.setText(R.id.tv_btn_text, "未开始");
                ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_used));
                break;
            case "3":
                helper.setBackgroundRes(R.id.rl_btn, R.drawable.background_coupon_gray);
                helper.setText(R.id.tv_btn_text, "已过期");
                ((LinearLayout) helper.getView(R.id.ll_bg)).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.iv_coupon_used));
                break;
        }

        String date = item.getEndTime();
        // Only the text before the first space is shown, so an end time holding a day and a time
        // shows just the day; with no space the whole string is kept.
        String[] da = date.split(" ");
        helper.setText(R.id.tv_date, "有效期至 " + da[0]);

        helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));

        // Coupon type "0" shows the yuan unit; every other type shows the discount unit.
        if (item.getCouponType().equals("0")) {
            helper.setText(R.id.tv_danwei, "元");
        } else {
            helper.setText(R.id.tv_danwei, "折");
        }

        helper.setText(R.id.tv_minPoint, "满" + item.getMinPoint() + "可用");

        helper.setText(R.id.tv_coupon_name, item.getCouponName());
    }
}
