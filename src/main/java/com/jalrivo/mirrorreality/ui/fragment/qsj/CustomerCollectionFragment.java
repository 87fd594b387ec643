/*
 * Shows a two-column staggered grid of collection entries, fetched page by page for the current
 * user and for the customer id handed to newInstance. initData wires the layout manager, adapter,
 * refresh and load-more listeners, then requests page 1. getNote's callback either replaces or
 * appends to hotNoteEntityList, which is the adapter's own data. It also drives the refresh
 * layout's finish states and rolls back the page counter when a load-more fails. Praise clicks,
 * sent through PXSJApi, and UpdateEvent posts from EventBus both adjust an item's praise flag and
 * count in place. EventBus registration spans onStart to onDestroy, and Glide requests pause and
 * resume with the fragment.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.MyPublishAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.MyPublishEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerCollectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list object is given to mAdapter and passed again through setNewData. Refresh
     * replaces its contents, load-more appends to it, and praise handlers mutate its items, so
     * click positions from the adapter index this list directly.
     */
    private List<MyPublishEntity.DataBean.ContentBean> hotNoteEntityList = new ArrayList<>();
    /**
     * Number of the last page requested. It starts at 1, is incremented before each load-more, is
     * reset to 1 by pull-to-refresh and is decremented when that load-more fails.
     */
    private int page = 1;
    private MyPublishAdapter mAdapter;
    private String customerId;
    private StaggeredGridLayoutManager manager;
    private boolean isMoreData = true;
    private String otherCustomerId;

    /**
     * initData reads the id stored here under "customer_id". If the fragment is created without
     * this factory, getArguments() is null and initData throws.
     */
    public static CustomerCollectionFragment newInstance(String otherCustomerId) {
        Bundle bundle = new Bundle();
        CustomerCollectionFragment listFragment = new CustomerCollectionFragment();
        bundle.putString("customer_id", otherCustomerId);
        listFragment.setArguments(bundle);
        return listFragment;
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
        // Resumes the Glide requests paused in onPause, including those of child fragments.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_customer_publish, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, since onStart can run again after a stop while
        // unregistering happens only in onDestroy. EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // customerId comes from SPUtil and is sent with every list and praise request.
        // otherCustomerId is the id passed to newInstance.
        customerId = SPUtil.getUserId(mContext);
        otherCustomerId = getArguments().getString("customer_id");
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new MyPublishAdapter(R.layout.item_hot_note, hotNoteEntityList);
        // GAP_HANDLING_NONE keeps the manager from moving items between columns by itself. The
        // listener below calls invalidateSpanAssignments on every scroll-state change so that
        // spans get recomputed instead.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //listView控件滑动的时候改变状态
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first load is a refresh, so its success path clears the list and shows the empty
        // placeholder when nothing comes back. The page field already holds 1.
        getNote(1, true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // resetNoMoreData re-enables load-more after an earlier
                // finishLoadMoreWithNoMoreData. page is reset only after the request is issued,
                // but the request uses its own argument, not the field.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, page becomes 2 and page 2 is requested. If that
                // request errors, onError sets page back to 1, so the next load-more asks for page
                // 2 again.
                page++;
                getNote(page, false);
            }
        });
        setRecyclerViewScrollListener(mRecyclerView);
    }

    /**
     * 收藏列表
     *
     * @param page
     */
    private void getNote(int page, boolean isRefresh) {
        // Asks for 20 items per page. isRefresh decides whether the results replace or extend
        // hotNoteEntityList.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        HttpClient.get("https://api.example/mojing/collectList", params, MyPublishEntity.class, new JsonCallback<MyPublishEntity>() {
            @Override
            public void onSuccess(MyPublishEntity bean) {
                super.onSuccess(bean);
                try {
                    // For a refresh, the header finishes, the list is replaced and the empty and
                    // loading overlays are cleared. The empty placeholder is then shown only if
                    // zero items arrived.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        hotNoteEntityList.clear();
                        hotNoteEntityList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(hotNoteEntityList);
                        hideEmpty();
                        hideLoading();
                        if (hotNoteEntityList.size() == 0) {
                            showEmpty("暂无收藏", R.mipmap.ic_empty_collection);
                        }
                    } else {
                        // For a load-more, an empty page ends paging through
                        // finishLoadMoreWithNoMoreData, which lasts until a refresh calls
                        // resetNoMoreData. page is not rolled back here and keeps the empty page's
                        // number.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            hotNoteEntityList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(hotNoteEntityList);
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
                hideEmpty();
                hideLoading();
                // page is rolled back only if no later load-more has moved it since this request.
                // Example: a request for page 3 fails while page is still 3, so page becomes 2. A
                // failed refresh leaves page unchanged.
                if (!isRefresh && CustomerCollectionFragment.this.page == page) {
                    CustomerCollectionFragment.this.page = page - 1;
                }
                // Both finish calls run whichever kind of request failed, stopping both the header
                // and the footer. The null check covers callbacks that arrive after onDestroy.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // onError and the load-more failure branch test refreshLayout for null before using it
        // after this point.
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        // Only events with code 100 are handled; all other codes are ignored. The view is shown
        // only when the bundle's "tag" equals this class's simple name and is hidden otherwise.
        if (event.code == 100) {
            if (CustomerCollectionFragment.class.getSimpleName().equals(event.bundle.getString("tag"))) {
                if (getView() != null) {
                    getView().setVisibility(View.VISIBLE);
                }
            } else {
                if (getView() != null) {
                    getView().setVisibility(View.GONE);
                }
            }
        }
    }

    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        int columnCount = lm.getSpanCount();
                        int[] pos = new int[columnCount];
                        lm.findLastVisibleItemPositions(pos);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the ll_praise child do anything. They pass type "1" and the item's
        // article id to praiseOrNot.
        if (view.getId() == R.id.ll_praise) {
            goPraise("1", position, hotNoteEntityList.get(position).getArticleId() + "");
        }
    }

    private void goPraise(final String type, final int position, String articleId) {
        // The item is captured before the request, so the success handler updates this object even
        // if the list changes meanwhile. indexOf then finds its current position, and a negative
        // result skips the redraw.
        final MyPublishEntity.DataBean.ContentBean item = hotNoteEntityList.get(position);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean bean = JsonCommon.paseCommonBean(t);
                    if (bean.code == 0) {
                        // Flips the praise state locally once the server reports code 0. Example:
                        // praised with a count of 5 becomes unpraised with 4, and unpraised with 5
                        // becomes praised with 6.
                        if (item.isPraise()) {
                            item.setPraise(false);
                            item.setArticlePraise(item.getArticlePraise() - 1);
                        } else {
                            item.setPraise(true);
                            item.setArticlePraise(item.getArticlePraise() + 1);
                        }

                        int index = hotNoteEntityList.indexOf(item);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        }
                    } else if (bean.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    }

                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's fileType string picks the detail screen. Values other than "0" to "4" open
        // nothing, and a null fileType makes the string switch throw.
        String fileType = hotNoteEntityList.get(position).getFileType();

        switch (fileType) {
            case "0"://文章
                // Articles pass their content, title, id, and current praise and collect flags as
                // extras.
                Intent intent = new Intent(mContext, RecommendWebActivity.class);
                intent.putExtra("content", hotNoteEntityList.get(position).getArticleContent());
                intent.putExtra("title", hotNoteEntityList.get(position).getArticleTitle());
                intent.putExtra("articleId", String.valueOf(hotNoteEntityList.get(position).getArticleId()));
                intent.putExtra("isLike", hotNoteEntityList.get(position).isPraise());
                intent.putExtra("isCollect", hotNoteEntityList.get(position).isCollect());
                startActivity(intent);
                break;
            case "1"://图文笔记
                // Picture notes pass the article id and the entry's customer id as strings, and
                // start through mContext.
                Intent intent1 = new Intent(mContext, ArticleDetailActivity.class);
                intent1.putExtra("articleId", hotNoteEntityList.get(position).getArticleId() + "");
                intent1.putExtra("customerFollowId", String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                mContext.startActivity(intent1);

                break;
            case "2"://视频笔记
                VideoNoteActivity.start(mContext, hotNoteEntityList.get(position).getArticleId());

                break;
            case "3"://服装搭配
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                break;
            case "4"://美妆穿搭
                BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                break;
        }
    }

    /**
     * 点赞回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            // Each entry whose article id matches receives the event's praise flag. Its count
            // moves by one in that direction, for example 5 becomes 6 when isPraise is true.
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ? hotNoteEntityList.get(i).getArticlePraise() + 1 : hotNoteEntityList.get(i).getArticlePraise() - 1);
                }

            }
            // Passing the same list to setNewData redraws every row, not only the changed ones.
            mAdapter.setNewData(hotNoteEntityList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
