/*
 * Shows each overskirt type from the wear rules as its type name and a bundled mipmap picture
 * chosen from typeId, the same switch lookup the jacket, dress and pants adapters use with their
 * own id ranges.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.WearRulesEntity;

import java.util.List;

/**
 * function：
 * 穿搭 --- 半身裙
 */
public class WearOverskirtAdapter extends BaseQuickAdapter<WearRulesEntity.DataBean.OverskirtListBean,BaseViewHolder> {

    public WearOverskirtAdapter(int layoutResId, @Nullable List<WearRulesEntity.DataBean.OverskirtListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WearRulesEntity.DataBean.OverskirtListBean item) {
        // The name is set before the switch, so it appears even when no picture matches the id.
        helper.setText(R.id.tv_type_name,item.getTypeName());
        // Ids 1 to 12 pick ic_skirt_1 to ic_skirt_12 one to one, so typeId 7 gives ic_skirt_7.
        // There is no negative range here; 0, negative ids or anything above 12 set no image,
        // leaving the recycled view's previous picture.
        switch (item.getTypeId()){
            case 1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_4);
                break;
            case 5:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_5);
                break;
            case 6:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_6);
                break;
            case 7:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_7);
                break;
            case 8:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_8);
                break;
            case 9:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_9);
                break;
            case 10:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_10);
                break;
            case 11:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_11);
                break;
            case 12:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_skirt_12);
                break;
        }
    }
}
