/*
 * Shows a paged list of transformation articles fetched over HTTP, with pull-to-refresh,
 * load-more, a back-to-top button and praise toggling. initData wires the views and starts the
 * first load. getNote either replaces or appends to hotNoteEntityList, the one list that the
 * adapter, the click handlers, goPraise and change all read by index. The page field keeps
 * load-more requests in step with the server's paging. EventBus registration in onStart and
 * removal in onDestroy let change() apply praise updates posted elsewhere, on the main thread.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TransformationAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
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

public class TransformationFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;
    private TransformationAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * The same list instance is handed to the adapter and to every setNewData call, and adapter
     * click positions are used directly as indexes into it.
     */
    private List<HotNoteEntity.DataBean.ContentBean> hotNoteEntityList = new ArrayList<>();
    /**
     * Read once in initData and sent with every list request; goPraise reads its own value again
     * instead of using this one.
     */
    private String customerId;
    /**
     * Page number of the last list request. Load-more increments it before asking, and onError
     * steps it back on a failed load-more so the next attempt asks for the same page: a failing
     * request for page 3 leaves 2, and the retry requests 3 again.
     */
    private int page = 1;

    public static TransformationFragment newInstance() {
        Bundle args = new Bundle();
        TransformationFragment fragment = new TransformationFragment();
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
        // Clears any loading indicator that getNote showed if the fragment is paused before the
        // response arrives.
        hideLoading();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, and EventBus throws when the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        manager = new LinearLayoutManager(mContext);
        mAdapter = new TransformationAdapter(R.layout.item_transformation, hotNoteEntityList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The initial load runs only when no items are held yet; it is a refresh with the loading
        // indicator shown.
        if(hotNoteEntityList.size()==0){
            getNote(1,true,true);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears an earlier "no more data" state so load-more works again after a refresh,
                // and the page is set back to 1 so the next load-more asks for page 2.
                refreshLayout.resetNoMoreData();
                getNote(1,true,false);
               page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onError undoes this if the request fails.
                page++;
                getNote(page,false,false);
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is at its top after this jump, so the button is hidden straight away
                // rather than waiting for a scroll event.
                mRecyclerView.scrollToPosition(0);
                iv_to_top.setVisibility(View.GONE);
            }
        });
        setRecyclerViewScrollListener(mRecyclerView);
    }

    /**
     * Requests 20 items of the given page. isRefresh decides whether the result replaces the list
     * or is appended to it; showLoading is passed as true only for the initial load from initData.
     */
    private void getNote(int pageNo ,boolean isRefresh,boolean showLoading){
        if(showLoading){
            showLoading();
        }
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", pageNo);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("recommendId", 49);
        HttpClient.get("https://app-server.example/customerArticle/getTransformationRecommend", params, HotNoteEntity.class, new JsonCallback<HotNoteEntity>() {

                    @Override
                    public void onSuccess(HotNoteEntity bean) {
                        super.onSuccess(bean);
                        try {
                            // Refresh path: the list is cleared and refilled, the adapter is
                            // reset, and an empty result shows the empty placeholder.
                            if(isRefresh){
                                refreshLayout.finishRefresh();
                                hotNoteEntityList.clear();
                                hotNoteEntityList.addAll(bean.getData().getContent());
                                mAdapter.setNewData(hotNoteEntityList);
                                hideEmpty();
                                hideLoading();
                                if(hotNoteEntityList.size()==0){
                                    showEmpty("暂无内容",R.mipmap.ic_empty_article);
                                }
                            }else {
                                hideLoading();
                                // Load-more path: an empty page marks the end of the data, which
                                // stops further load-more until a refresh calls resetNoMoreData.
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
                            // When a load-more response can't be applied, the footer is told the
                            // load failed so it stops waiting; the null check covers a response
                            // that arrives after onDestroy.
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
                            // Only load-more advanced the page, so only a failed load-more steps
                            // it back.
                            if (!isRefresh) {
                                page--;
                            }
                            try {
                                // Both indicators are closed because either may be active. The try
                                // also absorbs the exception thrown when onDestroy has already
                                // nulled refreshLayout.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore(false);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }
                }

        );
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so change() is no longer delivered to this
        // fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (refreshLayout != null) {
            // Dropping the reference means later network callbacks see null here, which the checks
            // and try blocks in getNote handle.
            refreshLayout = null;
        }
    }

    private View getHeaderView() {
        // The parent is passed only so the header gets matching layout parameters; false keeps it
        // from being attached to that parent.
        View headerView = getLayoutInflater().inflate(R.layout.item_hot_note_header, (ViewGroup) mRecyclerView.getParent(), false);
        return headerView;
    }

    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(-1) is true while there is content above the viewport. The
                // check runs only when the scroll state changes, so the button appears or hides as
                // a scroll starts or settles.
                if (recyclerView.canScrollVertically(-1)) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on which child view inside the item row was tapped; other child ids are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_customer:
                PersonPublishAndCollectionActivity.start(mContext, hotNoteEntityList.get(position).getCustomerId(), hotNoteEntityList.get(position).getFocusOrNot());
                break;
            case R.id.ll_praise:
                // Type "1" goes to the praise API unchanged, and the article id is turned into a
                // string by concatenation.
                goPraise("1", position, "" + hotNoteEntityList.get(position).getArticleId());
                break;
        }
    }


    private void goPraise(String type, final int position, String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        // The item is captured before the request, so the response updates that object even if a
        // refresh has reordered or replaced the list in the meantime.
        final HotNoteEntity.DataBean.ContentBean item = hotNoteEntityList.get(position);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Code 0 toggles the local praise state and moves the count by one: a praised
                    // item with 12 praises becomes unpraised with 11.
                    if (result.code == 0) {
                        if (item.isPraise()) {
                            item.setPraise(false);
                            item.setArticlePraise(item.getArticlePraise() - 1);
                        } else {
                            item.setPraise(true);
                            item.setArticlePraise(item.getArticlePraise() + 1);
                        }
                        postUpdataEvent();
                        // The position is looked up again rather than reusing the tapped position,
                        // because the list may have changed. If the item is no longer in the list,
                        // indexOf returns -1 and no row is refreshed.
                        int index = hotNoteEntityList.indexOf(item);
                        if (index >= 0) {
                            mAdapter.notifyItemChanged(index);
                        }
                    } else if (result.code == 100403) {
                        // Session no longer valid: close everything and go back to login
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's fileType string picks the detail screen: "0" web page, "1" article, "2"
        // video, "3" fashion check, "4" beauty check. Any other value does nothing.
        switch (hotNoteEntityList.get(position).getFileType()) {
            case "0":
                Intent intent = new Intent(mContext, RecommendWebActivity.class);
                intent.putExtra("title", hotNoteEntityList.get(position).getArticleTitle());
                intent.putExtra("articleId", String.valueOf(hotNoteEntityList.get(position).getArticleId()));
                // The web screen receives the current praise and collect flags, so it opens with
                // the same state the list shows.
                intent.putExtra("isLike", hotNoteEntityList.get(position).isPraise());
                intent.putExtra("isCollect", hotNoteEntityList.get(position).isCollect());
                startActivity(intent);
                break;
            case "1":
                Intent intent2 = new Intent(mContext, ArticleDetailActivity.class);
                intent2.putExtra("articleId", "" + hotNoteEntityList.get(position).getArticleId());
                intent2.putExtra("customerFollowId", hotNoteEntityList.get(position).getCustomerId());
                mContext.startActivity(intent2);
                break;
            case "2":
                VideoNoteActivity.start(mContext, hotNoteEntityList.get(position).getArticleId());
                break;
            case "3":
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), hotNoteEntityList.get(position).getCustomerId());
                break;
            case "4":
                BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(hotNoteEntityList.get(position).getArticleId()), hotNoteEntityList.get(position).getCustomerId());
                break;
        }
    }


    /**
     * Delivered on the main thread, so the list and adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            for (int i = 0; i < hotNoteEntityList.size(); i++) {
                // Every item with the event's article id takes the event's praise flag, and its
                // count moves one step in that direction: an event with praise true turns a count
                // of 7 into 8.
                if (hotNoteEntityList.get(i).getArticleId() == event.getArticleId()) {
                    hotNoteEntityList.get(i).setPraise(event.isPraise());
                    hotNoteEntityList.get(i).setArticlePraise(event.isPraise() ? hotNoteEntityList.get(i).getArticlePraise() + 1 : hotNoteEntityList.get(i).getArticlePraise() - 1);
                }
            }
            // The adapter is reset with the same list so all changed rows redraw, even when no
            // article matched.
            mAdapter.setNewData(hotNoteEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postUpdataEvent() {
        // Carries event code 101 with an empty bundle; subscribers get no article id or praise
        // state from it.
        AnyEvent event = new AnyEvent(101);
        Bundle bundle = new Bundle();
        event.bundle = bundle;
        EventBus.getDefault().post(event);
    }


}
