/*
 * Shows the user's daily points tasks in two vertical lists filled by one request. initData gives
 * both lists empty adapters on the same row layout and then calls getTaskList. Its answer replaces
 * both adapters' data at once, while an error only shows the server's message.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.ServerTaskAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.Urls;
import com.jalrivo.mirrorreality.entity.TaskEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务: the user's points tasks, the everyday list with its progress and the service list,
 * both loaded from GET_TASK_LIST + userId.
 */
public class DailyTaskActivity extends BaseActivity {

    private RecyclerView rv_everyday_task;
    private RecyclerView rv_server_task;

    private EverydayTaskAdapter everydayTaskAdapter;
    private ServerTaskAdapter serverTaskAdapter;

    /**
     * Needs no extras, because the user id comes from SPUtil.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DailyTaskActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_task;
    }

    @Override
    protected void initData() {
        setTitle("每日任务");
        rv_everyday_task = (RecyclerView) findViewById(R.id.rv_everyday_task);
        rv_server_task = (RecyclerView) findViewById(R.id.rv_server_task);
        rv_everyday_task.setLayoutManager(new LinearLayoutManager(mContext));
        rv_server_task.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start with empty lists, so nothing shows until getTaskList answers.
        everydayTaskAdapter = new EverydayTaskAdapter(R.layout.item_daily_task, new ArrayList<>());
        serverTaskAdapter = new ServerTaskAdapter(R.layout.item_daily_task, new ArrayList<>());
        rv_everyday_task.setAdapter(everydayTaskAdapter);
        rv_server_task.setAdapter(serverTaskAdapter);
        getTaskList();
    }

    private void getTaskList() {
        // The user id from SPUtil is appended directly to GET_TASK_LIST, so the request path ends
        // with that id.
        HttpClient.get(Urls.GET_TASK_LIST + SPUtil.getUserId(mContext), null, TaskEntity.class, new JsonCallback<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity bean) {
                super.onSuccess(bean);
                // Either list may be missing from the answer; a missing one shows empty.
                TaskEntity.DataBean data = bean.getData();
                everydayTaskAdapter.setNewData(data == null ? null : data.getEverydayTaskList());
                serverTaskAdapter.setNewData(data == null ? null : data.getServerTaskList());
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // Only shows the message; both lists keep whatever they showed before.
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * No click on this screen is handled here.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Same row as ServerTaskAdapter, plus the "finished/total" count the everyday tasks have.
     */
    private static class EverydayTaskAdapter extends BaseQuickAdapter<TaskEntity.DataBean.EverydayTaskListBean, BaseViewHolder> {
        EverydayTaskAdapter(int layoutResId, @Nullable List<TaskEntity.DataBean.EverydayTaskListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskEntity.DataBean.EverydayTaskListBean item) {
            // Finished status drives both this label and, below, its background, so the two always
            // agree. For example, 2 of 5 done shows "2/5" in tv_finish_count.
            helper.setText(R.id.tv_is_finish, item.isTaskFinishStatus() ? "已完成" : "未完成")
                    .setText(R.id.tv_task_name, item.getTaskContent())
                    .setText(R.id.tv_count, "+" + item.getTaskPoint() + "积分")
                    .setText(R.id.tv_finish_count, item.getTaskFinishCount() + "/" + item.getTaskCount());
            helper.setGone(R.id.tv_finish_count, true);
            helper.setBackgroundRes(R.id.tv_is_finish, item.isTaskFinishStatus() ? R.drawable.bg_item_daily_task_black : R.drawable.bg_item_daily_task);
        }
    }
}
