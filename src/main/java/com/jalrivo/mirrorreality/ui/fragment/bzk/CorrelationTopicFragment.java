/*
 * Shows a paged, pull-to-refresh list of posts related to one topic circle, whose id and title
 * arrive as fragment arguments. initData wires the RecyclerView, adapter and refresh layout, then
 * loads page 1 through getData, which either replaces mList on a refresh or appends to the adapter
 * on load more, and rolls the page counter back when a load-more request fails. Item and child
 * clicks open detail or profile screens, toggle likes and follows, share, or open a more-actions
 * popup whose choices lead to report, pin, unpin or delete requests. Like, follow, share and
 * delete change mList only after the server answers. The fragment is registered with EventBus from
 * onStart until onDestroy, so a TopicUpdateEvent reloads page 1, and it posts a
 * TopicListScrollEvent whenever the scroll direction flips.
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
import com.jalrivo.mirrorreality.adapter.qsj.CorrelationTopicAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.CorrelationEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.TopicListScrollEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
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
 * Serves as its own listener for the adapter's item and child clicks and for the more-actions
 * popup, so all click handling lands in onItemClick, onItemChildClick and onMorePopupClickFinish.
 */
public class CorrelationTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        FashionTopicListMorePopup.OnMorePopupClickFinishListener {

    /**
     * Filled by the view injector from the inflated layout; null before injection and again after
     * reset.
     */
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True while the list is being dragged or is settling; the idle branch reads it to decide
     * whether Glide requests were paused and need resuming.
     */
    private boolean sIsScrolling;
    private CorrelationTopicAdapter topicListAdapter;
    /**
     * Page number of the most recent request, starting at 1. It is increased before a load-more
     * call and stepped back in onError if that call fails.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter. It is passed in at construction and again through setNewData, and
     * the click handlers index it by adapter position, so it has to stay in the adapter's order.
     */
    private List<CorrelationEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Last direction posted as a TopicListScrollEvent: true after a large positive dy, false after
     * a large negative one. It stops the same event from being posted on every scroll frame.
     */
    private boolean isScrollUp = false;
    /**
     * Host activity set in onAttach. Glide pause and resume are skipped while it is finishing or
     * destroyed, and like results are forwarded to it.
     */
    private TopicCardListActivity mActivity;

    /**
     * Stores the circle id and title under the keys "topic_id" and "topic_title", which getData
     * and onItemClick read back.
     */
    public static CorrelationTopicFragment newInstance(int id, String topicCircleTitle) {
        Bundle args = new Bundle();
        CorrelationTopicFragment fragment = new CorrelationTopicFragment();
        args.putInt("topic_id", id);
        args.putString("topic_title", topicCircleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout is inflated without being attached to the container.
        return inflater.inflate(R.layout.fragment_topic_list, null);
    }

    @Override
    protected void initData() {
        // Runs once the views are bound. The adapter and listeners are set up before the first
        // getData so that the response has an adapter to fill.
        super.initData();
        // Kept in a field because the share actions use findViewByPosition on it to capture the
        // tapped card.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        topicListAdapter = new CorrelationTopicAdapter(R.layout.item_new_topic_card_list, mList);
        rv_card_list.setAdapter(topicListAdapter);
        // Puts a 5 dp vertical gap between cards, painted in the child-comment background colour.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL,
                BannerUtils.dp2px(5), ContextCompat.getColor(mContext, R.color.background_child_comment)));
        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list moves and resumed once it stops. The
                // host-activity checks keep Glide from being called while the activity is
                // finishing or destroyed.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resumes only when this scroll had actually paused requests.
                        if (sIsScrolling && mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                            Glide.with(mContext).pauseRequests();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas of 20 px or less are ignored so that small jitters don't flip the
                // direction. For example, dy 35 posts true once, a later dy 40 posts nothing, and
                // dy -25 then posts false.
                boolean isSignificantDelta = Math.abs(dy) > 20;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        if (!isScrollUp) {
                            isScrollUp = true;
                            EventBus.getDefault().post(new TopicListScrollEvent(true));
                        }
                    } else {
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
        // resetNoMoreData re-enables load more after a short page disabled it, then page 1 is
        // fetched again as a refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                getData(page, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is increased before the call, and onError steps it back if this
                // request fails. For example, page 3 fails, the counter returns to 2, and the next
                // pull asks for 3 again.
                page++;
                getData(page, false);
            }
        });
        // First load happens as a refresh, so the loading indicator and the empty state apply to
        // it.
        getData(page, true);
        topicListAdapter.setOnItemClickListener(this);
    }

    /**
     * Main-thread handler for TopicUpdateEvent that reloads from page 1. The null check covers
     * events that arrive while the view field is not set, and any exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(TopicUpdateEvent event) {
        try {
            if (refreshLayout != null) {
                refreshLayout.resetNoMoreData();
            }
            page = 1;
            getData(page, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a like change made elsewhere to every entry with the given post id and moves its
     * count by exactly one on the client, for example 4 becomes 5 on a like and 4 becomes 3 on an
     * unlike. Then it resubmits mList. Nothing happens while mList is empty.
     */
    public void updatePage(boolean isLike, int id) {
        if (mList != null && mList.size() > 0) {
            if (isLike) {
                for (CorrelationEntity.DataBean.ContentBean entity : mList) {
                    if (entity.getPostId() == id) {
                        entity.setPraise(true);
                        entity.setLikeCount(entity.getLikeCount() + 1);
                    }
                }
            } else {
                for (CorrelationEntity.DataBean.ContentBean entity : mList) {
                    if (entity.getPostId() == id) {
                        entity.setPraise(false);
                        entity.setLikeCount(entity.getLikeCount() - 1);
                    }
                }
            }
            // Resubmits the whole list so the changed counts and like state are redrawn.
            topicListAdapter.setNewData(mList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onStart. The isRegistered check keeps the unregister
        // call from running when the fragment was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus rejects a second
        // registration of the same subscriber, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * Requests one page of 10 posts for the stored user and, when arguments exist, for the
     * argument's topic circle. isRefresh chooses between replacing mList, with the loading
     * indicator and the empty state, and appending the new rows to the adapter.
     */
    private void getData(int page, boolean isRefresh) {
        if (isRefresh)
            showLoading();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 10);
        params.put("customerId", SPUtil.getUserId(mContext));
        // Without arguments the request goes out with no topicCircleId.
        if (getArguments() != null) {
            params.put("topicCircleId", getArguments().getInt("topic_id"));
        }
        HttpClient.get("https://api.example/topicCircle/correlationPostPage", params, CorrelationEntity.class, new JsonCallback<CorrelationEntity>() {
            @Override
            public void onSuccess(CorrelationEntity bean) {
                super.onSuccess(bean);
                try {
                    hideLoading();
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        // The old rows are cleared and the adapter notified first, so a null
                        // content leaves an empty list with the empty-state message instead of
                        // stale rows.
                        mList.clear();
                        topicListAdapter.notifyDataSetChanged();
                        if (bean.getData().getContent() == null) {
                            showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                        } else {
                            mList.addAll(bean.getData().getContent());
                            topicListAdapter.setNewData(mList);
                            hideEmpty();
                            hideLoading();
                            rv_card_list.scrollToPosition(0);
                            // A non-null but empty content array also shows the empty state.
                            if (mList.size() == 0) {
                                showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                            }
                        }
                        // A first page with fewer than 10 rows means there are no further pages,
                        // so load more is switched off; for example, 7 posts give the no-more-data
                        // footer. With exactly 10 it stays on, and a later empty page closes it
                        // through the branch below.
                        if (mList.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty or null page ends load more with no more data, and page keeps
                        // its increased value.
                        if (bean.getData().getContent() == null || bean.getData().getContent().size() <= 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                            topicListAdapter.addData(bean.getData().getContent());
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
                // The page captured by this request is compared with the field, so only the
                // failure of the newest load-more request steps the counter back. For example, the
                // field is 3, request 3 fails, and the field becomes 2; a refresh or an older
                // request leaves the field alone.
                if (!isRefresh && CorrelationTopicFragment.this.page == page) {
                    CorrelationTopicFragment.this.page = page - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * Opens the post detail with its id, the circle title taken from the arguments, and the author
     * id as a string.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicCardDetailActivity.start(mContext, mList.get(position).getPostId(),
                getArguments().getString("topic_title"),
                String.valueOf(mList.get(position).getCustomerId()));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The host has to be a TopicCardListActivity, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (TopicCardListActivity) context;
    }


    private LinearLayoutManager linearLayoutManager;

    /**
     * Toggles the like on the server. The response's ifLike and likeCount, not a local plus or
     * minus one, are written into every matching entry. Only the clicked row is then rebound with
     * the ITEM_0_PAYLOAD partial payload, and the result is passed on to mActivity.updatePage.
     */
    private void likeOrDisLike(int id, int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()) {
                    for (CorrelationEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(true);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                } else {
                    for (CorrelationEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(false);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                topicListAdapter.notifyItemChanged(position, CorrelationTopicAdapter.ITEM_0_PAYLOAD);
                mActivity.updatePage(2, bean.getData().isIfLike(), id);
            }
        });
    }


    /**
     * Position of the last child click. toReport reads it later because the report popup's row
     * listeners get no position of their own.
     */
    private int index;


    /**
     * Dispatches on the id of the clicked child view. position is stored in index before any
     * branch runs.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        index = position;
        switch (view.getId()) {
            // Opens the author's page with the author's id and the current follow state.
            case R.id.ll_to_personal:

                CorrelationEntity.DataBean.ContentBean author = mList.get(position);
                PersonPublishAndCollectionActivity.start(mContext, author.getCustomerId() + "", author.getFocusOrNot());
                break;
            // Each tap builds a new more-actions popup from the post's authority list and a new
            // report popup, and both restore full window alpha when dismissed. Only the
            // more-actions popup is shown here; the report popup waits for the report choice in
            // onMorePopupClickFinish.
            case R.id.iv_more:
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext,
                        mList.get(position).getAuthorityList(), position);
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(CorrelationTopicFragment.this);
                fashionTopicListMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                topicReportPopup = new TopicReportPopup(mContext);
                topicReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // Report rows are wired only when the popup exposes its menu view. Each reason row
                // calls toReport with its own fixed reason text and then closes the popup; the
                // cancel row only closes it.
                if (topicReportPopup.getMenuView() != null) {
                    rl_advert_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
                    rl_illegal_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
                    rl_noFriend_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
                    rl_other_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
                    rl_cancelOther = topicReportPopup.getMenuView().findViewById(R.id.rl_cancel);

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
                        public void onClick(View v) {

                            topicReportPopup.dismiss();

                        }
                    });
                }


                // Shown at the bottom centre, with the window dimmed to 0.6 alpha until the popup
                // is dismissed.
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            // Unlike onItemClick, this takes the circle name and id from the post itself rather
            // than from the arguments.
            case R.id.ll_comment:
                CorrelationEntity.DataBean.ContentBean bean = mList.get(position);
                TopicCardDetailActivity.start(mContext, bean.getPostId(), bean.getTopicCircleName(),
                        String.valueOf(bean.getCustomerId()), bean.getTopicCircleId());
                break;
            case R.id.ll_praise:
                likeOrDisLike(mList.get(position).getPostId(), position);
                break;
            // Calls goFocus when focusOrNot is "0" and cancelFocus for any other value. Either way
            // the row changes only after the server answers.
            case R.id.ll_attention:
                //关注用户
                if (mList.get(position).getFocusOrNot().equals("0")) {
                    //未关注
                    goFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                } else {
                    //已关注
                    cancelFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                }
                break;
            // Records the share on the server and, without waiting for that reply, calls shareMini
            // with a capture of the tapped card's view found by position.
            case R.id.ll_share:
                View itemView = linearLayoutManager.findViewByPosition(position);
                sharePost(String.valueOf(mList.get(position).getPostId()), position);
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(), "?postId=" + mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alpha of the whole host window and turns on FLAG_DIM_BEHIND: 0.6 while a popup is
     * up, 1 to restore. It goes through getActivity(), so it needs the fragment to be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Follows the author. Code 0 shows success, stores the server's data as the new focusOrNot and
     * rebinds the row with payload 9002. Code 100403 sends the user to login, and any other code
     * shows the server message. A CodeNotZeroException from parsing and a transport failure both
     * show the failure toast.
     */
    private void goFocus(final String focusToId, final int position) {
        PXSJApi.goFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        // The server's data becomes the new follow state. For example, data 1
                        // becomes "1", which is not "0", so the next tap takes the unfollow
                        // branch.
                        mList.get(position).setFocusOrNot(result.data.toString());
                        topicListAdapter.notifyItemChanged(position, 9002);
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
     * Unfollows the author, handling the reply codes the same way goFocus does. On code 0 the
     * server's data again becomes the stored focusOrNot, and the row is rebound with payload 9002.
     */
    private void cancelFocus(final String focusToId, final int position) {
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        mList.get(position).setFocusOrNot(result.data.toString());
                        topicListAdapter.notifyItemChanged(position, 9002);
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
     * Counts the share on the server under a loading indicator. On code 0 the local share count
     * goes up by one (for example 2 becomes 3) and the whole row is rebound with no payload. A
     * parse exception is only logged.
     */
    private void sharePost(String postId, final int position) {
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

    /**
     * Rows of the current report popup, assigned again each time the more button is tapped.
     */
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_cancelOther;

    private TopicReportPopup topicReportPopup;

    /**
     * Reports the post at index, the last child-clicked position, with the given reason.
     * customerId is sent as an int parsed from the stored user id, so a stored id that is not
     * numeric throws NumberFormatException before any request is made.
     */
    private void toReport(String reportReason) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(index).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        params.put("reportReason", reportReason);
        HttpClient.post("https://api.example/topicCircle/reportPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * On success it removes the entry at the position captured when the popup was opened and
     * redraws the whole list; on error it only shows the server message.
     */
    private void detelePost(final int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/deletePost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Unpins the post under a loading indicator. Only a toast follows, and mList is not reloaded.
     */
    private void cancelTopPost(final int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        showLoading();
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/cancelTopPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Pins the post under a loading indicator. As with unpinning, only a toast follows and the
     * list keeps its current order.
     */
    private void topPost(final int position) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/topPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Held in a field so that its own button listeners can dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Restores window alpha and closes the more-actions popup before acting, so choosing report
     * swaps it for the report popup, which dims the window again.
     */
    @Override
    public void onMorePopupClickFinish(View view, int position) {
        backgroundAlpha(1f);
        fashionTopicListMorePopup.dismiss();
        switch (view.getId()) {
            case R.id.rl_share:
                View itemView = linearLayoutManager.findViewByPosition(position);
                sharePost(String.valueOf(mList.get(position).getPostId()), position);
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(), "?postId=" + mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            case R.id.rl_report_pop:
                // The report popup is anchored to the fragment's root view because the tapped card
                // view is not passed in here.
                topicReportPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_cancel_top:
                cancelTopPost(position);
                break;
            case R.id.rl_set_top:
                topPost(position);
                break;
            // Deleting goes through a confirmation dialog: confirm dismisses it and calls
            // detelePost, and cancel only dismisses it.
            case R.id.rl_delete:
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                        .setView("确定删除该条帖子？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteRecordDialog.dismiss();
                                        detelePost(position);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteRecordDialog.dismiss();
                                    }
                                });
                deleteRecordDialog.show();
                break;
        }
    }

    /**
     * Most recent more-actions popup, replaced on each tap of the more button and dismissed in
     * onMorePopupClickFinish.
     */
    private FashionTopicListMorePopup fashionTopicListMorePopup;
}
