/*
 * Binds one paid service option per row: name, description, purchase count, a two-style price, an
 * optional active price that strikes through the regular one, and a check icon taken from
 * isChecked().
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TeacherPriceEntity;

import java.util.List;

public class ChooseServiceAdapter extends BaseQuickAdapter<TeacherPriceEntity.DataBean, BaseViewHolder> {
    public ChooseServiceAdapter(int layoutResId, @Nullable List<TeacherPriceEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherPriceEntity.DataBean item) {
        helper.setText(R.id.tv_service_name, item.getServerName());
        helper.setText(R.id.tv_service_content, item.getServerInfo());
        // The count gets a purchases suffix, e.g. 15 shows as "15人次购买过".
        helper.setText(R.id.tv_service_count, item.getServerPayCount() + "人次购买过");

        String price = "￥" + item.getServerPrice();
        SpannableString spannableString = new SpannableString(price);
        // For "￥99" the sign at [0,1) takes style8 and the digits at [1,3) take style6; the second
        // range always runs to the full string length.
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style8), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style6), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_service_price, spannableString);

        // A null or empty active price counts as no discount. The strike flag is cleared with & ~
        // because views are reused and a previous row may have set it.
        if (item.getServerActivePrice() == null || item.getServerActivePrice().length() == 0) {
            helper.<TextView>getView(R.id.tv_service_price).setPaintFlags(helper.<TextView>getView(R.id.tv_service_price).getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.tv_service_price_new, false);

        } else {
            // With an active price the regular price is struck through with | and the active price
            // is shown in its own view.
            helper.<TextView>getView(R.id.tv_service_price).setPaintFlags(helper.<TextView>getView(R.id.tv_service_price).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.tv_service_price_new, true);
            helper.setText(R.id.tv_service_price_new, item.getServerActivePrice());
        }

        helper.setImageResource(R.id.iv_check, item.isChecked() ? R.mipmap.ic_gender_checked : R.mipmap.ic_gender_unchecked);
    }
}
