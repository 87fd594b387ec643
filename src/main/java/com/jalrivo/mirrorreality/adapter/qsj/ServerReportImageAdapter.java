/*
 * Shows a list of report images, where each item is an image URL string loaded by Glide into a
 * rounded CornerImageView. No view state is kept between rows beyond what Glide manages.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

public class ServerReportImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ServerReportImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        CornerImageView ivImage = helper.getView(R.id.iv_server);


        // The 8 dp radius is converted to pixels, so corners look the same across screen
        // densities.
        ivImage.setRoundCorner(BannerUtils.dp2px(8));
        // The memory cache is skipped, so each bind decodes again from Glide's disk cache.
        // centerCrop fills the view and may trim edges, and dontAnimate avoids a fade when a
        // recycled row rebinds.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate();

        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk.
        Glide.with(mContext).load(item).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);

    }
}
