/*
 * Binds one teacher card on the discover page: nickname, a two-style starting price, service count
 * with score, round avatar, a level badge chosen from the level sort, and a row of service tags
 * rebuilt on each bind.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TeacherEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ServiceViewHelper;

import java.util.List;

/**
 * 发现页老师适配器
 */
public class DiscoverTeacherAdapter extends BaseQuickAdapter<TeacherEntity.DataBean, BaseViewHolder> {
    public DiscoverTeacherAdapter(int layoutResId, @Nullable List<TeacherEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity.DataBean item) {
        helper.setText(R.id.tv_teacher_name, item.getCustomerNickName());
        // For price 50 the text is "￥50起": style6 covers "￥50" at [0,3) and style7 only the last
        // character at [3,4).
        String price = "￥" + item.getServerPrice() + "起";
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style6), 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style7), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);

        // Count and score join into one line, e.g. 12 and 4.8 give "服务12人次，4.8分".
        helper.setText(R.id.tv_count, "服务" + item.getServerCount() + "人次，" + item.getScore() + "分");
        GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.civ_head));

        // Level sorts 1 to 4 pick a badge; any other value clears the image.
        switch (item.getLevelSort()) {
            case 1:
                helper.setImageResource(R.id.iv_level, R.mipmap.ic_sort_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_level, R.mipmap.ic_sort_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_level, R.mipmap.ic_sort_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_level, R.mipmap.ic_sort_4);
                break;
            default:
                helper.setImageDrawable(R.id.iv_level, null);
                break;
        }

        // The tag container is cleared first, because a recycled row still holds the previous
        // teacher's tags; getServerList() must not be null. Each tag is then added through a new
        // helper over the same container.
        new ServiceViewHelper((LinearLayout) helper.getView(R.id.container)).removeViews();
        for (String tag : item.getServerList()) {
            new ServiceViewHelper((LinearLayout) helper.getView(R.id.container)).addView(tag);
        }
    }
}
