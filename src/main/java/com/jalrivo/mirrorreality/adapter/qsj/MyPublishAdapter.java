/*
 * Binds the current user's published notes in the same card layout as the hot notes: a cover
 * through Sketch with GIF decoding, the author row, a title with content fallback, the praise
 * count and icon, a master badge, and a delete marker driven by delFlag. A full bind goes through
 * convert. A partial update carrying ITEM_0_PAYLOAD goes through convertPayloads and redraws only
 * the praise icon, so a like toggle does not reload the images. Praise taps are registered as
 * child clicks for the adapter's listener.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MyPublishEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

/**
 *
 * 发布当前用户的基类
 */
public class MyPublishAdapter extends BaseQuickAdapter<MyPublishEntity.DataBean.ContentBean, BaseViewHolder> {

    /**
     * Payload tag that limits a row refresh to the praise icon.
     */
    public static final int ITEM_0_PAYLOAD = 999;

    public MyPublishAdapter(int layoutResId, @Nullable List<MyPublishEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishEntity.DataBean.ContentBean item) {
        SketchImageView img_one=helper.getView(R.id.iv_avatar);
        RelativeLayout rl_delete=helper.getView(R.id.rl_delete);
        img_one.getOptions().setDecodeGifImage(true);
        Sketch.with(mContext).display(item.getArticleCover(),img_one).decodeGifImage().commit();


        if (item.getFileType().equals("0")){
            helper.setVisible(R.id.ll_customer, true);
            helper.setText(R.id.tv_name, item.getCustomerNickname());
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
        } else {
            helper.setVisible(R.id.ll_customer, true);
            helper.setText(R.id.tv_name, item.getCustomerNickname());
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.cir_view));
        }
        // Only a null title falls back to the content text.
        if (item.getArticleTitle() != null) {
            helper.setText(R.id.tv_title, item.getArticleTitle());
        } else {
            helper.setText(R.id.tv_title, item.getArticleContent());
        }
        // Appending an empty string makes the count a String before it is set.
        helper.setText(R.id.tv_count, item.getArticlePraise() + "");
        helper.setImageResource(R.id.iv_praise, item.isPraise() ? R.drawable.img_like_detail_true_v2 : R.drawable.img_like_detail_false_v2);
        if (item.getIfMasterVo() != null) {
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

        // When delFlag is null, the delete marker keeps whatever visibility the recycled row had;
        // "1" shows it, and other values hide it while keeping its space.
        if (item.getDelFlag()!=null){
            if (item.getDelFlag().equals("1")){
                helper.setVisible(R.id.rl_delete, true);
            }else {
                helper.setVisible(R.id.rl_delete, false);
            }

        }
        helper.addOnClickListener(R.id.ll_praise);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, MyPublishEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        for (Object p : payloads) {
            // Each payload is unboxed to int, so every payload sent to this adapter must be an
            // Integer or the cast throws.
            int load = (int) p;
            // Payload values other than ITEM_0_PAYLOAD are ignored.
            switch (load) {
                case ITEM_0_PAYLOAD:
                    helper.setImageResource(R.id.iv_praise, item.isPraise() ? R.drawable.img_like_detail_true_v2 : R.drawable.img_like_detail_false_v2);
                    break;
            }
        }
    }

}
