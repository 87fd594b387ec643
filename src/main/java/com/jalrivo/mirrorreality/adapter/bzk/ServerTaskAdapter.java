/*
 * Fills one row for each server task from its fields: finished or unfinished status text, task
 * content, and "+N积分" points. The status flag also selects the status background, so the two
 * always agree. BaseQuickAdapter calls convert for every row it binds.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TaskEntity;

import java.util.List;

/**
 * Layout and data are supplied by the caller; the layout must contain tv_is_finish, tv_task_name,
 * tv_count and tv_finish_count.
 */
public class ServerTaskAdapter extends BaseQuickAdapter<TaskEntity.DataBean.ServerTaskListBean, BaseViewHolder> {
    public ServerTaskAdapter(int layoutResId, @Nullable List<TaskEntity.DataBean.ServerTaskListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskEntity.DataBean.ServerTaskListBean item) {
        // Example: an unfinished task worth 5 points shows 未完成 and "+5积分".
        helper.setText(R.id.tv_is_finish, item.isTaskFinishStatus()?"已完成":"未完成")
                .setText(R.id.tv_task_name, item.getTaskContent())
                .setText(R.id.tv_count, "+"+item.getTaskPoint()+"积分");
        // Runs on every bind, so recycled rows always get the same state for tv_finish_count.
        helper.setGone(R.id.tv_finish_count, false);
        // Black background for finished tasks, the plain one otherwise, chosen from the same flag
        // as the status text.
        helper.setBackgroundRes(R.id.tv_is_finish,item.isTaskFinishStatus()? R.drawable.bg_item_daily_task_black: R.drawable.bg_item_daily_task);

    }
}
