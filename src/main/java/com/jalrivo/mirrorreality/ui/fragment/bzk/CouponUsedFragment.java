/*
 * Shows a pull-to-refresh, paged list of the current customer's coupons, requested with type "2"
 * and 20 items per page. initData sets up the RecyclerView, adapter and refresh layout, then
 * fetches page 1. Pull to refresh and a CouponPageRefreshEvent both reset paging and fetch page 1
 * again, while load more requests the following page. Every request goes through getCouponAllPage.
 * Its callback replaces or appends rows in the list the adapter draws, closes the active gesture
 * and shows or hides the empty view. initView registers with the event bus and onDestroy
 * unregisters.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CouponListAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.HomeAttentionAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.RecommendPostsAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.CouponListAllEntity;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.interfaces.CouponPageRefreshEvent;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponUsedFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    TextView tv_filtrate;


    private CouponListAdapter adapter;



    private RecommendPostsAdapter recommendPostsAdapter;

    private HomeAttentionAdapter homeAttentionAdapter;

    private boolean sIsScrolling;

    /**
     * Last page requested by load more; pull to refresh and CouponPageRefreshEvent set it back to 1.
     */
    private int page=1;

    /**
     * These are the rows the adapter draws. A refresh empties this list and each fetched page is
     * appended to it, so its total size decides the empty view.
     */
    private List<CouponListAllEntity.DataBean.ContentBean> list = new ArrayList<>();

    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();

    private List<MyAttentionTopicEntity.DataBean.ContentBean> attentionList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    public static CouponUsedFragment newInstance() {
        Bundle args = new Bundle();
        CouponUsedFragment fragment = new CouponUsedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        // The isRegistered check stops EventBus from rejecting a second registration of this
        // subscriber when initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法，刷新卡券列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CouponPageRefreshEvent event) {
        // Delivered on the main thread since it touches views. resetNoMoreData reopens load more
        // after a short page had closed it, matching the pull-to-refresh listener.
        refreshLayout.resetNoMoreData();
        page = 1;
        getCouponAllPage(1,true);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_card_list.setLayoutManager(linearLayoutManager);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(15), 0));
        // The adapter receives this fragment's list field, which getCouponAllPage changes before
        // calling notifyDataSetChanged.
        adapter = new CouponListAdapter(R.layout.item_coupon, list);
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                getCouponAllPage(1, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, and onError rolls it back on failure.
                // For example, once page 2 has loaded, this requests page 3.
                page += 1;
                getCouponAllPage(page, false);
            }
        });
        hideLoading();
        getCouponAllPage(1,true);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_send:
                break;
        }
    }
    /**
     * 获取卡券列表
     */
    private void getCouponAllPage(int requestPage,boolean isRefresh){
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Pages start at 1. A size of 20 is also the threshold onSuccess uses to detect the last
        // page. customerId is read from SPUtil for this context.
        params.put("page", requestPage);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("type","2");
        HttpClient.get("https://api.example/coupon/AllPage", params, CouponListAllEntity.class, new JsonCallback<CouponListAllEntity>() {
            @Override
            public void onSuccess(CouponListAllEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // A refresh discards the old rows before adding page 1. If fewer than 20 items
                // come back, for example 5, both refresh and load more finish with no more data.
                // The footer stays off until onRefresh or change calls resetNoMoreData.
                if (isRefresh) {
                    list.clear();
                    if (bean.getData().getContent().size() < 20)
                    {
                        refreshLayout.finishRefreshWithNoMoreData();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else
                        refreshLayout.finishRefresh();
                } else {
                    // For load more, a full page of 20 leaves paging open, and anything shorter, 0
                    // included, ends it.
                    if (bean.getData().getContent().size() < 20)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                }

                list.addAll(bean.getData().getContent());
                adapter.notifyDataSetChanged();
                // The empty view follows the whole list rather than this page, so an empty later
                // page does not show it while earlier rows remain.
                if (list.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                }
                else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                // The increment is reverted only if page still equals the failed page. If a
                // request for page 4 fails, page returns to 3 and the next load more retries 4. A
                // page already reset to 1 by a refresh is kept.
                if (!isRefresh && page == requestPage) {
                    page = requestPage - 1;
                }
                // Both gestures are closed, whichever one is active, and finishLoadMore(false)
                // marks the load as failed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

}
