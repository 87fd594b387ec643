/*
 * Shows the paged list of content that a given customer has liked, in a two-column staggered grid,
 * as the signed-in user sees it. initData reads the viewer id from preferences and the profile id
 * from the arguments set by newInstance, wires up the adapter and refresh layout, and loads page
 * 1. Pull-to-refresh and load-more then call getNote, whose callback replaces or extends
 * hotNoteEntityList, the one list shared with the adapter. Item taps open a detail screen chosen
 * by file type, or a delete dialog for flagged entries, while praise taps and UpdateEvent posts
 * change praise state in that same list.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.MyPublishAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.MyPublishEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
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

public class CustomerLikeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private MyPublishAdapter mAdapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Backing list handed to the adapter; loads, praise toggles, deletes and event updates all
     * change this same instance and then notify the adapter.
     */
    private List<MyPublishEntity.DataBean.ContentBean> hotNoteEntityList = new ArrayList<>();
    /**
     * Id of the signed-in user, read from preferences and sent with list, praise and delete
     * requests.
     */
    private String customerId;
    /**
     * Id of the customer whose likes are listed, taken from the "customer_id" argument.
     */
    private String otherCustomerId;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page requested; load-more raises it before the request and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    private boolean isMoreData = true;

    /**
     * Stores the id under "customer_id", the key initData reads from the arguments.
     */
    public static CustomerLikeFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        CustomerLikeFragment fragment = new CustomerLikeFragment();
        args.putString("customer_id", customerId);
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
        // Resumes the Glide loads paused in onPause, including those of child fragments.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the container's layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_customer_publish, null);
    }

    @Override
    protected void initData() {
        super.initData();
        customerId = SPUtil.getUserId(mContext);
        otherCustomerId = getArguments().getString("customer_id");
        // Two vertical columns; with GAP_HANDLING_NONE the manager does not close gaps between
        // items by itself, so the scroll listener below calls invalidateSpanAssignments on each
        // scroll state change to redo span placement.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new MyPublishAdapter(R.layout.item_hot_note, hotNoteEntityList);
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
        // The first load asks for page 1 as a refresh, which replaces the list and shows the empty
        // state if nothing comes back.
        getNote(1, true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data footer left by an earlier empty load-more so paging can
                // resume; getNote receives 1 directly, and page is reset so the next load-more
                // asks for page 2.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request: after pages 1 and 2 this asks for 3, and if that call
                // fails onError puts page back to 2, so the next pull asks for 3 again.
                page++;
                getNote(page, false);

            }

        });
        setRecyclerViewScrollListener(mRecyclerView);
    }

    /**
     * The page parameter hides the field of the same name, which is why onError writes
     * CustomerLikeFragment.this.page.
     */
    private void getNote(int page, boolean isRefresh) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        // Asks for 20 items per page for the pair of viewer and profile ids.
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);

        HttpClient.get("https://api.example/api/likeList", params, MyPublishEntity.class, new JsonCallback<MyPublishEntity>() {
            @Override
            public void onSuccess(MyPublishEntity bean) {
                super.onSuccess(bean);
                // Any exception while reading the response, such as missing data or content, is
                // printed, and a load-more is finished as failed.
                try {
                    // A refresh replaces the whole list: after three loaded pages of 20, a refresh
                    // drops those 60 items and keeps only the new page.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        hotNoteEntityList.clear();
                        hotNoteEntityList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(hotNoteEntityList);
                        hideEmpty();
                        hideLoading();
                        // The empty state is shown only when the refreshed page has no items.
                        if (hotNoteEntityList.size() == 0) {
                            showEmpty("暂无内容，快去点赞你喜欢的内容吧！", R.mipmap.ic_empty_like);
                        }
                    } else {
                        // A page with items is appended; an empty page marks the end, so the
                        // footer stops offering load-more until a refresh resets it.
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
                    // The null check covers a response that arrives after onDestroy has cleared
                    // refreshLayout.
                    if (!isRefresh && refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Undoes the increment made in onLoadMore, so the same page is requested next
                // time.
                if (!isRefresh) {
                    CustomerLikeFragment.this.page--;
                }
                hideEmpty();
                hideLoading();
                // Once onDestroy has cleared refreshLayout, the callback stops after hiding the
                // indicators.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the default EventBus so onEvent and change get no more posts; refreshLayout is
        // cleared so late HTTP callbacks take their null checks.
        EventBus.getDefault().unregister(this);
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        // Code 100 carries a "tag" in its bundle naming the fragment to show: this fragment's root
        // becomes visible when the tag equals its simple class name and gone for any other tag,
        // and getView is null when no view exists.
        if (event.code == 100) {
            if (CustomerLikeFragment.class.getSimpleName().equals(event.bundle.getString("tag"))) {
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

    /**
     * RecyclerView的滚动监听
     */
    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //通过LayoutManager找到当前显示的最后的item的position
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        int columnCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        int[] lastPositions = new int[columnCount];

                        //因为瀑布流布局分为多列,
                        // 所以这里需要查找每一列最后显示的条目的位置
                        lm.findLastVisibleItemPositions(lastPositions);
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
        int id = view.getId();
        // Only the praise button is handled; it sends type "1" with the item's article id.
        if (id == R.id.ll_praise) {
            goPraise("1", position, "" + hotNoteEntityList.get(position).getArticleId());
        }
    }

    private void goPraise(final String type, final int position, final String articleId) {
        // The item itself is captured, not just its position, because the list may be refreshed or
        // shortened before the response; indexOf then finds where it sits now, or skips the redraw
        // if it is gone.
        final MyPublishEntity.DataBean.ContentBean item = hotNoteEntityList.get(position);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean result = null;
                try {
                    result = JsonCommon.paseCommonBean(t);
                    // Code 0 flips the local state: an item not praised with 5 praises becomes
                    // praised with 6, and a second success turns it back to 5.
                    if (result.code == 0) {
                        if (item.isPraise()) {
                            item.setPraise(false);
                            item.setArticlePraise(item.getArticlePraise() - 1);
                        } else {
                            item.setPraise(true);
                            item.setArticlePraise(item.getArticlePraise() + 1);
                        }
                        int index = hotNoteEntityList.indexOf(item);
                        if (index >= 0) {
                            // Redraws only that cell, passing ITEM_0_PAYLOAD as the change
                            // payload.
                            mAdapter.notifyItemChanged(index, MyPublishAdapter.ITEM_0_PAYLOAD);
                        }
                    } else if (result.code == 100403) {
                        /**
                         * 退出登录
                         */
                        AppManager.getAppManager().finishAllActivity();
                        // Code 100403 closes every activity and then opens the login screen.
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private DeleteRecordDialog deleteDialog;

    private void deleteArticle(String id, int position) {
        // Sends the article id with type "1"; on success removes the row at the position captured
        // when the dialog was built.
        PXSJApi.cancelByDelete(customerId, id, "1", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // A null code counts as failure, and the server's message is shown.
                    if (commonBean.code != null && commonBean.code == 0) {
                        hotNoteEntityList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure shows the same toast as a parse failure.
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries whose delFlag is "1" are not opened; a tap offers deletion instead and then
        // returns.
        if (hotNoteEntityList.get(position).getDelFlag() != null && hotNoteEntityList.get(position).getDelFlag().equals("1")) {
            deleteDialog = new DeleteRecordDialog(mContext).builder().setView("确定删除这条内容吗", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteArticle("" + hotNoteEntityList.get(position).getArticleId(), position);
                    deleteDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
            return;
        }
        // Maps the string file type to 0 through 4; any other value leaves -1, which matches no
        // case below, so the tap does nothing.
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
                break;
        }
        switch (fileType) {
            case 0://推荐
                // Type 0 opens a web screen with the content, title and id, plus the item's
                // current praise and collect flags.
                Intent intent = new Intent(mContext, RecommendWebActivity.class);
                intent.putExtra("content", hotNoteEntityList.get(position).getArticleContent());
                intent.putExtra("title", hotNoteEntityList.get(position).getArticleTitle());
                intent.putExtra("articleId", String.valueOf(hotNoteEntityList.get(position).getArticleId()));
                intent.putExtra("isLike", hotNoteEntityList.get(position).isPraise());
                intent.putExtra("isCollect", hotNoteEntityList.get(position).isCollect());
                startActivity(intent);
                break;
            case 1://文章
                // Type 1 passes the item's customer id as customerFollowId alongside the article
                // id.
                intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("articleId", hotNoteEntityList.get(position).getArticleId() + "");
                intent.putExtra("customerFollowId", String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                mContext.startActivity(intent);
                break;
            case 2://视频
                VideoNoteActivity.start(mContext, hotNoteEntityList.get(position).getArticleId());
                break;
            case 3://服饰
                // Types 3 and 4 open the fashion and beauty detail screens with the constant 2 and
                // the article and customer ids as strings.
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                break;
            case 4://美妆
                BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), String.valueOf(hotNoteEntityList.get(position).getCustomerId()));
                break;
        }
    }

    /**
     * Delivered on the main thread because it changes the list and the adapter; each item whose
     * article id matches takes the event's praise flag, and its count goes up one when praised and
     * down one otherwise, so 7 becomes 8 or 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ? hotNoteEntityList.get(i).getArticlePraise() + 1 : hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            // Rebinds the whole list even when no item matched.
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
