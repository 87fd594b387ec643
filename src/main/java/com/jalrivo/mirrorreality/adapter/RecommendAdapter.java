/*
 * Binds recommended article entries into a BaseQuickAdapter list whose rows show only the article
 * cover. For each item, convert finds iv_avatar, enables GIF decoding on the view's options and
 * starts a Sketch display request that also asks for GIF decoding, so animated covers play instead
 * of showing a still frame.
 */
package com.jalrivo.mirrorreality.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.RecommendEntity;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

public class RecommendAdapter extends BaseQuickAdapter<RecommendEntity.DataBean.ContentBean, BaseViewHolder> {
    public RecommendAdapter(int layoutResId, @Nullable List<RecommendEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.DataBean.ContentBean item) {
        SketchImageView sketchImageView = helper.getView(R.id.iv_avatar);
        sketchImageView.getOptions().setDecodeGifImage(true);
        Sketch.with(mContext).display(item.getArticleCover(), sketchImageView).decodeGifImage().commit();
    }
}
