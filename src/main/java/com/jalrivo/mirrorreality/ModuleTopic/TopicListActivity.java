/*
 * Shows a paged, pull-to-refresh list of topic circles and lets the user either open one or pick
 * one. initData wires the RecyclerView and refresh layout to getData, which requests pages of 20
 * and either replaces mList on refresh or appends to it on load-more. mList is handed to the
 * adapter, and each change to it is followed by notifyDataSetChanged. The page field tracks the
 * page last asked for and is rolled back when a load-more fails. The from extra set at start
 * decides whether a tap opens the circle or posts it back through EventBus and closes the screen.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicPageBean;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TopicAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.interfaces.SelectTopicCircleEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 潮圈列表
 */
public class TopicListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.rv_topic_list)
    RecyclerView rv_topic_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TopicAdapter topicAdapter;
    /**
     * Last page requested by load-more; set back to 1 on refresh and rolled back by onError when a
     * load-more fails.
     */
    private int page = 1;
    /**
     * Replaced on refresh and appended to on load-more.
     */
    private List<TopicPageBean.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * -1 when started without the from extra; any other value switches item taps to selection
     * mode.
     */
    private int from;
    public static void start(Context context) {
        Intent starter = new Intent(context, TopicListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Any from value other than -1 makes a tap post SelectTopicCircleEvent and close, so passing
     * -1 here behaves like the one-argument start.
     */
    public static void start(Context context, int from) {
        Intent starter = new Intent(context, TopicListActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        from = intent.getIntExtra("from",-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initData() {
        setTitle("潮圈列表");
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_topic_list.setLayoutManager(linearLayoutManager);
        topicAdapter = new TopicAdapter(R.layout.item_new_topic_circle, mList);
        rv_topic_list.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this);
        rv_topic_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 20, Color.WHITE));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state so load-more works again after the list is
                // reloaded.
                refreshLayout.resetNoMoreData();
                getData(1, true);
                // The request already carries page 1 as an argument, so setting the field after
                // the call still sends the right page; later load-mores continue from 2.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so the field names the page in flight, which onError
                // compares against.
                page++;
                getData(page, false);
            }
        });
        // The first load goes through the refresh path, so it replaces the list and can show the
        // empty state.
        getData(1, true);
    }

    /**
     * page is the number to send and shadows the field; isRefresh chooses between replacing and
     * appending the results.
     */
    private void getData(final int page,final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        // Sends the customer id stored by SPUtil with every page request.
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.shop.example/" +
                "topicCircle/getPage", params, TopicPageBean.class, new JsonCallback<TopicPageBean>() {
            @Override
            public void onSuccess(TopicPageBean bean) {
                super.onSuccess(bean);
                hideLoading();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    topicAdapter.notifyDataSetChanged();
                    // Jumps back to the top because the list contents were replaced.
                    rv_topic_list.scrollToPosition(0);
                    hideEmpty();
                    hideLoading();
                    if (mList.size() == 0) {
                        showEmpty("暂无内容", R.mipmap.ic_empty_article);
                    }

                    // A first page shorter than the page size of 20 means no further pages, e.g.
                    // 13 results disable load-more at once; an empty page also lands here.
                    if (mList.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    // A non-empty page is appended even when it holds fewer than 20 items, so the
                    // end of the list is only detected by a later empty page.
                    if (bean.getData().getContent().size() > 0) {
                        refreshLayout.finishLoadMore();
                        mList.addAll(bean.getData().getContent());
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Both finish calls run whichever kind of request failed, stopping any indicator
                // that is active.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                // Rolls back only a failed load-more, and only if no later load-more moved the
                // field on: with the field at 3 and page 3 failing, it returns to 2 so the next
                // pull retries page 3.
                if (!isRefresh && TopicListActivity.this.page == page) {
                    TopicListActivity.this.page--;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (from == -1){//未传 from：点击Item进入此潮圈详情
            TopicCardListActivity.start(mContext, mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName());
        }else {//传了 from：发送选中的潮圈并关闭页面
            EventBus.getDefault().post(new SelectTopicCircleEvent(mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName()));
            finish();
        }
    }
}
