/*
 * Shows a two-column staggered feed fetched 20 items per page, with pull-to-refresh, load-more and
 * a back-to-top button. initData builds the grid around mList, loads page 1 and wires refresh and
 * load-more to getCommunityAll, which clears mList for page 1 and appends for later pages. page
 * tracks the last requested page and is rolled back when the latest load-more fails. EventBus code
 * 100 shows or hides the view by tag, and code 106 reloads page 1.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.RecommendAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.RecommendEntity;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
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

import org.greenrobot.eventbus.Subscribe;

public class RecommendFragment extends BaseFragment {


    /**
     * Kept as a field so the scroll listener can invalidate its span assignments.
     */
    private StaggeredGridLayoutManager manager;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page requested; load-more increments it before requesting, and onError undoes that on
     * failure.
     */
    private int page = 1;


    /**
     * Handed to the adapter and passed again through setNewData after each load.
     */
    private List<RecommendEntity.DataBean.ContentBean> mList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private String customerId;
    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onResume() {
        super.onResume();
        // Image loads resume here and pause in onPause, so no requests run while the fragment is
        // not in the foreground.
        Glide.with(mContext).resumeRequestsRecursive();

    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A null root means the layout's root layout attributes are not resolved against a parent.
        return inflater.inflate(R.layout.fragment_recyclermain, null);
    }

    @Override
    protected void initData() {
        super.initData();

        customerId = SPUtil.getUserId(mContext);
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recommendAdapter = new RecommendAdapter(R.layout.item_recyclermain, mList);

        // GAP_HANDLING_NONE stops the manager from moving items to close gaps on its own.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setAdapter(recommendAdapter);

        // Re-assign spans on scroll to avoid gaps in the staggered grid
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load starts before the refresh listeners are attached.
        getCommunityAll(1);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state so load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                getCommunityAll(1);
                // The request already uses the literal 1, so resetting page after the call does
                // not change it.
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From page 3 this requests page 4; if that fails, onError sees currentPage 4
                // equal to page 4 and sets page back to 3.
                page++;
                getCommunityAll(page);
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                // Hidden at once; the idle-state listener shows it again when the last row is
                // visible.
                iv_to_top.setVisibility(View.GONE);
            }
        });
        setRecyclerViewScrollListener(mRecyclerView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    private void getCommunityAll(final int currentPage) {
        // Shown for every request, including refresh and load-more, and dismissed by both
        // callbacks.
        showLoadingDialog("加载中···");

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", currentPage);
        params.put("size", 20);
        params.put("customerId", customerId);
        HttpClient.get("https://api.app-host.example/customerArticle/getCommunityAll", params, RecommendEntity.class, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity bean) {
                super.onSuccess(bean);
                dismissLoadingDialog();
                // onDestroy nulls refreshLayout, so a response arriving after destruction skips
                // the refresh layout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Page 1 replaces the list and later pages append: a refresh leaves 20 items, and
                // one load-more brings that to 40.
                if (currentPage == 1) {
                    mList.clear();
                }
                mList.addAll(bean.getData().getContent());
                recommendAdapter.setNewData(mList);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only a failed load-more that is still the latest request rolls page back; page-1
                // failures and older pages leave it unchanged.
                if (currentPage > 1 && currentPage == page) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    // Passing false ends the load-more animation as a failure.
                    refreshLayout.finishLoadMore(false);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Subscribe
    @Override
    public void onEvent(AnyEvent event) {
        // Codes other than 100 and 106 are ignored.
        switch (event.code) {

            case 100:
                // Show this fragment only if the event targets it
                if (RecommendFragment.class.getSimpleName().equals(event.bundle.getString("tag"))) {
                    if (getView() != null) {
                        getView().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getView() != null) {
                        getView().setVisibility(View.GONE);
                    }
                }
                break;

            case 106:
                // Reloads page 1, replacing the list, without touching the page field.
                getCommunityAll(1);
                break;

        }
    }

    /**
     * Acts only when scrolling stops, to decide whether the back-to-top button is visible.
     */
    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Other layout managers leave the button's visibility unchanged.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        final StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        // With 2 spans and 20 items, a column counts as at the end when its last
                        // visible position is 18 or more. The first column found at the end shows
                        // the button and ends the loop.
                        int spanCount = lm.getSpanCount();
                        int[] lastPositions = new int[spanCount];
                        lm.findLastVisibleItemPositions(lastPositions);
                        for (int pos : lastPositions
                                ) {
                            // Show the back-to-top button once the last row is visible
                            if (pos >= (lm.getItemCount() - spanCount)) {
                                iv_to_top.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                iv_to_top.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }
}
