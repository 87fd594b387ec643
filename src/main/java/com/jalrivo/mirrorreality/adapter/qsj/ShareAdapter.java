/*
 * Builds a share-options grid of label and icon pairs. The icon comes from the entity's resource
 * value and is loaded by Glide as a local resource, with caching off and a default image for both
 * placeholder and failure.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ShareEntity;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareEntity, BaseViewHolder> {

    public ShareAdapter(int layoutResId, @Nullable List<ShareEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareEntity item) {
        // The entity's getString() supplies the label text.
        helper.setText(R.id.tv_share, item.getString());
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //硬盘缓存策略，这里是禁止缓存
                .placeholder(R.mipmap.img_user_default_v2)
                .error(R.mipmap.img_user_default_v2)
                .dontAnimate();
        // Integer.valueOf makes Glide treat the value as an Android resource id rather than a URL
        // or path. If getResource returns a string that is not a number, this throws
        // NumberFormatException.
        Glide.with(mContext).load(Integer.valueOf(item.getResource())).apply(options).into((ImageView) helper.getView(R.id.iv_share));
    }

}
