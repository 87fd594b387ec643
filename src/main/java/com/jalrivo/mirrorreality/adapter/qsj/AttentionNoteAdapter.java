/*
 * Binds one followed-feed note per row: a Sketch-loaded cover that can animate, the author's
 * nickname and round avatar, a title that falls back to the body, the praise count and icon, and a
 * master level badge. Each bind sets these views again, so a recycled row shows the current item's
 * data. Taps on the praise area go to the adapter's child-click listener.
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

public class AttentionNoteAdapter extends BaseQuickAdapter<HotNoteEntity.DataBean.ContentBean, BaseViewHolder> {
    public AttentionNoteAdapter(int layoutResId, @Nullable List<HotNoteEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNoteEntity.DataBean.ContentBean item) {
        SketchImageView sketchImageView = helper.getView(R.id.iv_avatar);
        // GIF decoding is turned on both in the view's options and on the display request below,
        // so animated covers play.
        sketchImageView.getOptions().setDecodeGifImage(true);

        Sketch.with(mContext).display(item.getArticleCover(), sketchImageView)
                .decodeGifImage()
                .commit();

        // getFileType() must not be null; either value shows the author block with nickname and
        // avatar.
        if (item.getFileType().equals("0")) {
            helper.setVisible(R.id.ll_customer, true);
            helper.setText(R.id.tv_name, item.getCustomerNickname());
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));

        } else {
            helper.setVisible(R.id.ll_customer, true);
            helper.setText(R.id.tv_name, item.getCustomerNickname());
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
        }

        // Only a null title falls back to the content; an empty title is shown empty.
        if (item.getArticleTitle() != null) {
            helper.setText(R.id.tv_title, item.getArticleTitle());

        } else {
            helper.setText(R.id.tv_title, item.getArticleContent());
        }
        // Prefixing "" turns the count into text, e.g. 7 becomes "7", so setText is not handed an
        // int that would be read as a string resource id.
        helper.setText(R.id.tv_count, "" + item.getArticlePraise());
        helper.setImageResource(R.id.iv_praise, item.isPraise() ? R.drawable.img_like_detail_true_v2 : R.drawable.img_like_detail_false_v2);

        // With no master info the level badge is hidden.
        if (item.getIfMasterVo() != null) {
            // setGone(true) shows the badge, and GlideUtil picks its image from getLevelSort().
            if (item.getIfMasterVo().isIfMaster()) {
                helper.setGone(R.id.iv_level, true);
                GlideUtil.loadTeacherImage(mContext, item.getIfMasterVo().getLevelSort(), (ImageView) helper.getView(R.id.iv_level));
            } else {
                helper.setGone(R.id.iv_level, false);
            }
        } else {
            helper.setGone(R.id.iv_level, false);
        }

        helper.setGone(R.id.rl_shape, false);
        // Registers ll_praise so its taps reach the child-click listener with this row's position.
        helper.addOnClickListener(R.id.ll_praise);
    }
}
