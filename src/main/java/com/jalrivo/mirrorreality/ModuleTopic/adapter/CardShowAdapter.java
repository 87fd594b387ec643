package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import androidx.annotation.Nullable;

import com.jalrivo.mirrorreality.adapter.qsj.ProductionAdapter;

import java.util.List;

/**
 * 帖子和评论的配图缩略图，数据是图片地址；点击由调用方的 OnItemClickListener 打开预览。
 * Binds like ProductionAdapter (an ImageView with id iv_production in the given layout).
 */
public class CardShowAdapter extends ProductionAdapter {

    public CardShowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
}
