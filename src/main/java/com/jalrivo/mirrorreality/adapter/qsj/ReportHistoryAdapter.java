/*
 * Binds report-history rows. Each row shows the user's name with a gender icon, the creation time,
 * height and weight when a height is present, and a colored tag for the report type. It also shows
 * style and body-shape lines in which the label and the value get different text appearances. No
 * click handling is set up here.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ReportHistoryEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;

import java.util.List;

public class ReportHistoryAdapter extends BaseQuickAdapter<ReportHistoryEntity.DataBean.ContentBean, BaseViewHolder> {

    public ReportHistoryAdapter(int layoutResId, @Nullable List<ReportHistoryEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportHistoryEntity.DataBean.ContentBean item) {
        Drawable drawable = null;
        // A gender of exactly "1" picks the boy icon; every other value picks the girl icon.
        if(item.getGender().equals("1")) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_boy);
        }
        else
        {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_girl);
        }
        // 这一步必须要做,否则不会显示.
        if (drawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are first set
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // 设置图片在文字的哪个方向
        TextView tv = helper.getView(R.id.tv_nickname);
        tv.setCompoundDrawables(drawable, null, null, null);
        helper.setText(R.id.tv_nickname, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Height and weight share one container that shows only when EmptyUtils.isNull returns
        // false for the height, so a weight without a height is not displayed.
        if (EmptyUtils.isNull(item.getHeight())) {
            helper.setGone(R.id.ll_w_h, false);
        } else {
            helper.setGone(R.id.ll_w_h, true);
            helper.setText(R.id.tv_height, "身高：" + item.getHeight() + "cm");
            helper.setText(R.id.tv_weight, "体重：" + item.getWeight() + "kg");
        }
        if (item.getType().equals("0")) {//0-量体；1-风格
            helper.setText(R.id.tv_type, "体型报告");
            helper.getView(R.id.tv_type).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_blue));
        } else if (item.getType().equals("1")) {
            helper.setText(R.id.tv_type, "风格报告");
            helper.getView(R.id.tv_type).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_pink));
        } else {
            // Any type other than "0" or "1" falls through to the fashion-appraisal tag on the
            // orange background.
            helper.setText(R.id.tv_type, "时尚鉴定报告");
            helper.getView(R.id.tv_type).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_orange));
        }
        if (EmptyUtils.isNotEmpty(item.getStyleName())) {
            helper.setGone(R.id.tv_style, true);
            String str = "风格：" + item.getStyleName();
            SpannableString spannableString = new SpannableString(str);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.style4);
            // The first three characters are the label and its full-width colon, styled with
            // style4; the rest, from index 3 to the end, is the style name in style5. For a
            // two-character name the string has length 5, so the value span covers 3 to 5.
            spannableString.setSpan(textAppearanceSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(mContext, R.style.style5);
            spannableString.setSpan(textAppearanceSpan2, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_style, spannableString);
        } else {
            helper.setGone(R.id.tv_style, false);
        }
        // Same label and value split as the style line; an empty shape name hides the body line.
        if (EmptyUtils.isNotEmpty(item.getShapeName())) {
            helper.setGone(R.id.tv_body, true);
            String str = "体型：" + item.getShapeName();
            SpannableString spannableString = new SpannableString(str);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.style4);
            spannableString.setSpan(textAppearanceSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(mContext, R.style.style5);
            spannableString.setSpan(textAppearanceSpan2, 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_body, spannableString);
        } else {
            helper.setGone(R.id.tv_body, false);
        }
    }
}
