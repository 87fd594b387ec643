/*
 * Shows a paged list of topic circles for the customer id given to newInstance, with
 * pull-to-refresh and load-more. initData wires the recycler view, adapter and refresh layout,
 * then fetches page 1. getNote sends the page number, a size of 20 and both customer ids. Its
 * callback either replaces mList on a refresh or appends to it on load-more. The adapter is built
 * on mList, so each change goes into that list before setNewData. Tapping a row opens that
 * circle's card list.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.CustomerTopicCircleAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.DiscoverTopCircleEntity;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.EmptyUtils;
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

public class CustomerTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CustomerTopicCircleAdapter mAdapter;
    /**
     * The signed-in user's id, read from SPUtil in initData and sent with every page request next
     * to otherCustomerId.
     */
    private String customerId;
    private String otherCustomerId;
    /**
     * The list mAdapter is built on. A refresh clears and refills it, load-more appends to it, and
     * onItemClick reads from it at the tapped adapter position.
     */
    private List<MyAttentionTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * The last page that loaded items. It starts at 1 and goes back to 1 on pull-to-refresh. It
     * takes the requested number only when a load-more page comes back non-empty.
     */
    private int page = 1;
    private LinearLayoutManager manager;
    private boolean isMoreData = true;

    /**
     * Stores the viewed customer's id under "customer_id" in the arguments bundle, which initData
     * reads back as otherCustomerId. Arguments survive recreation of the fragment by the system.
     */
    public static CustomerTopicFragment newInstance(String otherCustomerId) {
        Bundle args = new Bundle();
        CustomerTopicFragment fragment = new CustomerTopicFragment();
        args.putString("customer_id", otherCustomerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Image requests for this context are paused in onPause and resumed here, together with
        // child requests, when the fragment returns to the foreground.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // With a null root, the layout's root parameters are not resolved against container, and
        // the view is returned unattached.
        return inflater.inflate(R.layout.fragment_topic_attention, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so the check prevents a second
        // registration. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        customerId = SPUtil.getUserId(mContext);
        // Throws if the fragment was not created through newInstance, because getArguments() would
        // then be null.
        otherCustomerId = getArguments().getString("customer_id");
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL,20, 0));
        manager = new LinearLayoutManager(mContext);
        // The adapter is built on mList, so the later setNewData(mList) calls hand it back the
        // same list after each change.
        mAdapter = new CustomerTopicCircleAdapter(R.layout.item_discover_topic_circle, mList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData sets, so
                // load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                // Reset as soon as the refresh is sent, so the next load-more asks for page 2
                // whatever the refresh returns.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one loaded: 2, 3 and so on. The page field
                // advances only when that page arrives.
                getNote(page + 1, false);
            }
        });
        // The first load goes through the refresh path, so the empty-state view is shown or hidden
        // on first display.
        getNote(1, true);
    }

    /**
     * The page parameter shadows the field. The callback updates the field through
     * CustomerTopicFragment.this.page.
     */
    private void getNote(final int page, boolean isRefresh) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        // 20 items per page. The end of the list is detected only by an empty page, never by a
        // short one.
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        HttpClient.get("https://api.example/topicCircle/getAttentionPage", params, MyAttentionTopicEntity.class, new JsonCallback<MyAttentionTopicEntity>() {
            @Override
            public void onSuccess(MyAttentionTopicEntity bean) {
                super.onSuccess(bean);
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(mList);
                        hideEmpty();
                        hideLoading();
                        // With no circles after a refresh, an empty view appears whose button
                        // opens the topic circle list.
                        if(mList.size()==0){
                            showEmptyButton("还没有关注的话题，快去话题圈看看吧~", "前往话题圈列表", R.mipmap.ic_empty_topic, ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke), R.color.text_agreement_suggest, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TopicListActivity.start(mContext);
                                }
                            });
                        }else{
                            hideEmptyButton();
                        }
                    } else {
                        // Example: page is 1 and load-more requests 2. If items arrive, page
                        // becomes 2 and the next request is 3. If page 2 is empty, the footer
                        // shows no more data and page stays at 1.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            CustomerTopicFragment.this.page = page;
                            mList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(mList);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isRefresh && refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // onDestroy nulls refreshLayout, so a response that arrives after the fragment is
                // destroyed returns here without touching views.
                if (refreshLayout == null) {
                    return;
                }
                hideEmpty();
                hideLoading();
                // Both indicators are finished whatever isRefresh is. finishLoadMore(false)
                // reports the load as failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (refreshLayout != null) {
            // The callbacks check this field for null to detect a destroyed fragment.
            refreshLayout = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        DiscoverTopCircleEntity.DataBean dataBean = new DiscoverTopCircleEntity.DataBean();
        dataBean.setTopicCircleId(mList.get(position).getTopicCircleId());
        if (EmptyUtils.isNotEmpty(mList.get(position).getHeatValue())) {
            dataBean.setHeatValue(mList.get(position).getHeatValue());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getAttentionStatus())) {
            dataBean.setAttentionStatus(mList.get(position).getAttentionStatus());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getCreateTime())) {
            dataBean.setCreateTime(mList.get(position).getCreateTime());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getTopicCircleInnerUrl())) {
            dataBean.setTopicCircleInnerUrl(mList.get(position).getTopicCircleInnerUrl());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getTopicCircleOuterUrl())) {
            dataBean.setTopicCircleOuterUrl(mList.get(position).getTopicCircleOuterUrl());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getTopicCircleIntroduce())) {
            dataBean.setTopicCircleIntroduce(mList.get(position).getTopicCircleIntroduce());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getTopicCircleName())) {
            dataBean.setTopicCircleName(mList.get(position).getTopicCircleName());
        }
        if (EmptyUtils.isNotEmpty(mList.get(position).getTopicCircleTitle())) {
            dataBean.setTopicCircleTitle(mList.get(position).getTopicCircleTitle());
        }
        // Opens the card list with the tapped circle's id and name, read from mList at the adapter
        // position.
        TopicCardListActivity.start(mContext, mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName());
    }
}
