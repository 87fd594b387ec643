/*
 * Shows one topic circle's posts as a paged, pull-to-refresh card list, fetched from the URL
 * passed in the arguments or from a default new-post endpoint. initData wires the RecyclerView,
 * adapter, scroll and refresh listeners and loads page 1. getData either replaces mList with
 * pinned posts followed by new posts (refresh) or appends the next page (load more). mList is the
 * adapter's data, and the like, follow, share and delete callbacks change its entries in place
 * before notifying the adapter by position. Row child taps and the more-menu popup dispatch to
 * these network actions, and pin, unpin and a TopicUpdateEvent received while registered on
 * EventBus reload page 1.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.widget.FashionTopicListMorePopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicReportPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewTopicCardListAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.entity.TopicListEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.TopicListScrollEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.ScreenShotUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for row taps, row child-view taps and more-popup choices, so
 * onItemClick, onItemChildClick and onMorePopupClickFinish are the three entry points for user
 * actions on rows.
 */
public class NewTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,  BaseQuickAdapter.OnItemChildClickListener, FashionTopicListMorePopup.OnMorePopupClickFinishListener{
    /**
     * Filled by the generated injector. Both view fields can be null after its reset, which is why
     * the asynchronous callbacks check refreshLayout before touching it.
     */
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number of the most recent request. onLoadMore increments it before fetching,
     * a refresh sets it back to 1, and onError rolls back a failed load-more.
     */
    private int page = 1;
    /**
     * Given to the adapter at construction and again through setNewData, so an adapter position
     * indexes straight into this list. After a refresh, pinned posts come first and new posts
     * follow.
     */
    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Last direction sent as a TopicListScrollEvent. An event is posted only when the direction
     * flips, so a long scroll in one direction produces a single event.
     */
    private boolean isScrollUp = false;
    LinearLayoutManager linearLayoutManager;
    /**
     * Rebuilt on every iv_more tap together with the report popup. onMorePopupClickFinish relies
     * on both having been created by that earlier tap.
     */
    private FashionTopicListMorePopup fashionTopicListMorePopup;
    private TopicReportPopup topicReportPopup;
    private RelativeLayout rl_advert_pop, rl_illegal_pop, rl_noFriend_pop, rl_other_pop, rl_cancelOther;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Position of the row whose child view was last tapped. toReport reads it because the report
     * popup's click listeners receive no position.
     */
    private int index;
    /**
     * Read from the arguments in initData. When it is empty, getData uses the default new-post
     * endpoint instead, and likeOrDisLike inspects its ending to choose the tab number.
     */
    private String url;

    /**
     * Stores the circle id, title and URL under the keys that getData ("topic_id"), onItemClick
     * ("topic_title") and initData ("url") read back later.
     */
    public static NewTopicFragment newInstance(int id, String topicCircleTitle, String url) {
        Bundle args = new Bundle();
        NewTopicFragment fragment = new NewTopicFragment();
        args.putInt("topic_id", id);
        args.putString("topic_title", topicCircleTitle);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by the cast in onAttach. It is used to skip Glide calls once the activity is finishing
     * or destroyed, and to forward like changes through updatePage.
     */
    private TopicCardListActivity mActivity;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_list, null);
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter receives mList itself rather than a copy, so every later in-place change to
        // mList is what the list displays once the adapter is notified.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        topicListAdapter = new NewTopicCardListAdapter(R.layout.item_new_topic_card_list, mList);
        rv_card_list.setAdapter(topicListAdapter);
        // Rows are separated by a vertical gap of 5 dp drawn in the background_child_comment
        // colour.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(5), ContextCompat.getColor(mContext, R.color.background_child_comment)));
        // The URL has to be read before the first getData call at the end of this method, which
        // chooses its endpoint from it.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads pause while the list moves and resume only after a real
                // scroll. Glide rejects requests for a finishing or destroyed activity, hence the
                // check.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (sIsScrolling) {
                            if (null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                Glide.with(mContext).resumeRequests();
                            }
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        if (null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                            Glide.with(mContext).pauseRequests();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a per-callback movement beyond 20 px counts, so small jitter cannot flip
                // the direction. For example, dy = 15 is ignored, while dy = 25 with isScrollUp
                // false sets it to true and posts TopicListScrollEvent(true) once.
                boolean isSignificantDelta = Math.abs(dy) > 20;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        //向上滚动
                        if (!isScrollUp) {
                            isScrollUp = true;
                            EventBus.getDefault().post(new TopicListScrollEvent(true));
                        }
                    } else {
                        //向下滚动
                        if (isScrollUp) {
                            isScrollUp = false;
                            EventBus.getDefault().post(new TopicListScrollEvent(false));
                        }
                    }
                }
            }
        });

        topicListAdapter.setOnItemChildClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull-down clears the footer's no-more-data state so load-more can run again, then
        // fetches page 1 as a refresh, which replaces the contents of mList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                getData(page, true);
            }
        });
        // The page is advanced before the request. If the request fails, onError steps it back so
        // the next pull retries the same page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData(page, false);
            }
        });
        // The first load is a refresh, so it shows the loading view and fills mList from empty.
        getData(page, true);
        topicListAdapter.setOnItemClickListener(this);
    }

    /**
     * True from dragging or settling until the list becomes idle. Only an idle transition that
     * follows such motion resumes Glide, so each resume matches an earlier pause.
     */
    private boolean sIsScrolling;

    private NewTopicCardListAdapter topicListAdapter;


    /**
     * Delivered on the main thread while the fragment is registered between onStart and onDestroy.
     * Any TopicUpdateEvent resets paging and reloads page 1, and an exception thrown while
     * starting the reload is printed rather than propagated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(TopicUpdateEvent event) {
        try {
            if (refreshLayout != null) {
                refreshLayout.resetNoMoreData();
            }
            page=1;
            getData(1, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors a like or unlike made on another screen. Every row whose postId matches gets the new
     * praise flag and a count adjusted by one (likeCount 7 becomes 8 on a like, 6 on an unlike).
     * The list is then re-set to redraw it, and nothing happens when mList is empty.
     */
    public void updatePage(boolean isLike, int id) {
        if (mList != null && mList.size() > 0) {
            if (isLike) {
                for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                    if (entity.getPostId() == id) {
                        entity.setPraise(true);
                        entity.setLikeCount(entity.getLikeCount() + 1);
                    }
                }
            } else {
                for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                    if (entity.getPostId() == id) {
                        entity.setPraise(false);
                        entity.setLikeCount(entity.getLikeCount() - 1);
                    }
                }
            }
            topicListAdapter.setNewData(mList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered checks pair the register in onStart with this unregister. EventBus
        // throws if an object that is already registered is registered again, and onStart can run
        // several times before onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Requests one page of 10 posts for the current user and, when arguments exist, for this
     * circle. Only a refresh shows the loading view; a load-more relies on the refresh footer.
     */
    private void getData(int page, boolean isRefresh) {
        if (isRefresh) {
            showLoading();
        }
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size of 10 must match the mList.size() < 10 check that decides whether more
        // pages exist.
        params.put("size", 10);
        params.put("customerId", SPUtil.getUserId(mContext));
        if (null != getArguments()) {
            params.put("topicCircleId", getArguments().getInt("topic_id"));
        }

        // The parameter page shadows the field here. The callbacks read the field through
        // NewTopicFragment.this.page when the two must be told apart.
        HttpClient.get(EmptyUtils.isNotEmpty(url) ? url : "https://api.topics.example/topicCircle/getNewPostPage", params, TopicListEntity.class, new JsonCallback<TopicListEntity>() {

            @Override
            public void onSuccess(TopicListEntity bean) {
                super.onSuccess(bean);
                try {
                    hideLoading();
                    // A refresh ends the header animation and empties mList before rebuilding it.
                    // A null data or page object throws inside this try, and the catch below then
                    // ends both refresh states.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        // The empty state is shown only when both the pinned list and the page
                        // content are null. Two empty but non-null lists are handled by the size
                        // check further down.
                        if (bean.getData().getNewPostPage().getContent() == null && bean.getData().getTopPostList() == null) {
                            showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                        } else {

                            if (bean.getData().getTopPostList() != null) {
                            // Pinned posts are converted field by field into the HomeTopicEntity
                            // ContentBean type that the adapter renders, and are added ahead of
                            // the new posts.
                            for (TopicListEntity.DataBean.TopPostListBean entity : bean.getData().getTopPostList()) {
                                HomeTopicEntity.DataBean.ContentBean contentBean = new HomeTopicEntity.DataBean.ContentBean();
                                contentBean.setPostId(entity.getPostId());
                                contentBean.setCustomerId(entity.getCustomerId());
                                contentBean.setTopicCircleId(entity.getTopicCircleId());
                                contentBean.setLikeCount(entity.getLikeCount());
                                contentBean.setLevelSort(entity.getLevelSort());
                                contentBean.setIfMaster(entity.isIfMaster());
                                contentBean.setPraise(entity.isPraise());
                                contentBean.setCustomerImg(entity.getCustomerImg());
                                contentBean.setCustomerNickName(entity.getCustomerNickName());
                                contentBean.setLevelName(entity.getLevelName());
                                contentBean.setCreateTime(entity.getCreateTime());
                                contentBean.setTopStatus(entity.getTopStatus());
                                contentBean.setCommentCount(entity.getCommentCount());
                                contentBean.setPostTitle(entity.getPostTitle());
                                contentBean.setPostUrl(entity.getPostUrl());
                                contentBean.setIfTopicCircleMaster(entity.isIfTopicCircleMaster());
                                contentBean.setCustomerLevel(entity.getCustomerLevel());
                                contentBean.setFocusOrNot(entity.getFocusOrNot());
                                contentBean.setShareCount(entity.getShareCount());
                                contentBean.setCommentList(entity.getCommentList());
                                contentBean.setAuthorityList(entity.getAuthorityList());
                                contentBean.setTopicCircleName(entity.getTopicCircleName());
                                contentBean.setCommentTime(entity.getCommentTime());
                                mList.add(contentBean);
                            }
                            }

                            // The posts of the requested page are appended after the pinned ones,
                            // using the same conversion.
                            if (bean.getData().getNewPostPage().getContent() != null) {
                            for (TopicListEntity.DataBean.NewPostPageBean.ContentBean entity : bean.getData().getNewPostPage().getContent()) {
                                HomeTopicEntity.DataBean.ContentBean contentBean = new HomeTopicEntity.DataBean.ContentBean();
                                contentBean.setPostId(entity.getPostId());
                                contentBean.setCustomerId(entity.getCustomerId());
                                contentBean.setTopicCircleId(entity.getTopicCircleId());
                                contentBean.setLikeCount(entity.getLikeCount());
                                contentBean.setLevelSort(entity.getLevelSort());
                                contentBean.setIfMaster(entity.isIfMaster());
                                contentBean.setPraise(entity.isPraise());
                                contentBean.setCustomerImg(entity.getCustomerImg());
                                contentBean.setCustomerNickName(entity.getCustomerNickName());
                                contentBean.setLevelName(entity.getLevelName());
                                contentBean.setCreateTime(entity.getCreateTime());
                                contentBean.setTopStatus(entity.getTopStatus());
                                contentBean.setCommentCount(entity.getCommentCount());
                                contentBean.setPostTitle(entity.getPostTitle());
                                contentBean.setPostUrl(entity.getPostUrl());
                                contentBean.setFocusOrNot(entity.getFocusOrNot());
                                contentBean.setShareCount(entity.getShareCount());
                                contentBean.setCommentList(entity.getCommentList());
                                contentBean.setAuthorityList(entity.getAuthorityList());
                                contentBean.setIfTopicCircleMaster(entity.isIfTopicCircleMaster());
                                contentBean.setCustomerLevel(entity.getCustomerLevel());
                                contentBean.setTopicCircleName(entity.getTopicCircleName());
                                contentBean.setCommentTime(entity.getCommentTime());
                                mList.add(contentBean);
                            }
                            }
                            // Re-sets the adapter to mList after it has been rebuilt in place, so
                            // the adapter redraws from its new contents.
                            topicListAdapter.setNewData(mList);

                            hideEmpty();
                            hideLoading();
                            // Jumps back to the top so that the first pinned or newest post is
                            // visible after a refresh.
                            rv_card_list.scrollToPosition(0);

                            if (mList.size() == 0) {
                                showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                            }
                        }
                        // The check counts pinned posts as well. For example, 2 pinned plus 7 new
                        // posts gives 9 and stops further loading, while 3 pinned plus 7 new gives
                        // 10 and leaves load-more enabled.
                        if (mList.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A load-more uses only the page's new posts and ignores the pinned list.
                        // A non-empty page is appended, and a null or empty one ends paging. For
                        // example, page 3 returning 4 posts appends them and keeps the footer
                        // active, and page 4 returning none then marks no more data.
                        if (bean.getData().getNewPostPage().getContent() != null && bean.getData().getNewPostPage().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            List<HomeTopicEntity.DataBean.ContentBean> li = new ArrayList<>();
                            for (TopicListEntity.DataBean.NewPostPageBean.ContentBean entity : bean.getData().getNewPostPage().getContent()) {
                                HomeTopicEntity.DataBean.ContentBean contentBean = new HomeTopicEntity.DataBean.ContentBean();
                                contentBean.setPostId(entity.getPostId());
                                contentBean.setCustomerId(entity.getCustomerId());
                                contentBean.setTopicCircleId(entity.getTopicCircleId());
                                contentBean.setLikeCount(entity.getLikeCount());
                                contentBean.setLevelSort(entity.getLevelSort());
                                contentBean.setIfMaster(entity.isIfMaster());
                                contentBean.setPraise(entity.isPraise());
                                contentBean.setCustomerImg(entity.getCustomerImg());
                                contentBean.setCustomerNickName(entity.getCustomerNickName());
                                contentBean.setLevelName(entity.getLevelName());
                                contentBean.setCreateTime(entity.getCreateTime());
                                contentBean.setTopStatus(entity.getTopStatus());
                                contentBean.setFocusOrNot(entity.getFocusOrNot());
                                contentBean.setShareCount(entity.getShareCount());
                                contentBean.setCommentList(entity.getCommentList());
                                contentBean.setAuthorityList(entity.getAuthorityList());
                                contentBean.setCommentCount(entity.getCommentCount());
                                contentBean.setPostTitle(entity.getPostTitle());
                                contentBean.setPostUrl(entity.getPostUrl());
                                contentBean.setIfTopicCircleMaster(entity.isIfTopicCircleMaster());
                                contentBean.setCustomerLevel(entity.getCustomerLevel());
                                contentBean.setTopicCircleName(entity.getTopicCircleName());
                                contentBean.setCommentTime(entity.getCommentTime());
                                li.add(contentBean);
                            }
                            // addData appends to the adapter's data list, which is mList after
                            // setNewData(mList), so the positions passed to the click handlers
                            // keep indexing mList correctly.
                            topicListAdapter.addData(li);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // The rollback applies only to load-more, and only if no later call has changed
                // the field since. For example, a failed request for page 3 while the field is
                // still 3 sets it back to 2. If a refresh has meanwhile reset the field to 1, it
                // stays 1.
                if (!isRefresh && NewTopicFragment.this.page == page) {
                    NewTopicFragment.this.page = page - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the post detail with the post id, the circle title taken from this fragment's
        // arguments, and the author id as a string.
        TopicCardDetailActivity.start(mContext, mList.get(position).getPostId(), getArguments().getString("topic_title"), String.valueOf(mList.get(position).getCustomerId()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be a TopicCardListActivity; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mActivity = (TopicCardListActivity) context;

    }

    /**
     * The server toggles the like state. The response, not the previous local state, decides the
     * praise flag, and the count is copied from the server rather than computed locally.
     */
    private void likeOrDisLike(int id, int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.topics.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()) {
                    mList.get(position).setPraise(true);
                    mList.get(position).setLikeCount(bean.getData().getLikeCount());
                } else {
                    mList.get(position).setPraise(false);
                    mList.get(position).setLikeCount(bean.getData().getLikeCount());
                }


                // The payload asks the adapter for a partial rebind of this row instead of
                // rebinding it in full.
                topicListAdapter.notifyItemChanged(position, NewTopicCardListAdapter.ITEM_0_PAYLOAD);
                // The first argument is this tab's position: 1 for the latest posts, 0 for the
                // recommended ones. This line requires url to be non-null.
                mActivity.updatePage(url.endsWith("/topicCircle/getNewPostPage") ? 1 : 0, bean.getData().isIfLike(), id);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Recorded before the switch so that toReport, reached later through the report popup's
        // listeners, knows which post to report.
        index = position;
        switch (view.getId()) {
            case R.id.iv_more:

                // The popup receives this post's authority list and its position, and passes the
                // position back to onMorePopupClickFinish together with the tapped view.
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext, mList.get(position).getAuthorityList(), position);
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(this);
                fashionTopicListMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });

                // The report popup is built here but shown only when the report entry is chosen in
                // the more popup. Each reason row sends its fixed reason string through toReport
                // and then dismisses the popup.
                topicReportPopup = new TopicReportPopup(mContext);
                topicReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                if (topicReportPopup.getMenuView() != null) {
                    rl_advert_pop = (RelativeLayout) topicReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
                    rl_illegal_pop = (RelativeLayout) topicReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
                    rl_noFriend_pop = (RelativeLayout) topicReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
                    rl_other_pop = (RelativeLayout) topicReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
                    rl_cancelOther = (RelativeLayout) topicReportPopup.getMenuView().findViewById(R.id.rl_cancel);
                    rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            toReport("虚假内容");
                            topicReportPopup.dismiss();
                        }
                    });
                    rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toReport("违法违规");
                            topicReportPopup.dismiss();
                        }
                    });
                    rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toReport("内容抄袭");
                            topicReportPopup.dismiss();
                        }
                    });
                    rl_other_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toReport("其他");
                            topicReportPopup.dismiss();
                        }
                    });
                    rl_cancelOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            topicReportPopup.dismiss();
                        }
                    });


                }


                // The window is dimmed to 0.6 while the popup is open. The dismiss listeners on
                // both popups set it back to 1.
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_attention:
                // A follow state of "0" sends a follow request, and any other value sends an
                // unfollow. The new state comes from the server's response.
                if (mList.get(position).getFocusOrNot().equals("0")) {
                    goFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                } else {
                    cancelFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                }
                break;
            case R.id.ll_comment:
                HomeTopicEntity.DataBean.ContentBean post = mList.get(position);
                // Unlike a plain row tap, this passes the post's own circle name and circle id
                // instead of the title from the arguments.
                TopicCardDetailActivity.start(mContext, post.getPostId(), post.getTopicCircleName(), String.valueOf(post.getCustomerId()), post.getTopicCircleId());
                break;
            case R.id.ll_praise:
                likeOrDisLike(mList.get(position).getPostId(), position);
                break;
            case R.id.ll_share:
                // Records the share on the server, then immediately starts a mini-program share
                // carrying the author nickname, the post title, a "?postId=" path and a screenshot
                // of this row's view. The share does not wait for the server's reply.
                sharePost(String.valueOf(mList.get(position).getPostId()), position);

                View itemView =   linearLayoutManager.findViewByPosition(position);

                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(), "?postId=" + mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));


                break;
            case R.id.ll_to_personal:
                HomeTopicEntity.DataBean.ContentBean author = mList.get(position);
                // Opens the author's page with the author id as a string and the current follow
                // state.
                PersonPublishAndCollectionActivity.start(mContext, author.getCustomerId() + "", author.getFocusOrNot());
                break;
            default:
                break;
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha (0.6 while a popup is open, 1 to restore) and adds
        // FLAG_DIM_BEHIND. getActivity() is dereferenced, so the fragment must be attached when
        // this runs.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * A response code of 0 updates this row's follow state from the response data and partially
     * rebinds the row. Code 100403 opens the login flow, any other code shows the server's
     * message, and a parse failure shows the follow-failed toast.
     */
    private void goFocus(String focusToId, int position) {
        PXSJApi.goFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        mList.get(position).setFocusOrNot(result.data.toString());
                        topicListAdapter.notifyItemChanged(position, NewTopicCardListAdapter.ITEM_0_PAYLOAD);
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * Same flow as goFocus, but against the unfollow API. Failures show the same follow-failed
     * text used by goFocus.
     */
    private void cancelFocus(String focusToId, int position) {
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        mList.get(position).setFocusOrNot(result.data.toString());
                        topicListAdapter.notifyItemChanged(position, NewTopicCardListAdapter.ITEM_0_PAYLOAD);
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * A code of 0 raises the local share count by one (for example 12 to 13) and fully rebinds the
     * row without a payload. A network failure only hides the loading view.
     */
    private void sharePost(String postId, int position) {
        showLoading();
        PXSJApi.sharePost(SPUtil.getUserId(mContext), postId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hideLoading();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        mList.get(position).setShareCount(mList.get(position).getShareCount() + 1);
                        topicListAdapter.notifyItemChanged(position);
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }


    private void toReport(String reportReason) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Reads the post through index, not through a parameter. The user id is parsed to an int,
        // and a non-numeric id throws NumberFormatException before any request is sent.
        params.put("postId", mList.get(index).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        params.put("reportReason", reportReason);
        HttpClient.post("https://api.topics.example/topicCircle/reportPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * The position is captured when the request starts and removed from mList on success.
     * notifyDataSetChanged then rebinds every row, because later positions have shifted by one.
     */
    private void detelePost(int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.topics.example/topicCircle/deletePost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");

                mList.remove(position);
                topicListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    /**
     * Removing a pin changes which posts are listed first, so a success resets paging and reloads
     * page 1 instead of editing mList in place.
     */
    private void cancelTopPost(int position) {

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        showLoading();
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.topics.example/topicCircle/cancelTopPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                hideLoading();
                if (refreshLayout != null) {
                    refreshLayout.resetNoMoreData();
                }
                page = 1;
                getData(1, true);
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
     * Pinning moves the post into the pinned block at the top, so a success reloads page 1 just as
     * unpinning does.
     */
    private void topPost(int position) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.topics.example/topicCircle/topPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                hideLoading();
                if (refreshLayout != null) {
                    refreshLayout.resetNoMoreData();
                }
                page = 1;
                getData(1, true);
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

    @Override
    public void onMorePopupClickFinish(View v, int position) {
        backgroundAlpha(1f);
        fashionTopicListMorePopup.dismiss();
        switch (v.getId()) {
            case R.id.rl_cancel_top:
                cancelTopPost(position);
                break;
            case R.id.rl_delete:
                // Deletion first asks for confirmation. The confirm button dismisses the dialog
                // and then calls detelePost with the position from the popup, and the other button
                // only dismisses.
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
            case R.id.rl_report_pop:
                // The report popup created by the preceding iv_more tap is anchored to the
                // fragment's root view at the bottom, and the window is dimmed again while it is
                // open.
                topicReportPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_set_top:
                topPost(position);
                break;
            case R.id.rl_share:
                // Same server record and mini-program share as the row's share button, but driven
                // by the position that the popup passes back.
                sharePost(String.valueOf(mList.get(position).getPostId()), position);


                View itemView =   linearLayoutManager.findViewByPosition(position);

                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(), "?postId=" + mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            default:
                break;
        }


    }
}
