/*
 * Lists system notices. Each row maps the string message type to a fixed Chinese label, then shows
 * the message content and creation time. The type codes and their meanings follow the mapping in
 * the comment inside convert.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.NoticeEntity;

import java.util.List;

public class SystemNoticeAdapter extends BaseQuickAdapter<NoticeEntity.DataBean.ContentBean, BaseViewHolder> {
    public SystemNoticeAdapter(int layoutResId, @Nullable List<NoticeEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity.DataBean.ContentBean item) {

        // 1:搭配师认证推送 2:收到咨询推送 3:咨询开始推送 4:完成服务推送 5:收到评价通知 6:超时未做回应 7:超时自动完成 8:咨询拒绝通知 9:咨询服务报告 10：优惠券发放通知
        switch (item.getMessageType()) {
            // Java switches on a String by calling hashCode and equals, so a null message type
            // throws NullPointerException here.
            case "1":
                helper.setText(R.id.tv_notice_type, "搭配师认证通知");
                break;
            case "2":
                helper.setText(R.id.tv_notice_type, "收到咨询通知");
                break;
            case "3":
                helper.setText(R.id.tv_notice_type, "咨询开始通知");
                break;
            case "4":
                helper.setText(R.id.tv_notice_type, "完成服务通知");
                break;
            case "5":
                helper.setText(R.id.tv_notice_type, "收到评价通知");
                break;
            case "6":
                helper.setText(R.id.tv_notice_type, "超时未做回应");
                break;
            case "7":
                helper.setText(R.id.tv_notice_type, "超时自动完成");
                break;
            case "8":
                helper.setText(R.id.tv_notice_type, "咨询拒绝通知");
                break;
            case "9":
                helper.setText(R.id.tv_notice_type, "咨询服务报告");
                break;
            case "10":
                helper.setText(R.id.tv_notice_type, "优惠券发放通知");
                break;
            // An unknown code leaves tv_notice_type untouched. A recycled row can then still show
            // the previous item's label.
            default:
                break;
        }
        // Content and time are set for every row, whatever the type.
        helper.setText(R.id.tv_notice_content, item.getMessageContent() );
        helper.setText(R.id.tv_time, item.getCreateTime() );
    }
}
