/*
 * Shows the current user's liked notes in a two-column staggered grid with pull-to-refresh and
 * load-more. initData wires the list, header and listeners and issues the first request; getNote
 * fetches one page of 20 and either replaces or extends contentBeans, the single list the adapter
 * also displays. Tapping an item either opens a delete dialog or routes to a detail screen by file
 * type, and the praise button toggles a like on the server and then patches the local item. Praise
 * changes made elsewhere arrive as UpdateEvents over EventBus, registered from onStart to
 * onDestroy, and are applied to matching items.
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
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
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

public class MyLikeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyPublishAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; fetches, deletes and praise updates change it in place
     * and then notify the adapter, and click positions index straight into it.
     */
    private List<MyPublishEntity.DataBean.ContentBean> contentBeans = new ArrayList<>();
    private StaggeredGridLayoutManager manager;

    private String customerId;
    /**
     * Last requested page, starting at 1; refresh resets it to 1 and load-more raises it, so after
     * two successful load-mores it is 3.
     */
    private int page = 1;
    /**
     * Kept in a field because the dialog's own button listeners have to dismiss it after it has
     * been built.
     */
    private DeleteRecordDialog deleteDialog;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // 在setContentView之前调用此方法
        ImmersionBar.with(this)
                .statusBarDarkFont(true)    // 状态栏字体深色显示
                .init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyLikeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initData() {
        setTitle("我的喜欢");
        // Read once here; getNote sends it as both customerId and otherCustomerId.
        customerId = SPUtil.getUserId(mContext);

        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new MyPublishAdapter(R.layout.item_hot_note, contentBeans);

        // With gap handling turned off the grid does not move items on its own; the scroll
        // listener below clears span assignments instead.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(manager);
        // The header is added before the adapter is set and before getNote runs, so tvHead exists
        // by the time a refresh response writes the total into it; it also shifts every data row
        // down by one adapter position.
        mAdapter.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clearing span assignments on each scroll state change lets the two columns be
                // reassigned, so items of uneven height are laid out again.
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first load runs as a refresh, so it clears contentBeans and chooses between the
        // empty state and the header count.
        getNote(1, true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data state lets load-more work again after an earlier empty
                // page had switched it off.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                // getNote was already given 1 directly, so only the next load-more depends on this
                // reset, which then asks for page 2.
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent and comes back down if
                // that request fails.
                page++;
                getNote(page, false);
            }
        });

        setRecyclerViewScrollListener(mRecyclerView);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Image requests, including those of child requests, restart when the screen comes back;
        // onPause stops them while it is in the background.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    private TextView tvHead;

    /**
     * Inflates the header against the RecyclerView's parent without attaching it, so its layout
     * params resolve while the adapter takes ownership; the header's TextView is kept for the
     * liked-count text.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.item_publish_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        tvHead = view.findViewById(R.id.tv_head);

        return view;
    }

    /**
     * Requests one page of 20 liked notes. With isRefresh the list is replaced and the empty state
     * or header count is updated; otherwise a non-empty page is appended, and an empty page marks
     * the end so load-more stays off until the next refresh.
     */
    private void getNote(int page, final boolean isRefresh) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("otherCustomerId", customerId);
        HttpClient.get("https://app-host.example/mojing/likeList", params, MyPublishEntity.class, new JsonCallback<MyPublishEntity>() {
            @Override
            public void onSuccess(MyPublishEntity bean) {
                super.onSuccess(bean);

                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        contentBeans.clear();
                        contentBeans.addAll(bean.getData().getContent());
                        mAdapter.setNewData(contentBeans);

                        // Both overlays are cleared first so that the empty view appears only when
                        // this page came back empty.
                        hideEmpty();
                        hideLoading();
                        if (contentBeans.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.ic_empty_like);
                        } else {
                            // For example, a totalSize of 35 gives the header text 共点赞了35篇笔记.
                            tvHead.setText("共点赞了" + bean.getData().getTotalSize() + "篇笔记");
                        }

                    } else {
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            contentBeans.addAll(bean.getData().getContent());
                            mAdapter.setNewData(contentBeans);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                // On a refresh failure the empty state is shown; on any failure both refresh
                // indicators are stopped. Load-more is marked as failed and its page is handed back.
                if (isRefresh) {
                    showEmpty("暂无内容", R.mipmap.ic_empty_collection);
                } else {
                    // Qualified with MyLikeActivity.this because the parameter page hides the
                    // field inside getNote.
                    MyLikeActivity.this.page--;
                }
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void onStart() {
        //执行onStart
        super.onStart();
        //判断是否已经注册
        if(!EventBus.getDefault().isRegistered(this)){
            //注册
            EventBus.getDefault().register(this);
        }
    }

    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后可见的ItemPosition
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int columnCount = staggeredLayoutManager.getSpanCount();
                        int[] lastVisiblePositions = new int[columnCount];
                        staggeredLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);

                        for (int i = 0; i < lastVisiblePositions.length; i++) {
                        }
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
        // Only the praise button is handled; taps on other child views fall through.
        switch (view.getId()) {
            case R.id.ll_praise:
                // The adapter reports data positions without the header, so the position indexes
                // contentBeans directly; type "1" is sent for every toggle.
                goPraise("1", position, contentBeans.get(position).getArticleId() + "");
                break;
        }
    }

    /**
     * Sends the like toggle for one article and, on code 0, flips the local flag and count without
     * refetching: a praised item with 5 likes becomes unpraised with 4. Code 100403 closes every
     * activity and opens the login screen; other codes change nothing.
     */
    private void goPraise(String type, final int position, String articleId) {

        String customerId = SPUtil.getUserId(mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    CommonBean result = JsonCommon.paseCommonBean(response);
                    if (result.code == 0) {
                        if (contentBeans.get(position).isPraise()) {
                            contentBeans.get(position).setPraise(false);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() - 1);
                        } else {
                            contentBeans.get(position).setPraise(true);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() + 1);
                        }
                        // One is added because the header view takes adapter position 0, so data
                        // row 3 is adapter row 4.
                        mAdapter.notifyItemChanged(position + 1);
                    } else if (result.code == 100403) {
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
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Items whose delFlag is "1" offer deletion instead of opening; the others are routed by
        // fileType, and a type other than "0" to "4" does nothing.
        if (contentBeans.get(position).getDelFlag().equals("1")) {
            deleteDialog = new DeleteRecordDialog(mContext).builder()
                    .setView("确定删除这条内容吗", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when the item was tapped, before the
                            // dialog was shown.
                            deleteArticle(contentBeans.get(position).getArticleId() + "", position);
                            deleteDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialog.show();
        } else {
            switch (contentBeans.get(position).getFileType()) {
                case "0":
                    Intent intent = new Intent(mContext, RecommendWebActivity.class);
                    intent.putExtra("content", contentBeans.get(position).getArticleContent());
                    intent.putExtra("title", contentBeans.get(position).getArticleTitle());
                    intent.putExtra("articleId", String.valueOf(contentBeans.get(position).getArticleId()));
                    intent.putExtra("isLike", contentBeans.get(position).isPraise());
                    intent.putExtra("isCollect", contentBeans.get(position).isCollect());
                    startActivity(intent);
                    break;
                case "1":
                    Intent intent1 = new Intent(mContext, ArticleDetailActivity.class);
                    intent1.putExtra("articleId", String.valueOf(contentBeans.get(position).getArticleId()));
                    intent1.putExtra("customerFollowId", String.valueOf(contentBeans.get(position).getCustomerId()));
                    mContext.startActivity(intent1);
                    break;
                case "2":
                    VideoNoteActivity.start(mContext,contentBeans.get(position).getArticleId());
                    break;
                case "3":
                    FashionCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()), String.valueOf(contentBeans.get(position).getCustomerId()));
                    break;
                case "4":
                    BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()), String.valueOf(contentBeans.get(position).getCustomerId()));
                    break;
            }
        }
    }

    /**
     * Sends customerId, the article id and type "1" to cancelByDelete. Code 0 drops the item from
     * contentBeans, any other code shows the server message, and a parse exception or network
     * failure shows a failure toast.
     */
    private void deleteArticle(String articleId, final int position) {

        PXSJApi.cancelByDelete(customerId, articleId, "1", new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    CommonBean result = JsonCommon.paseCommonBean(response);

                    // code is compared only when it is non-null, so a response without a code goes
                    // to the message branch.
                    if (result.code != null && result.code.intValue() == 0) {
                        contentBeans.remove(position);
                        // Every later row moves up by one after the removal, so the whole list is
                        // redrawn.
                        mAdapter.notifyDataSetChanged();
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        //执行onDestroy
        super.onDestroy();
        //判断是否已经注册
        if(EventBus.getDefault().isRegistered(this)){
            //取消注册
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so it may touch the adapter directly. Each item with the event's
     * article id takes the event's praise flag and has its count moved by one, up when praised and
     * down otherwise; a count of 7 becomes 8 on a praise event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //此处设置线程模式
    public void change(UpdateEvent event) {
        try {
            //遍历全部数据，更新对应文章的点赞状态
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getArticleId() == event.getArticleId()) {
                    //获取这条状态数据更新
                    contentBeans.get(i).setPraise(event.isPraise());
                    contentBeans.get(i).setArticlePraise(event.isPraise() ? contentBeans.get(i).getArticlePraise() + 1 : contentBeans.get(i).getArticlePraise() - 1);
                }
            }

            // setNewData gets the same list instance, which makes the adapter redraw all rows with
            // the updated counts.
            mAdapter.setNewData(contentBeans);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
