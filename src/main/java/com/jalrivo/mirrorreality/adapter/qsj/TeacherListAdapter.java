/*
 * Binds one teacher per list row: name, styled starting price, service count with score, circular
 * avatar, level badge and a row of service tags. The tags live in a LinearLayout container that is
 * emptied and then refilled on each bind, because the view may be recycled from another teacher.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TeacherListEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ServiceViewHelper;

import java.util.List;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherListEntity.DataBean.ContentBean, BaseViewHolder> {
    public TeacherListAdapter(int layoutResId, @Nullable List<TeacherListEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListEntity.DataBean.ContentBean item) {
        helper.setText(R.id.tv_teacher_name,item.getCustomerNickName());
        // The price text ends in a single character, and the spans below rely on that.
        String price = "￥"+item.getServerPrice()+"起";
        SpannableString spannableString = new SpannableString(price);
        // Everything except the last character gets style6. Example: a server price of 99 gives
        // "￥99起", four characters long. Indices 0 to 3 ("￥99") get style6 and index 3 to 4 ("起")
        // gets style7. An empty price still leaves "￥起", so both ranges stay valid.
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style6), 0, price.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style7), price.length()-1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_price,spannableString);
        // The count text joins the service count and the score with fixed Chinese wording.
        helper.setText(R.id.tv_count,"服务"+item.getServerCount()+"人次，"+item.getScore()+"分");

        // The avatar is loaded through GlideUtil's circular loader into the CircleImageView.
        GlideUtil.loadCirImage(mContext,item.getCustomerImg(),(CircleImageView) helper.getView(R.id.civ_head));


        // Only levels 1 to 4 set a badge. Other values clear the image.
        switch (item.getLevelSort()){
            case 1:
                helper.setImageResource(R.id.iv_level,R.mipmap.ic_sort_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_level,R.mipmap.ic_sort_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_level,R.mipmap.ic_sort_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_level,R.mipmap.ic_sort_4);
                break;
            default:
                helper.setImageDrawable(R.id.iv_level,null);
                break;
        }

        // Each ServiceViewHelper only wraps the same container. Removing first stops tags from a
        // previous item piling up in a recycled row.
        new ServiceViewHelper((LinearLayout) helper.getView(R.id.container)).removeViews();
        // A null server list makes the for-each throw NullPointerException. An empty list leaves
        // the container empty.
        for (String s : item.getServerList()) {
            new ServiceViewHelper((LinearLayout) helper.getView(R.id.container)).addView(s);
        }

    }
}
