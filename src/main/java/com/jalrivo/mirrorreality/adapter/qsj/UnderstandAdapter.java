/*
 * Binds reading items to rows showing a cover image and a title, each set only when EmptyUtils
 * reports the value non-empty.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.FoundReadingEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.List;

public class UnderstandAdapter extends BaseQuickAdapter<FoundReadingEntity.DataBean.ContentBean, BaseViewHolder> {


    public UnderstandAdapter(int layoutResId, @Nullable List<FoundReadingEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundReadingEntity.DataBean.ContentBean item) {

        // Skipping an empty value leaves the view untouched, so a recycled row keeps the previous
        // item's cover or title.
        if (EmptyUtils.isNotEmpty(item.getArticleCover())){
            GlideUtil.loadImage(mContext, item.getArticleCover(),(ImageView) helper.getView(R.id.iv_show));
        }

        if(EmptyUtils.isNotEmpty(item.getArticleTitle())){
            helper.setText(R.id.tv_title,item.getArticleTitle());
        }
    }
}
