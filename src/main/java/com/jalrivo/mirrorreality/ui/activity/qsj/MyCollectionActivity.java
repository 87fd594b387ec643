/*
 * Shows the signed-in user's collected notes in a two-column staggered grid with pull-to-refresh
 * and load-more paging. initData builds the list and its header, then getNote fetches pages of 20.
 * A refresh replaces the shared contentBeans list, load-more appends to it, and the page field
 * tracks the last page asked for. A tap opens a detail screen chosen by the item's file type, or
 * offers deletion when the item carries the deleted flag. The praise button and EventBus
 * UpdateEvents both change an item's praise state and count in place, and every handler and
 * callback reads or writes contentBeans by data position.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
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
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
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

public class MyCollectionActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private MyPublishAdapter mAdapter;
    private DeleteRecordDialog deleteDialog;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager manager;
    private String customerId;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView tvHead;
    /**
     * Backing list for the adapter. Every click handler and callback indexes it by the position
     * the adapter reports, so its order must match what is on screen.
     */
    private List<MyPublishEntity.DataBean.ContentBean> contentBeans = new ArrayList<>();
    /**
     * Last page requested by load-more. It starts at 1 because the first load and each refresh
     * fetch page 1.
     */
    private int page = 1;
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        setTitle("我的收藏");
        // The stored user id is sent as both customerId and otherCustomerId in every list request,
        // so the list holds the current user's own collection.
        customerId= SPUtil.getUserId(mContext);
        manager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter=new MyPublishAdapter(R.layout.item_hot_note,contentBeans);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);  //设置间距策略，防止滑动位置变换
        mRecyclerView.setLayoutManager(manager);
        // The header takes adapter position 0, so a data index n maps to adapter position n+1, as
        // used in goPraise.
        mAdapter.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Marks span assignments for recalculation each time scrolling starts or stops, so
                // items can be re-balanced between the two columns.
                manager.invalidateSpanAssignments();
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Loads page 1 in refresh mode, which clears the list and sets the header count.
        getNote(1, true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                // Paging restarts at 1, so the next load-more asks for page 2.
                page=1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent. onError moves it back if
                // this request fails.
                page++;
                getNote(page, false);
            }
        });
        setRecyclerViewScrollListener(mRecyclerView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    /**
     * Inflates the header with the RecyclerView's parent for layout parameters, without attaching
     * it, because addHeaderView attaches it.
     */
    private View getHeaderView(){
        View view=getLayoutInflater().inflate(R.layout.item_publish_header,
                (ViewGroup)mRecyclerView.getParent(),false);
        tvHead=view.findViewById(R.id.tv_head);
        return view;
    }

    /**
     * Requests one page of 20 items. isRefresh decides whether the result replaces or extends
     * contentBeans, and in both cases the adapter is given that same list object.
     */
    private void getNote(int page, boolean isRefresh){
        HttpParams params=AsyncHttpHelp.getHttpParams();
        params.put("page",page);
        params.put("size",20);
        params.put("customerId",customerId);
        params.put("otherCustomerId",customerId);
        HttpClient.get("https://api.example/mojing/collectList", params, MyPublishEntity.class,
                new JsonCallback<MyPublishEntity>() {
                    @Override
                    public void onSuccess(MyPublishEntity bean) {
                        super.onSuccess(bean);
                        // Exceptions while reading the response, such as a missing data object,
                        // are caught and printed so a malformed body does not crash the screen.
                        try {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                contentBeans.clear();
                                contentBeans.addAll(bean.getData().getContent());
                                mAdapter.setNewData(contentBeans);
                                // Any earlier empty state is cleared first and shown again only
                                // when the refreshed page has no items.
                                hideEmpty();
                                hideLoading();
                                if (contentBeans.size() == 0) {
                                    showEmpty("暂无内容",R.mipmap.ic_empty_collection);
                                } else {
                                    // The header uses the server's total rather than
                                    // contentBeans.size(), because only the loaded pages are in
                                    // the list. For example, a total of 45 shows 45 while page 1
                                    // holds 20.
                                    tvHead.setText("共收藏了"+bean.getData().getTotalSize()+"篇笔记");
                                }
                            } else {
                                // An empty page marks the end. The footer then stops offering
                                // load-more until a refresh calls resetNoMoreData.
                                if (bean.getData().getContent().size() > 0) {
                                    refreshLayout.finishLoadMore();
                                    contentBeans.addAll(bean.getData().getContent());
                                    mAdapter.setNewData(contentBeans);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A failed refresh falls back to the empty state.
                        if (isRefresh) {
                            showEmpty("暂无内容",R.mipmap.ic_empty_collection);
                        } else {
                            // The failed page is requested again by the next load more.
                            MyCollectionActivity.this.page--;
                        }
                        hideLoading();
                        // Both indicators are finished whichever kind of request failed.
                        // finishLoadMore(false) marks the load as unsuccessful.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Adds a second scroll listener. When scrolling stops on a staggered grid, it reads each
     * column's last visible position into an array sized by the span count.
     */
    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        int columnCount = lm.getSpanCount();
                        int[] positions = new int[columnCount];
                        lm.findLastVisibleItemPositions(positions);
                        for (int i = 0; i < positions.length; i++) {
                        }
                    }
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });

    }

    /**
     * Only the praise button is handled. position is a data index into contentBeans that does not
     * count the header.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.ll_praise:
                goPraise("1",position,contentBeans.get(position).getArticleId()+"");
                break;
        }
    }

    /**
     * Sends the praise toggle and, on code 0, flips the item's local praise flag and moves its
     * count by one instead of reloading. For example, a praised item with 12 praises becomes
     * unpraised with 11.
     */
    private void goPraise(String type,int position,String articleId) {
        // Reads the user id again from storage rather than using the customerId field.
        String customerId = SPUtil.getUserId(mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        if (contentBeans.get(position).isPraise()) {
                            contentBeans.get(position).setPraise(false);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() - 1);
                        } else {
                            contentBeans.get(position).setPraise(true);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() + 1);
                        }
                        // Adding 1 converts the data index to the adapter position, because the
                        // header holds position 0.
                        mAdapter.notifyItemChanged(position+1);
                    } else if (result.code == 100403) {
                        // Code 100403 sends the user to the login flow. Other non-zero codes leave
                        // the item unchanged.
                        AppTokenUpdateUtils.startToLogin();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to remove the item with type "2". On code 0 the entry is removed locally by
     * position; otherwise the server's message is shown.
     */
    private void deleteArticle(String articleId,int position){
        PXSJApi.cancelByDelete(customerId, articleId, "2", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is checked for null before the comparison, so a missing code is treated
                    // as failure rather than throwing while unboxing.
                    if (result.code!=null && result.code == 0) {
                        contentBeans.remove(position);
                        // Redraws the whole list, because the removal shifts the index of every
                        // later item.
                        mAdapter.notifyDataSetChanged();
                        T.showToastInGravity(mContext, Gravity.CENTER,"删除成功");
                    }else{
                        T.showToastInGravity(mContext, Gravity.CENTER,result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed shows the same failure toast as a network
                    // failure.
                    T.showToastInGravity(mContext, Gravity.CENTER,"删除失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    /**
     * Items flagged "1" in delFlag cannot be opened; tapping one offers to remove it instead.
     * Otherwise fileType picks the detail screen, and a type outside "0" to "4" does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!contentBeans.get(position).getDelFlag().equals("1")) {
            switch (contentBeans.get(position).getFileType()) {
                case "0":
                    //文本
                    Intent intent = new Intent(mContext, RecommendWebActivity.class);
                    // Text notes pass their content, title and current like and collect states
                    // straight to the web screen instead of having it load them by id.
                    intent.putExtra("content", contentBeans.get(position).getArticleContent());
                    intent.putExtra("title", contentBeans.get(position).getArticleTitle());
                    intent.putExtra("articleId", contentBeans.get(position).getArticleId() + "");
                    intent.putExtra("isLike", contentBeans.get(position).isPraise());
                    intent.putExtra("isCollect", contentBeans.get(position).isCollect());
                    startActivity(intent);
                    break;
                case "1":
                    //图文
                    Intent intent1 = new Intent(mContext, ArticleDetailActivity.class);
                    // Image-text notes pass the article id and the author's customer id as
                    // strings.
                    intent1.putExtra("articleId", String.valueOf(contentBeans.get(position).getArticleId()));
                    intent1.putExtra("customerFollowId", String.valueOf(contentBeans.get(position).getCustomerId()));
                    mContext.startActivity(intent1);
                    break;
                case "2":
                    //视频
                    VideoNoteActivity.start(mContext, contentBeans.get(position).getArticleId());
                    break;
                case "3":
                    // Types "3" and "4" use the same call shape: the fixed value 2, then the
                    // article id and author id as strings.
                    FashionCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()),
                            String.valueOf(contentBeans.get(position).getCustomerId()));
                    break;
                case "4":
                    BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()),
                            String.valueOf(contentBeans.get(position).getCustomerId()));
                    break;
            }
        } else {
            // The dialog is kept in a field so both button listeners can dismiss it.
            deleteDialog = new DeleteRecordDialog(mContext).builder()
                    .setView("确定删除这条内容吗", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the dialog opens. The delete uses it both
                            // to read the article id and to remove the list entry.
                            deleteArticle(contentBeans.get(position).getArticleId()+"",position);
                            deleteDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialog.show();
        }
    }

    /**
     * Entry point for other screens. It needs no extras because the user id is read from storage
     * in initData.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, MyCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is guarded because onStart runs each time the screen returns to the
        // foreground, while unregistering waits for onDestroy. EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each UpdateEvent. It applies the event's praise state to every
     * item with the same article id and moves the count by one: praise true adds 1, false
     * subtracts 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event){
        try {
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getArticleId() == event.getArticleId()) {
                    contentBeans.get(i).setPraise(event.isPraise());
                    contentBeans.get(i).setArticlePraise(event.isPraise()?contentBeans.get(i).getArticlePraise()+1:contentBeans.get(i).getArticlePraise()-1);
                }
            }
            // Passing the same list to setNewData redraws the whole grid after the loop.
            mAdapter.setNewData(contentBeans);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
