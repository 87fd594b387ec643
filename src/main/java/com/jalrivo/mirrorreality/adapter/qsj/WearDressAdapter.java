/*
 * Shows each dress type from the wear rules as its type name and a bundled mipmap picture chosen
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
 * 穿搭 --- 连衣裙
 */
public class WearDressAdapter extends BaseQuickAdapter<WearRulesEntity.DataBean.DressListBean,BaseViewHolder> {

    public WearDressAdapter(int layoutResId, @Nullable List<WearRulesEntity.DataBean.DressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WearRulesEntity.DataBean.DressListBean item) {
        helper.setText(R.id.tv_type_name,item.getTypeName());
        // Ids 1 to 5 pick ic_dress_1 to ic_dress_5, so typeId 4 gives ic_dress_4. There are no
        // negative ids here, and any other id leaves the image as the recycled row had it.
        switch (item.getTypeId()){
            case 1:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_dress_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_dress_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_dress_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_dress_4);
                break;
            case 5:
                helper.setImageResource(R.id.iv_clothes_pic,R.mipmap.ic_dress_5);
                break;
        }
    }
}
