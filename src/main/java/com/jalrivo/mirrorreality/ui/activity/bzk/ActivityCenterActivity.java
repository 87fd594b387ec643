/*
 * Shows a list of activities fetched once from the server. initData wires a RecyclerView to an
 * ActivityAdapter backed by the list field, shows the loading state and calls getData. The HTTP
 * callback appends the response to that list and then either shows an empty message or hands the
 * list to the adapter. Tapping a row opens ActivityWebActivity with that row's link and name as
 * the "url" and "title" extras.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.ActivityAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ActivitiesEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.rv_topic_circle)
    RecyclerView rv_topic_circle;

    ActivityAdapter adapter;

    /**
     * The same list object is given to the adapter and indexed by onItemClick, so row positions
     * match list positions.
     */
    private List<ActivitiesEntity.DataBean> list = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    protected void initData() {
        setTitle("活动中心");
        rv_topic_circle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ActivityAdapter(R.layout.item_activity_center, list);
        rv_topic_circle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        showLoading();
        getData();
    }

    private void getData() {
        HttpClient.get("https://app.example/banner/getActivities", null, ActivitiesEntity.class, new JsonCallback<ActivitiesEntity>() {
            @Override
            public void onSuccess(ActivitiesEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // This appends rather than replaces; the list holds a single response only because
                // getData runs once, from initData.
                list.addAll(bean.getData());
                // An empty response shows the empty state, and the adapter keeps the list it was
                // built with, which is still empty.
                if (list.size() == 0) {
                    showEmpty("暂无活动");
                } else {
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Any failure ends in the same empty message as a successful response with no
                // items.
                showEmpty("暂无活动");
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent i = new Intent(mContext, ActivityWebActivity.class);
        // These keys, url and title, are the ones ActivityWebActivity reads in
        // beforeContentViewSet.
        i.putExtra("url", list.get(position).getActivityLink());
        i.putExtra("title", list.get(position).getActivityName());
        startActivity(i);
    }
}
