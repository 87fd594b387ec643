/*
 * Binds the user's consultation orders, showing who was asked, the question, the time, and the
 * server's name when present. Any exception while binding is printed and stops the remaining steps
 * for that row.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ConsultListEntity;

import java.util.List;

public class MyConsultAdapter extends BaseQuickAdapter<ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean, BaseViewHolder> {

    public MyConsultAdapter(int layoutResId, @Nullable List<ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean item) {
        try {
            helper.setText(R.id.tv_type,"我向"+item.getServerNickname()+"的咨询");
            helper.setText(R.id.tv_content,item.getAdvisoryQuestion());
            helper.setText(R.id.tv_date,item.getAdvisoryTime());
            // The arrow is removed from layout only when serverOrderStatus is "1"; every other
            // value shows it.
            if (item.getServerOrderStatus().equals("1")){
                helper.setGone(R.id.iv_arrow,false);
            }else {
                helper.setGone(R.id.iv_arrow,true);
            }
            // The edit label is always removed from layout in this list.
            helper.setGone(R.id.tv_edit,false);
            // A null server name removes its line; an empty string still shows the line, with no
            // text.
            if (item.getServerName()==null){
                helper.setGone(R.id.tv_server_name,false);
            }else {
                helper.setGone(R.id.tv_server_name,true);
                helper.setText(R.id.tv_server_name,item.getServerName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
