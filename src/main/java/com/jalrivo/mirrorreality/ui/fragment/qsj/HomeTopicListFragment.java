/*
 * Shows a paged, pull-to-refresh list of topic circles fetched for the current user, and opens a
 * topic's card list on tap. initData sets up the list and the refresh layout, then requests page
 * 1. Pull-down reloads page 1, and scrolling past the end loads the next page. getData fetches one
 * page of 20 and, in its callback, either replaces mList or appends to it. The adapter displays
 * mList directly, and the page field tracks the last page requested.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicPageBean;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TopicAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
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

/**
 * 话题列表
 */
public class HomeTopicListFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.rv_topic_list)
    RecyclerView rv_topic_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TopicAdapter topicAdapter;
    /**
     * 1-based number of the last page requested; load-more increments it before fetching.
     */
    private int page=1;
    /**
     * Backing list shared with topicAdapter. It is changed in place and the adapter notified, so
     * the adapter always sees the same list object.
     */
    private List<TopicPageBean.DataBean.ContentBean> mList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fregment_home_topic_list;
    }

    public static HomeTopicListFragment newInstance() {
        Bundle args = new Bundle();
        HomeTopicListFragment fragment = new HomeTopicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_topic_list.setLayoutManager(linearLayoutManager);
        topicAdapter = new TopicAdapter(R.layout.item_discover_topic_circle, mList);
        rv_topic_list.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this);
        rv_topic_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 20, Color.WHITE));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state a short page may have set, so load-more works
                // again after a reload. Resetting page to 1 makes the next load-more ask for page
                // 2.
                refreshLayout.resetNoMoreData();
                getData(1,true);
                page=1;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. If page 3 fails, onError sets page back to 2, so
                // the next load-more retries page 3.
                page++;
                getData(page,false);
            }

        });
        getData(1, true);
    }

    /**
     * isRefresh chooses between replacing the list (first load or pull-down) and appending to it
     * (load-more). The page argument is sent as given, not read from the field.
     */
    private void getData(int page, boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // onSuccess compares against this page size of 20 to decide that no further pages exist.
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.app-service.example/topicCircle/getPage",params, TopicPageBean.class, new JsonCallback<TopicPageBean>(){
            @Override
            public void onSuccess(TopicPageBean bean) {
                super.onSuccess(bean);
                hideLoading();
                // Replaces the whole list and scrolls to the top. An empty result shows the empty
                // view. Fewer than 20 items, e.g. 12, means this first page is also the last, so
                // load-more is switched off.
                if(isRefresh){
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    topicAdapter.notifyDataSetChanged();
                    rv_topic_list.scrollToPosition(0);
                    hideEmpty();
                    hideLoading();
                    if(mList.size()==0){
                        showEmpty("暂无内容", R.mipmap.ic_empty_article);
                    }
                    if(mList.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    // A non-empty page is appended and an empty page marks the end. A partly
                    // filled page, e.g. 7 of 20, is still appended without stopping further loads,
                    // so only the next, empty page ends loading.
                    if( bean.getData().getContent().size()>0){
                        refreshLayout.finishLoadMore();
                        mList.addAll(bean.getData().getContent());
                        topicAdapter.notifyDataSetChanged();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Both finishers are called because the callback does not know which gesture
                // started the request; finishLoadMore(false) reports the load as failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                // The parameter page shadows the field, so the field is reached through the outer
                // instance. It is rolled back only if no newer load-more has moved it on
                // meanwhile.
                if(!isRefresh && HomeTopicListFragment.this.page==page){
                    HomeTopicListFragment.this.page=page-1;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly, which relies on the adapter showing exactly mList's
        // items in order.
        TopicCardListActivity.start(mContext, mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName());
    }
}
