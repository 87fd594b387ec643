/*
 * Binds one consultation order per list row: the asker's nickname, the question, the time, and an
 * optional server name. The order status string decides whether the arrow and the edit button
 * show. The edit button is registered as a child click, so taps reach the adapter's child-click
 * listener and not the row's item listener. All binding runs inside one try block.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.ConsultListEntity;

import java.util.List;

public class ServerConsultAdapter extends BaseQuickAdapter<ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean, BaseViewHolder> {
    public ServerConsultAdapter(int layoutResId, @Nullable List<ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean item) {

        try {

            // The nickname gets a fixed suffix, so a null nickname shows as the text "null"
            // followed by that suffix.
            helper.setText(R.id.tv_type, item.getAdvisoryNickname() + "的咨询");

            helper.setText(R.id.tv_content, item.getAdvisoryQuestion());

            helper.setText(R.id.tv_date, item.getAdvisoryTime());
            // BRVAH's setGone(id, visible) shows the view when visible is true and sets it to GONE
            // otherwise. So status "3" hides the arrow and every other status shows it.
            if (item.getServerOrderStatus().equals("3")) {
                helper.setGone(R.id.iv_arrow, false);
            } else {
                helper.setGone(R.id.iv_arrow, true);
            }

            // A null server name hides the label. Otherwise the label is shown and its text
            // replaced, so a recycled row never keeps an old name.
            if (item.getServerName() == null) {
                helper.setGone(R.id.tv_server_name, false);
            } else {
                helper.setGone(R.id.tv_server_name, true);
                helper.setText(R.id.tv_server_name, item.getServerName());
            }
            helper.addOnClickListener(R.id.tv_edit);

            // The edit button shows only for statuses "3" and "4".
            if (item.getServerOrderStatus().equals("3") || item.getServerOrderStatus().equals("4")) {
                helper.setGone(R.id.tv_edit, true);
            } else {
                helper.setGone(R.id.tv_edit, false);
            }

        } catch (Exception e) {
            // An exception at any step skips the remaining bindings for this row, and the
            // exception is only printed.
            e.printStackTrace();
        }

    }
}
