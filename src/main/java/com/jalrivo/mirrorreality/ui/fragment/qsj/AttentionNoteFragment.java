/*
 * Lists notes, fetched page by page for the stored user id, in a two-column staggered grid with
 * pull-to-refresh, load-more and a back-to-top button. initData wires the grid, adapter and
 * listeners and fetches page 1. getNote fills the shared hotNoteEntityList and keeps the page
 * counter and the refresh header and footer in step with each response. Tapping a note opens a
 * screen chosen by its file type, and the praise button toggles the like through the API. EventBus
 * events, received from onStart until onDestroy, update praise counts or show and hide the root
 * view.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.jalrivo.mirrorreality.adapter.qsj.AttentionNoteAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.AttentionNoteEvent;
import com.jalrivo.mirrorreality.interfaces.DailyEvent;
import com.jalrivo.mirrorreality.interfaces.HotNoteEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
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

public class AttentionNoteFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;
    private AttentionNoteAdapter mAdapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Backing list shared with mAdapter: refresh, load-more, praise toggles and the event handlers
     * all change this one object and then push it back to the adapter.
     */
    private List<HotNoteEntity.DataBean.ContentBean> hotNoteEntityList = new ArrayList<>();

    /**
     * Last page asked for. A refresh sets it to 1, and load-more raises it before each request and
     * lowers it again when that request fails.
     */
    private int page = 1;
    /**
     * Read from SPUtil once in initData and sent with every page request; goPraise reads its own
     * copy each time.
     */
    private String customerId;

    public static AttentionNoteFragment newInstance() {
        Bundle args = new Bundle();

        AttentionNoteFragment fragment = new AttentionNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_note;
    }

    @Override
    protected void initView() {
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
        // Image loading resumes with the fragment and is paused again in onPause, so Glide
        // requests wait while the fragment is paused.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the started state, and EventBus rejects a second
        // register of the same subscriber, so this check keeps repeat starts from failing; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean isFirstLoad() {
        return super.isFirstLoad();
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new AttentionNoteAdapter(R.layout.item_hot_note, hotNoteEntityList);
        // With GAP_HANDLING_NONE the manager does not rearrange items by itself, so the scroll
        // listener below calls invalidateSpanAssignments on every scroll-state change to let items
        // be placed into columns afresh.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Fetches only when the list is empty; the list lives on the fragment, so a later initData
        // on the same instance shows the rows it already holds without a request. This first load
        // passes isLoading true to show the full-screen loader, while pull-to-refresh relies on
        // its header.
        if (hotNoteEntityList.size() == 0) {
            getNote(1, true, true);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier empty load-more so the footer can
                // load again, then fetches page 1 as a refresh that replaces the list.
                refreshLayout.resetNoMoreData();
                getNote(1, true, false);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // With pages 1 and 2 loaded this asks for page 3, and a non-empty answer is
                // appended after the 40 rows already held.
                page++;
                getNote(page, false, false);
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first item without animation and hides the button until the scroll
                // listener finds a column at the bottom again.
                mRecyclerView.scrollToPosition(0);
                iv_to_top.setVisibility(View.GONE);
            }
        });
        // A second scroll listener alongside the one above; both receive every scroll-state
        // change.
        setRecyclerViewScrollListener(mRecyclerView);
    }

    /**
     * isRefresh chooses between replacing the list with the response and appending to it;
     * isLoading only decides whether the loader is shown first. Each call asks for 20 items of the
     * given page.
     */
    private void getNote(int page, boolean isRefresh, boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        final HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", customerId);
        HttpClient.get("https://api.notes.example/attentionList", params, HotNoteEntity.class, new JsonCallback<HotNoteEntity>() {
            @Override
            public void onSuccess(HotNoteEntity bean) {
                super.onSuccess(bean);
                try {
                    // A refresh replaces everything: page 1 results overwrite the list, any
                    // earlier empty view is removed, the first-load loader is closed, and the
                    // empty view returns only if page 1 held no rows.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        hotNoteEntityList.clear();
                        hotNoteEntityList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(hotNoteEntityList);
                        hideEmpty();
                        hideLoading();
                        if (hotNoteEntityList.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.icon_empty_attention);
                        }
                    } else {
                        // An empty page ends paging: the footer switches to its no-more-data state
                        // and stays there until a refresh calls resetNoMoreData.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            hotNoteEntityList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(hotNoteEntityList);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Reached on failures such as a null data or content value, or refreshLayout
                    // set to null by onDestroy before the response came back. Only a load-more
                    // gets its footer closed as failed here, and the page counter is left as it
                    // was.
                    e.printStackTrace();
                    if (!isRefresh && refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // Any error shows the empty view when no rows are listed.
                // finishLoadMore(false) marks the load as failed.
                if (hotNoteEntityList.size() == 0) {
                    showEmpty("暂无内容", R.mipmap.icon_empty_attention);
                }
                hideLoading();
                // Undoes the increment only if the counter still equals the page this request
                // asked for. A failed page 3 moves it from 3 to 2, but if a refresh has since
                // reset it to 1 it is left alone. Refresh failures never touch it.
                if (!isRefresh && AttentionNoteFragment.this.page == page) {
                    AttentionNoteFragment.this.page--;
                }
                // Header and footer are both closed whichever kind of request failed; the try
                // covers refreshLayout being null after onDestroy.
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                } catch (Exception e) {
                    e.printStackTrace();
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
        // After this, network callbacks that arrive late find refreshLayout null; the success and
        // error handlers either check for that or catch the resulting exception.
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posts the event. Only code 100
     * is handled: the root view is shown when the bundle's tag equals this class's simple name and
     * hidden for any other tag. Nothing happens while the view does not exist.
     */
    @Subscribe
    public void onEvent(AnyEvent anyEvent) {
        if (anyEvent.code == 100) {
            if (AttentionNoteFragment.class.getSimpleName().equals(anyEvent.bundle.getString("tag"))) {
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

    //获取recyclerView 位置并实现回顶部
    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops. A column counts as at the bottom when its
                // last visible position falls within the final spanCount items: with 2 columns and
                // 40 items, that is position 38 or later. The first column found at the bottom
                // shows the button and ends the loop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        int columnCount = lm.getSpanCount();
                        int[] positions = new int[columnCount];
                        lm.findLastVisibleItemPositions(positions);
                        // A column short of the bottom hides the button, but a later column can
                        // still show it; when no column qualifies, the button ends hidden.
                        for (int i = 0; i < positions.length; i++) {
                            if (positions[i] >= lm.getItemCount() - columnCount) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the praise area reacts; other child views of the item fall through the switch.
        switch (view.getId()) {
            case R.id.ll_praise:
                goPraise("1", position, "" + hotNoteEntityList.get(position).getArticleId());
                break;
        }
    }

    /**
     * The item is captured before the request, so the same object is updated even if positions
     * shift while the request is in flight. On code 0 its praise flag and count are flipped from
     * its current state, so a liked note with 12 praises becomes unliked with 11. DailyEvent and
     * HotNoteEvent then carry the new state to other lists, and code 100403 sends the user to
     * login.
     */
    private void goPraise(String like, final int position, final String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        final HotNoteEntity.DataBean.ContentBean item = hotNoteEntityList.get(position);
        PXSJApi.praiseOrNot(customerId, articleId, like, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    if (commonBean.code == 0) {
                        if (item.isPraise()) {
                            item.setPraise(false);
                            item.setArticlePraise(item.getArticlePraise() - 1);
                            // articleId was built from an int id, so parseInt turns it back into
                            // the same number.
                            EventBus.getDefault().post(new DailyEvent(false, Integer.parseInt(articleId)));
                            EventBus.getDefault().post(new HotNoteEvent(false, Integer.parseInt(articleId)));
                        } else {
                            item.setPraise(true);
                            item.setArticlePraise(item.getArticlePraise() + 1);
                            EventBus.getDefault().post(new DailyEvent(true, Integer.parseInt(articleId)));
                            EventBus.getDefault().post(new HotNoteEvent(true, Integer.parseInt(articleId)));

                        }
                        // Looked up again because a refresh or load-more while the request ran may
                        // have changed the list; indexOf gives -1 when no element equals the item,
                        // and then no row is redrawn.
                        int index = hotNoteEntityList.indexOf(item);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        }
                    } else if (commonBean.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from this block is only printed, and nothing is shown
                    // to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Maps the row's file type text "0" to "4" onto the same numbers and any other text to -1,
        // for which the click does nothing. Type 0 opens RecommendWebActivity with content, title
        // and the praise and collect flags, and 1 opens ArticleDetailActivity with the note's
        // customerId as customerFollowId. Type 2 opens the video note, and 3 and 4 open the
        // fashion and beauty check details.
        int fileType;
        switch (hotNoteEntityList.get(position).getFileType()) {
            case "0":
                fileType = 0;
                break;
            case "1":
                fileType = 1;
                break;
            case "2":
                fileType = 2;
                break;
            case "3":
                fileType = 3;
                break;
            case "4":
                fileType = 4;
                break;
            default:
                fileType = -1;
                break;
        }
        switch (fileType) {
            case 0:
                Intent in = new Intent(mContext, RecommendWebActivity.class);
                in.putExtra("content", hotNoteEntityList.get(position).getArticleContent());
                in.putExtra("title", hotNoteEntityList.get(position).getArticleTitle());
                in.putExtra("articleId", String.valueOf(hotNoteEntityList.get(position).getArticleId()));
                in.putExtra("isLike", hotNoteEntityList.get(position).isPraise() ? true : false);
                in.putExtra("isCollect", hotNoteEntityList.get(position).isCollect() ? true : false);
                startActivity(in);
                break;
            case 1:
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("articleId", "" + hotNoteEntityList.get(position).getArticleId());
                intent.putExtra("customerFollowId", String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                mContext.startActivity(intent);
                break;
            case 2:
                VideoNoteActivity.start(mContext, hotNoteEntityList.get(position).getArticleId());
                break;
            case 3:
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), hotNoteEntityList.get(position).getCustomerId());
                break;
            case 4:
                BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), hotNoteEntityList.get(position).getCustomerId());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ? hotNoteEntityList.get(i).getArticlePraise() + 1 : hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(AttentionNoteEvent event) {
        try {
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ? hotNoteEntityList.get(i).getArticlePraise() + 1 : hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
