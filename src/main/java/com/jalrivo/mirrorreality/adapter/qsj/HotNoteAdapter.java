/*
 * Binds hot-note cards with a cover image shown through Sketch with GIF decoding on, the author's
 * name and round avatar, and a title that falls back to the body text. Each card also shows the
 * praise count and icon and an optional master-level badge. Praise taps are registered as child
 * clicks for the adapter's listener. The whole bind runs in one try block, so an exception is
 * printed and the fields not yet set keep their earlier values.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

/**
 *
 * 热门笔记
 */
public class HotNoteAdapter extends BaseQuickAdapter<HotNoteEntity.DataBean.ContentBean, BaseViewHolder> {
    public HotNoteAdapter(int layoutResId, @Nullable List<HotNoteEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNoteEntity.DataBean.ContentBean item) {
        try {
            helper.addOnClickListener(R.id.ll_praise);
            SketchImageView img_one=helper.getView(R.id.iv_avatar);
            // GIF decoding is enabled both on the view's options and on the display request, so
            // animated covers play.
            img_one.getOptions().setDecodeGifImage(true);
            Sketch.with(mContext).display(item.getArticleCover(),img_one).decodeGifImage().commit();
            // A null fileType makes equals throw, which ends the bind at the catch below.
            if (item.getFileType().equals("0")){
                helper.setText(R.id.tv_name,item.getCustomerNickname());
                GlideUtil.loadCirImage(mContext,item.getCustomerImg(),(CircleImageView) helper.getView(R.id.cir_view));
                helper.setVisible(R.id.ll_customer,true);
            }else {
                helper.setVisible(R.id.ll_customer,true);
                helper.setText(R.id.tv_name,item.getCustomerNickname());
                GlideUtil.loadCirImage(mContext,item.getCustomerImg(),(CircleImageView) helper.getView(R.id.cir_view));
            }
            // Only a null title falls back to the content; an empty title is shown as empty.
            if (item.getArticleTitle()!=null){
                helper.setText(R.id.tv_title,item.getArticleTitle());
            }else {
                helper.setText(R.id.tv_title,item.getArticleContent());
            }
            // Appending an empty string converts the praise count to a String before it is set.
            helper.setText(R.id.tv_count,item.getArticlePraise()+"");
            helper.setImageResource(R.id.iv_praise,item.isPraise() ?R.drawable.img_like_detail_true_v2 :R.drawable.img_like_detail_false_v2);
            // With no master info, the level badge is hidden.
            if (item.getIfMasterVo()!=null){
                if (item.getIfMasterVo().isIfMaster()){
                    helper.setGone(R.id.iv_level,true);
                    GlideUtil.loadTeacherImage(mContext,item.getIfMasterVo().getLevelSort(),(ImageView) helper.getView(R.id.iv_level));
                }else {
                    helper.setGone(R.id.iv_level,false);
                }
            }else {
                helper.setGone(R.id.iv_level,false);
            }
            // The reason line shows only when the reason is non-empty and getParentPosition
            // returns 0 for this item.
            if (EmptyUtils.isNotEmpty(item.getReason())&& getParentPosition(item)==0) {
                helper.setGone(R.id.tv_know,true);
                helper.setText(R.id.tv_know, item.getReason());
            }else {
                helper.setGone(R.id.tv_know,false);
            }
            helper.setGone(R.id.rl_shape,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
