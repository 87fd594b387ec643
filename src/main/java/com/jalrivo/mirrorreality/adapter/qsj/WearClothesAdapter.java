/*
 * Shows each jacket type from the wear rules as its type name and a bundled mipmap picture chosen
 * from typeId.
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
 * 穿搭
 */
public class WearClothesAdapter extends BaseQuickAdapter<WearRulesEntity.DataBean.JacketListBean,BaseViewHolder> {

    public WearClothesAdapter(int layoutResId, @Nullable List<WearRulesEntity.DataBean.JacketListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WearRulesEntity.DataBean.JacketListBean item) {
        // The name is set before the switch, so it appears even when no picture matches the id.
        helper.setText(R.id.tv_type_name,item.getTypeName());
        // Ids 1 to 5 pick ic_clothes_1 to ic_clothes_5 and ids -1 to -4 pick ic_clothes_man_1 to
        // ic_clothes_man_4, so typeId -3 gives ic_clothes_man_3. Any other id, such as 0 or 6,
        // sets no image, and a recycled row keeps the picture of the item it last showed.
        switch (item.getTypeId()){
            case 1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_4);
                break;
            case 5:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_5);
                break;
            case -1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_man_1);
                break;
            case -2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_man_2);
                break;
            case -3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_man_3);
                break;
            case -4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_clothes_man_4);
                break;
        }

    }
}
