/*
 * Shows one customer's posts, or the posts they liked when the type argument is 1, as a paged list
 * with pull-to-refresh and load-more. newInstance stores the customer id and type as arguments.
 * initData reads them, wires the adapter and loads page 1. getNote fetches pages of 20 and either
 * replaces or appends to contentBeans, the list the adapter renders. A row tap opens the post
 * detail, and the row's child buttons like, share, open the author's page, or open a more-actions
 * popup that leads to report, pin, unpin, share and delete requests. An AnyEvent with code 106
 * resets paging and reloads page 1.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.widget.FashionTopicListMorePopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicReportPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewMyPublishAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.MyPublishBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.ScreenShotUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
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

public class CustomerPublishFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        FashionTopicListMorePopup.OnMorePopupClickFinishListener {

    /**
     * Assigned by the generated view injector before initData uses it, and set back to null by the
     * injector's reset.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept as a field so the share handlers can look up a row's on-screen view by adapter position
     * and capture it as the share image.
     */
    private LinearLayoutManager linearLayoutManager;


    /**
     * Rebuilt on every more-button click; the five option rows below are looked up in its menu
     * view and re-bound each time.
     */
    private TopicReportPopup topicReportPopup;
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    private RelativeLayout rl_cancelOther;
    /**
     * Held in a field so the dialog's own confirm and cancel listeners can dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Position of the most recent child click. toReport reads this instead of taking a position,
     * so it must be set by onItemChildClick before the report popup can act.
     */
    private int index;


    /**
     * Shared with the adapter: setNewData is always given this same list, so clearing and
     * appending here is what changes the rows on screen.
     */
    private List<MyPublishBean.DataBean.ContentBean> contentBeans = new ArrayList<>();
    private NewMyPublishAdapter mAdapter;
    /**
     * Last page requested, counting from 1. onLoadMore increments it before requesting, and
     * getNote's onError rolls it back.
     */
    private int page = 1;

    private boolean isMoreData = true;


    /**
     * Created on an iv_more click. onMorePopupClickFinish dismisses it, so that callback relies on
     * this click having happened first.
     */
    private FashionTopicListMorePopup fashionTopicListMorePopup;
    private String customerId;
    private int pageType = 0;  //0标识原创 1点赞

    /**
     * Type 1 makes getNote use the liked-posts endpoint; any other value, 0 included, keeps the
     * customer's own posts.
     */
    public static CustomerPublishFragment newInstance(String customerId, int type) {
        Bundle args = new Bundle();
        CustomerPublishFragment fragment = new CustomerPublishFragment();
        args.putString("customer_id", customerId);
        args.putInt("type", type);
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
        // Restarts Glide image requests for this fragment and its children when the fragment
        // becomes visible again, pairing with the pause in onPause.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_customer_publish, null);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus rejects a second
        // register of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Needs the injected views and the arguments from newInstance. Without arguments,
     * getArguments() is null and the first read throws.
     */
    @Override
    protected void initData() {
        super.initData();
        customerId = getArguments().getString("customer_id");
        pageType = getArguments().getInt("type");
        linearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new NewMyPublishAdapter(R.layout.item_my_publish, contentBeans);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs in refresh mode, so it replaces the list and shows the empty
        // placeholder if the customer has no posts.
        getNote(1, true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an earlier empty page, so load-more works
                // again after the refresh.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                // The request above already carries the literal 1, so resetting page after issuing
                // it doesn't change which page is fetched.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request: with page 1 shown, the first load-more asks for
                // page 2.
                page++;
                getNote(page, false);
            }
        });

    }


    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // 判断布局是否为 StaggeredGridLayoutManager
                        if (layoutManager instanceof StaggeredGridLayoutManager) {
                            //由于是瀑布流因此需要返回的数组
                            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;

                            // A staggered grid has one last visible item per column, so the array
                            // needs one slot per span.
                            int columnCount = lm.getSpanCount();
                            int[] positions = new int[columnCount];

                            lm.findLastVisibleItemPositions(positions);


                        }
                        break;
                    // 拖动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    // 惯性滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            }
        });
    }

    /**
     * Sends page, a fixed size of 20, the viewed customerId and the signed-in user's id as
     * mineCustomerId. With isRefresh true it replaces the list and drives the empty state; with
     * false it appends, or marks the end of the list when the page is empty.
     */
    private void getNote(int pageNum, boolean isRefresh) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", pageNum);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("mineCustomerId", SPUtil.getUserId(mContext));
        String url = "https://api.example/topicCircle/cusPostPage";
        // Only pageType 1 switches to the liked-posts endpoint; every other value keeps the
        // own-posts URL.
        if (pageType == 1) {
            url = "https://api.example/topicCircle/cusLikePostPage";
        }
        HttpClient.get(url, params, MyPublishBean.class,
                new JsonCallback<MyPublishBean>() {

                    @Override
                    public void onSuccess(MyPublishBean bean) {
                        super.onSuccess(bean);
                        try {

                            if (isRefresh) {
                                //说明是刷新接口

                                refreshLayout.finishRefresh();
                                // Cleared and refilled in place rather than replaced, because the
                                // adapter holds this same list instance.
                                contentBeans.clear();

                                contentBeans.addAll(bean.getData().getContent());
                                mAdapter.setNewData(contentBeans);
                                hideEmpty();
                                hideLoading();
                                // Checked after hideEmpty, so an empty first page ends with the
                                // placeholder shown; the icon depends on pageType.
                                if (contentBeans.size() == 0) {
                                    if (pageType == 0) {
                                        showEmpty("暂无内容", R.mipmap.ic_empty_article);
                                    } else {
                                        showEmpty("暂无内容", R.mipmap.ic_empty_like);
                                    }

                                }

                            } else {

                                // An empty page ends paging. finishLoadMoreWithNoMoreData blocks
                                // further load-more until a refresh calls resetNoMoreData, and
                                // page keeps the empty page's number until that refresh resets it.
                                if (bean.getData().getContent().size() > 0) {
                                    refreshLayout.finishLoadMore();
                                    contentBeans.addAll(bean.getData().getContent());
                                    mAdapter.setNewData(contentBeans);

                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            }
                        } catch (Exception e) {
                            // A failure while reading bean.getData() lands here. For load-more,
                            // finishLoadMore(false) stops the footer and marks the load as failed.
                            // A refresh needs nothing here, since finishRefresh ran before the
                            // data was read.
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
                        // Both indicators are stopped whatever the mode, since either could be
                        // running when the request fails.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                        // Undoes onLoadMore's increment so the next load-more retries the same
                        // page: if page 3 fails, page goes back to 2 and the next load-more asks
                        // for 3 again. The page == pageNum check skips the rollback if page has
                        // moved on since, for example after a refresh set it to 1.
                        if (!isRefresh && page == pageNum) {
                            page = pageNum - 1;
                        }
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded for every child click, so the report handlers wired below act on this row.
        index = position;
        switch (view.getId()) {
            case R.id.iv_more:
                // The popup gets the row's authority list and position; that position comes back
                // through onMorePopupClickFinish.
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext,
                        contentBeans.get(position).getAuthorityList(), position);
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(this);
                fashionTopicListMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1F);
                    }
                });


                // Built here but shown only when the user picks report in the more-actions popup.
                // Its dismiss listener restores full window brightness.
                topicReportPopup = new TopicReportPopup(mContext);
                topicReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1F);
                    }
                });
                // If the report popup has no menu view, its option rows are left unbound and
                // choosing them does nothing.
                if (topicReportPopup.getMenuView() != null) {
                    rl_advert_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
                    rl_illegal_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
                    rl_noFriend_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
                    rl_other_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
                    rl_cancelOther = topicReportPopup.getMenuView().findViewById(R.id.rl_cancel);


                    // Each reason row sends its fixed reason string for the post at index, then
                    // closes the popup; the cancel row only closes it.
                    rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toReport("虚假内容");
                            topicReportPopup.dismiss();
                        }
                    });

                    rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toReport("违法违规");
                            topicReportPopup.dismiss();
                        }
                    });

                    rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toReport("内容抄袭");
                            topicReportPopup.dismiss();
                        }
                    });

                    rl_other_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toReport("其他");
                            topicReportPopup.dismiss();

                        }
                    });

                    rl_cancelOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            topicReportPopup.dismiss();

                        }
                    });
                }


                // The window is dimmed to 0.6 after the popup is shown, and the dismiss listener
                // set above puts it back to 1.
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6F);
                break;
            case R.id.ll_praise:

                // Sends only the post id; the server's reply decides whether the post ends up
                // liked and what its count is.
                likeOrDisLike(contentBeans.get(position).getPostId(), position);
                break;
            case R.id.ll_comment:
                MyPublishBean.DataBean.ContentBean bean = contentBeans.get(position);
                TopicCardDetailActivity.start(mContext, bean.getPostId(),
                        bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()), bean.getTopicCircleId());
                break;
            case R.id.ll_share:
                // The share-count request and the mini-program share start together, and the share
                // does not wait for the server's reply.
                sharePost(String.valueOf(contentBeans.get(position).getPostId()), position);

                View itemView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID",
                        5, contentBeans.get(position).getCustomerNickName(),
                        contentBeans.get(position).getPostTitle(),
                        "?postId=" + contentBeans.get(position).getPostId(),
                        ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            case R.id.ll_to_personal:
                MyPublishBean.DataBean.ContentBean author = contentBeans.get(position);
                // The numeric customer id is turned into a string by concatenation with an empty
                // string.
                PersonPublishAndCollectionActivity.start(mContext, author.getCustomerId() + "", author.getFocusOrNot());


                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyPublishBean.DataBean.ContentBean bean = contentBeans.get(position);
        TopicCardDetailActivity.start(mContext, bean.getPostId(),
                bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()), bean.getTopicCircleId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {

    }

    /**
     * Has no thread mode, so EventBus calls it on the posting thread. The null check covers events
     * that arrive while the views are not injected.
     */
    @Subscribe
    @Override
    public void onEvent(AnyEvent event) {
        if (event.code == 106 ) {
            if (refreshLayout != null) {
                refreshLayout.resetNoMoreData();
            }
            page = 1;
            getNote(1, true);
        }

    }


    /**
     * Tells the server about a share and, on code 0, raises the local share count by one and
     * redraws that row. The row is found again by item identity, because the list may change while
     * the request is in flight. If the item is gone, indexOf returns -1 and nothing is redrawn.
     */
    private void sharePost(String postId, int position) {
        showLoading();
        final MyPublishBean.DataBean.ContentBean item = contentBeans.get(position);
        PXSJApi.sharePost(SPUtil.getUserId(mContext), postId, new HttpCallback() {
            @Override

            public void onSuccess(String t) {
                super.onSuccess(t);

                hideLoading();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);

                    // The null check comes before the comparison, because unboxing a null code
                    // would throw.
                    if (result.code != null && result.code == 0) {
                        item.setShareCount(item.getShareCount() + 1);
                        int pos = contentBeans.indexOf(item);
                        if (pos >= 0) {
                            mAdapter.notifyItemChanged(pos);
                        }

                    } else if (result.code != null && result.code == 100403) {
                        // Code 100403 closes every activity through AppManager and opens the login
                        // screen.
                        AppManager.getAppManager().finishAllActivity();
                        //跳转到登录页
                        Intent intent1 = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent1);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }


            }

            // Only the loading indicator is cleared on failure; the share count stays as it was.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });

    }

    /**
     * Reports the post at index, not at a passed position. Integer.valueOf throws
     * NumberFormatException if the stored user id is not numeric; the same applies in the delete
     * and pin methods.
     */
    private void toReport(String reportReason) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", contentBeans.get(index).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        params.put("reportReason", reportReason);

        HttpClient.post("https://api.example/topicCircle/reportPost", params, TopicCommentBean.class,
                new JsonCallback<TopicCommentBean>() {

                    @Override
                    public void onSuccess(TopicCommentBean bean) {
                        super.onSuccess(bean);
                        T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);

                    }
                });
    }


    /**
     * Runs after the delete dialog is confirmed. On success it removes the entry at the position
     * captured when the more popup was opened, then redraws the whole list.
     */
    private void detelePost(int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", contentBeans.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));

        HttpClient.post("https://api.example/topicCircle/deletePost", params, TopicCommentBean.class,
                new JsonCallback<TopicCommentBean>() {

                    @Override
                    public void onSuccess(TopicCommentBean bean) {
                        super.onSuccess(bean);
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        contentBeans.remove(position);
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);

                    }
                });
    }

    /**
     * Unpins the post at position. On success it only shows a toast: the local list is not
     * changed.
     */
    private void cancelTopPost(int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", contentBeans.get(position).getPostId());
        showLoading();
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));

        HttpClient.post("https://api.example/topicCircle/cancelTopPost", params, TopicCommentBean.class,
                new JsonCallback<TopicCommentBean>() {

                    @Override
                    public void onSuccess(TopicCommentBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消置顶成功");


                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        hideLoading();
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);


                    }
                });
    }


    /**
     * Pins the post at position. As with unpinning, success shows a toast and leaves contentBeans
     * as it was.
     */
    private void topPost(int position) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", contentBeans.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));

        HttpClient.post("https://api.example/topicCircle/topPost", params, TopicCommentBean.class,
                new JsonCallback<TopicCommentBean>() {

                    @Override
                    public void onSuccess(TopicCommentBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        T.showToastInGravity(mContext, Gravity.CENTER, "置顶成功");


                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        hideLoading();
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);


                    }
                });
    }


    /**
     * Changes the whole activity window's alpha: 0.6 while a popup is up, 1 to restore. Needs the
     * fragment attached, since getActivity() is used three times.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Restores brightness and closes the more popup before acting, so report can dim the window
     * again for its own popup. The position is the one given to the popup when it was built.
     */
    @Override
    public void onMorePopupClickFinish(View v, final int position) {
        backgroundAlpha(1F);
        fashionTopicListMorePopup.dismiss();
        switch (v.getId()) {

            case R.id.rl_report_pop:
                // The report popup's handlers read index, which the iv_more click that opened this
                // flow has already set.
                topicReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6F);
                break;
            case R.id.rl_set_top:
                topPost(position);

                break;
            case R.id.rl_cancel_top:
                cancelTopPost(position);
                break;
            case R.id.rl_share:
                sharePost(String.valueOf(contentBeans.get(position).getPostId()), position);

                View itemView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID",
                        5, contentBeans.get(position).getCustomerNickName(),
                        contentBeans.get(position).getPostTitle(),
                        "?postId=" + contentBeans.get(position).getPostId(),
                        ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            case R.id.rl_delete:

                // Assigned before show() so both button listeners can dismiss this dialog through
                // the field.
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder()

                        .setView("确定删除该条帖子？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecordDialog.dismiss();
                                detelePost(position);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecordDialog.dismiss();
                            }
                        });
                deleteRecordDialog.show();
                break;

        }
    }

    /**
     * Applies the server's liked flag and like count to every entry with this post id, then
     * redraws only the clicked position. The ITEM_0_PAYLOAD payload lets the adapter do a partial
     * bind of that row.
     */
    private void likeOrDisLike(final int id, final int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {

            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()) {
                    for (MyPublishBean.DataBean.ContentBean entity : contentBeans) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(true);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                } else {
                    for (MyPublishBean.DataBean.ContentBean entity : contentBeans) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(false);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                // Runs whichever branch was taken; only the row at the clicked position is
                // refreshed, even if another entry with the same post id was also updated.
                mAdapter.notifyItemChanged(position, NewMyPublishAdapter.ITEM_0_PAYLOAD);
            }
        });
    }


}
