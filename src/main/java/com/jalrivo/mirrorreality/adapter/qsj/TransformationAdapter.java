/*
 * Binds each hot note item to a row: a cover loaded with Sketch, the author's name and circular
 * avatar, a title, a praise icon and an optional master level badge. Taps on the praise area and
 * the author area are registered as child clicks, so they reach whatever item-child click listener
 * the host sets on this adapter instead of the row click. Everything runs in one try block; an
 * exception skips the remaining steps and leaves those views as the recycled row had them.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

/**
 * function：
 * HotNoteEntity
 */
public class TransformationAdapter extends BaseQuickAdapter<HotNoteEntity.DataBean.ContentBean, BaseViewHolder> {


    public TransformationAdapter(int layoutResId, @Nullable List<HotNoteEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNoteEntity.DataBean.ContentBean item) {
        try {
            helper.addOnClickListener(R.id.ll_praise);
            helper.addOnClickListener(R.id.ll_customer);

            SketchImageView sketchImageView = helper.getView(R.id.iv_avatar);
            // GIF decoding is turned on both in the view's own options and on this display
            // request, so GIF covers are decoded as GIFs.
            sketchImageView.getOptions().setDecodeGifImage(true);
            Sketch.with(mContext).display(item.getArticleCover(), sketchImageView).decodeGifImage().commit();

            // Both fileType branches bind the same name, avatar and visible customer area; a null
            // fileType throws here, which skips the title, praise and badge steps.
            if (item.getFileType().equals("0")){
                helper.setText(R.id.tv_name,item.getCustomerNickname());
                GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
                helper.setVisible(R.id.ll_customer, true);
            }else {
                helper.setVisible(R.id.ll_customer, true);
                helper.setText(R.id.tv_name,item.getCustomerNickname());
                GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
            }

            // Only null falls back to the content text; an empty title is shown as empty.
            if (item.getArticleTitle() != null) {
                helper.setText(R.id.tv_title, item.getArticleTitle());
            } else {
                helper.setText(R.id.tv_title, item.getArticleContent());
            }

            // Each bind picks the _true_ or _false_ drawable from isPraise, so a recycled row
            // never keeps the last item's praise state.
            helper.setImageResource(R.id.iv_praise, item.isPraise() ? R.drawable.img_like_detail_true_v2 : R.drawable.img_like_detail_false_v2);

            // With no master info the level badge is hidden.
            if (item.getIfMasterVo() != null) {
                // For masters the badge is shown and its image is loaded from levelSort; for
                // non-masters it is removed from layout.
                if (item.getIfMasterVo().isIfMaster()) {
                    helper.setGone(R.id.iv_level, true);
                    GlideUtil.loadTeacherImage(mContext, item.getIfMasterVo().getLevelSort(), (ImageView) helper.getView(R.id.iv_level));
                } else {
                    helper.setGone(R.id.iv_level, false);
                }
            } else {
                helper.setGone(R.id.iv_level, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
