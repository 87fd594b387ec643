/*
 * Shows each pants type from the wear rules as its type name and a bundled mipmap picture chosen
 * from typeId. Positive ids select the ic_pants_ set and negative ids select the ic_pants_man_
 * set, each mapping the id's absolute value to the picture number. Ids outside both ranges get no
 * image at all, so what they display depends on the view holder's earlier use.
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
 * 穿搭   ---- 裤子
 */
public class WearPantsAdapter extends BaseQuickAdapter<WearRulesEntity.DataBean.PantsListBean,BaseViewHolder>{

    public WearPantsAdapter(int layoutResId, @Nullable List<WearRulesEntity.DataBean.PantsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WearRulesEntity.DataBean.PantsListBean item) {
        // The type name is written for every item, whether or not its id has a picture.
        helper.setText(R.id.tv_type_name,item.getTypeName());
        // The switch has no default branch, so a new id needs its own case here and a matching
        // mipmap resource; without both, that id shows whatever image the recycled row held.
        switch (item.getTypeId()){
            // Ids 1 to 15 map straight to ic_pants_1 to ic_pants_15, so typeId 12 gives
            // ic_pants_12; 0 and 16 or higher match no case.
            case 1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_4);
                break;
            case 5:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_5);
                break;
            case 6:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_6);
                break;
            case 7:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_7);
                break;
            case 8:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_8);
                break;
            case 9:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_9);
                break;
            case 10:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_10);
                break;
            case 11:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_11);
                break;
            case 12:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_12);
                break;
            case 13:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_13);
                break;
            case 14:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_14);
                break;
            case 15:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_15);
                break;
            // Ids -1 to -11 map by absolute value to ic_pants_man_1 to ic_pants_man_11, so typeId
            // -9 gives ic_pants_man_9; -12 or lower match no case.
            case -1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_1);
                break;
            case -2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_2);
                break;
            case -3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_3);
                break;
            case -4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_4);
                break;
            case -5:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_5);
                break;
            case -6:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_6);
                break;
            case -7:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_7);
                break;
            case -8:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_8);
                break;
            case -9:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_9);
                break;
            case -10:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_10);
                break;
            case -11:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_pants_man_11);
                break;
        }
    }
}
