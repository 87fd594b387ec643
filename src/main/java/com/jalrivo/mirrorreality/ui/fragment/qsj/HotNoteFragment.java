/*
 * Shows a two-column staggered feed of recommended notes, loaded in pages of 20, with
 * pull-to-refresh, load-more, a back-to-top button and praise toggling. initData wires the list,
 * adapter and listeners and starts the first request. getNote then replaces or appends to
 * hotNoteEntityList, the single list the adapter displays, and the page field tracks the last page
 * asked for. Tapping an item opens a detail screen chosen by its file type. Praise changes made
 * here are posted on EventBus, and UpdateEvent and HotNoteEvent posts are applied to matching
 * entries, so the fragment stays registered from onStart until onDestroy.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.HotNoteAdapter;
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

public class HotNoteFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private HotNoteAdapter mAdapter;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared by the adapter, paging, praise and event handlers. Refreshes clear and
     * refill it in place instead of replacing it, so every holder keeps working on the same
     * instance.
     */
    private List<HotNoteEntity.DataBean.ContentBean> hotNoteEntityList = new ArrayList<>();
    private StaggeredGridLayoutManager manager;
    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;
    /**
     * Read once in initData and sent with every feed request.
     */
    private String customerId;
    /**
     * Last page number requested. Load-more raises it before asking, a failed load-more lowers it
     * again, and a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Arguments are an empty Bundle; the fragment needs no parameters.
     */
    public static HotNoteFragment newInstance() {
        Bundle args = new Bundle();
        HotNoteFragment fragment = new HotNoteFragment();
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
    protected void onInvisible() {
        super.onInvisible();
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
    public void onPause() {
        super.onPause();
        // Hides the loading indicator so it is not left showing when the fragment pauses while a
        // request is still running.
        hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onStart runs each
        // time the fragment starts again, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        // Two vertical columns. With GAP_HANDLING_NONE the manager does not move items to close
        // gaps by itself, which is why the scroll listener below recomputes span assignments.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new HotNoteAdapter(R.layout.item_hot_note, hotNoteEntityList);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Makes the manager recompute which column each item goes in at every scroll-state
                // change, since its own gap handling is switched off.
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The initial load, with the loading indicator, runs only when the list is empty. If
        // initData runs again on an instance that already holds items, the existing data is shown
        // as it is.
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
                // Clears the no-more-data state left by an earlier empty load-more, so loading
                // more works again after this refresh.
                refreshLayout.resetNoMoreData();
                // Page 1 in replace mode without the loading indicator; page is reset just after,
                // before the reply arrives.
                getNote(1, true, false);
                page = 1;

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, with page 2 loaded this asks for page 3,
                // and onError sets page back to 2 if the call fails.
                page++;
                getNote(page, false, false);
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation and hides the button at once; the state listener shows
                // it again after a later scroll away from the top.
                mRecyclerView.scrollToPosition(0);
                iv_to_top.setVisibility(View.GONE);
            }
        });
        // A second scroll listener, which only controls the back-to-top button.
        setRecyclerViewScrollListener(mRecyclerView);


    }

    /**
     * 获取热门笔记
     */
    private void getNote(int pageNum, final boolean isRefresh, boolean showLoading) {
        // isRefresh chooses between replacing and appending in the callbacks. showLoading only
        // controls the indicator: the initial load passes true, while refresh and load-more pass
        // false.
        if (showLoading) {
            showLoading();
        }
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", pageNum);
        params.put("size", 20);
        params.put("customerId", customerId);
        HttpClient.get("https://ypjh.mirrorreality.net/mojing/recommendList", params, HotNoteEntity.class, new JsonCallback<HotNoteEntity>() {
            @Override
            public void onSuccess(HotNoteEntity bean) {
                super.onSuccess(bean);
                // Also catches failures such as a refreshLayout already nulled in onDestroy, or a
                // reply with no data or content. For load-more it then closes the footer as
                // failed.
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        // Clear and addAll keep the same list instance that the adapter and the
                        // other handlers share.
                        hotNoteEntityList.clear();
                        hotNoteEntityList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(hotNoteEntityList);
                        hideEmpty();
                        hideLoading();
                        // The empty placeholder appears only after a refresh that returns nothing.
                        // For example, zero items on page 1 shows the text with the empty-article
                        // icon.
                        if (hotNoteEntityList.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.ic_empty_article);
                        }
                    } else {

                        hideLoading();
                        // An empty page ends paging: the footer switches to no-more-data and stays
                        // that way until the next refresh calls resetNoMoreData.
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
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideEmpty();
                hideLoading();
                // Only a failed load-more moves the counter back, so the next pull asks for the
                // same page again; the page > 1 check keeps it from going below 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                try {
                    // Both refresh and load-more are closed whichever kind of request failed. The
                    // try covers a refreshLayout nulled in onDestroy.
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
        // Pairs with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (refreshLayout != null) {
            // Network replies that arrive after this find a null refreshLayout, which the try
            // blocks in getNote catch.
            refreshLayout = null;
        }
    }

    private View getHeaderView() {
        // Inflates the header against the RecyclerView's parent without attaching it, so its
        // layout params come from that parent.
        View view = getLayoutInflater().inflate(R.layout.item_hot_note_header, (ViewGroup) mRecyclerView.getParent(), false);
        return view;
    }

    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // canScrollVertically(-1) is true while the list can still move up, meaning it is
                // not at the top. It is checked only when the scroll state changes, not on every
                // scrolled pixel.
                if (recyclerView.canScrollVertically(-1) == true) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only the praise control is handled, and it always sends type "1" with the entry's
        // article id.
        if (view.getId() == R.id.ll_praise) {
            goPraise("1", position, "" + hotNoteEntityList.get(position).getArticleId());
        }
    }

    private void goPraise(String type, final int position, final String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        // The entry object is captured before the request, so the reply updates that entry even if
        // the list has changed by then. The local customerId is a fresh read that hides the field.
        final HotNoteEntity.DataBean.ContentBean item = hotNoteEntityList.get(position);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        // On code 0 the local state flips. For example, a praised entry with 10
                        // praises becomes unpraised with 9, and DailyEvent and AttentionNoteEvent
                        // are both posted with false. Praising posts only AttentionNoteEvent.
                        if (item.isPraise() == true) {
                            //点赞转取消
                            item.setPraise(false);
                            item.setArticlePraise(item.getArticlePraise() - 1);
                            EventBus.getDefault().post(new DailyEvent(false, Integer.parseInt(articleId)));
                            EventBus.getDefault().post(new AttentionNoteEvent(false, Integer.parseInt(articleId)));

                        } else {
                            //取消转点赞
                            item.setPraise(true);
                            item.setArticlePraise(item.getArticlePraise() + 1);
                            EventBus.getDefault().post(new AttentionNoteEvent(true, Integer.parseInt(articleId)));

                        }
                        // The index is looked up again because a refresh may have replaced the
                        // entries. If the entry is gone, indexOf gives -1 and no row is redrawn.
                        int index = hotNoteEntityList.indexOf(item);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        }

                    } else if (result.code == 100403) {
                        // Code 100403 sends the user to log in; any other non-zero code changes
                        // nothing.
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
        //文章类型 0 挑剔眼 1.文章 2.视频 3.时尚检查 4.美妆检查
        int fileType = -1;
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
        }
        switch (fileType) {
            case 0:
                // Type 0 opens the web view with the title, the article id as a string, and the
                // praise and collect flags.
                Intent intent = new Intent(mContext, RecommendWebActivity.class);
                intent.putExtra("title", hotNoteEntityList.get(position).getArticleTitle());
                intent.putExtra("articleId", String.valueOf(hotNoteEntityList.get(position).getArticleId()));
                intent.putExtra("isLike", hotNoteEntityList.get(position).isPraise());
                intent.putExtra("isCollect", hotNoteEntityList.get(position).isCollect());
                startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(mContext, ArticleDetailActivity.class);
                intent2.putExtra("articleId", hotNoteEntityList.get(position).getArticleId() + "");
                // Type 1 opens the article detail with the id as a string and the author's
                // customer id.
                intent2.putExtra("customerFollowId", hotNoteEntityList.get(position).getCustomerId());//发布人ID
                mContext.startActivity(intent2);
                break;
            case 2:
                VideoNoteActivity.start(mContext,hotNoteEntityList.get(position).getArticleId());
                break;
            case 3:
                // Types 3 and 4 pass 2 as the second argument, along with the article id as a
                // string and the author's customer id.
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()),
                        hotNoteEntityList.get(position).getCustomerId());
                break;
            case 4:
                BeautyCheckDetailActivity.start(mContext, 2,
                        String.valueOf(hotNoteEntityList.get(position).getArticleId()), hotNoteEntityList.get(position).getCustomerId());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            // Every entry whose article id matches takes the event's praise flag, and its count
            // moves by one in that direction. setNewData then redraws the list.
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ?
                            hotNoteEntityList.get(i).getArticlePraise() + 1 :
                            hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(HotNoteEvent event) {
        try {
            // Same update as for UpdateEvent, applied for HotNoteEvent posts.
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ?
                            hotNoteEntityList.get(i).getArticlePraise() + 1 :
                            hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void postUpdataEvent() {
        // Posts an AnyEvent with code 101 and an empty Bundle attached.
        AnyEvent event = new AnyEvent(101);
        Bundle bundle = new Bundle();
        event.bundle = bundle;
        EventBus.getDefault().post(event);
    }
}
