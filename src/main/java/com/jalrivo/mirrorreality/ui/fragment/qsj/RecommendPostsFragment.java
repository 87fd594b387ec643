/*
 * Shows a paged feed of topic posts in a pull-to-refresh list whose header holds a horizontal
 * strip of followed topic circles and a filter label. Pull-to-refresh, the filter popup and a
 * TopicUpdateEvent each reload page 1 with the current type code and replace mList, while
 * load-more appends the next page to the same adapter. The fields page and type carry paging and
 * filter state between these requests, and a failed load-more rolls page back. Tapping a post
 * opens its detail, tapping its topic name opens the circle, and other child clicks send a like
 * request whose reply updates the matching items in place.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.PublishPostActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.HomeAttentionAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.RecommendPostsAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.interfaces.CommonEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateAttentionEvent;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
import com.jalrivo.mirrorreality.ui.dialog.FiltratePopup;
import com.jalrivo.mirrorreality.util.SPUtil;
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
 * Handles item and child clicks from the posts adapter and plain clicks from iv_send and the
 * header's filter label, dispatching on view id.
 */
public class RecommendPostsFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_send)
    ImageView iv_send;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Last page number requested. It starts at 1, grows by one per load-more and returns to 1 on
     * every full reload.
     */
    private int page = 1;
    /**
     * Filter code sent as the type parameter: the popup sets 0, 1 or 2 for its states 1, 2 and 3,
     * and a TopicUpdateEvent forces 1.
     */
    private String type = "0";
    /**
     * Backing list of the posts adapter; click handlers index it directly with the positions they
     * receive, so it must stay in step with the adapter's data.
     */
    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();
    private RecommendPostsAdapter recommendPostsAdapter;
    RecyclerView rv_my_attention;
    TextView tv_filtrate;
    /**
     * Followed circles shown in the header strip; after each successful fetch it ends with a
     * sentinel entry whose circle id is -1.
     */
    private List<MyAttentionTopicEntity.DataBean.ContentBean> attentionList = new ArrayList<>();
    private HomeAttentionAdapter homeAttentionAdapter;
    /**
     * Set when a drag or fling starts, so the idle state resumes Glide only after a scroll has
     * begun.
     */
    private boolean sIsScrolling;
    /**
     * Host activity, cast in onAttach, so attaching to any other activity type throws
     * ClassCastException; the scroll listener checks it before calling Glide.
     */
    private IndexActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (IndexActivity) context;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_posts;
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static RecommendPostsFragment newInstance() {
        Bundle args = new Bundle();
        RecommendPostsFragment fragment = new RecommendPostsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {

    }

    /**
     * Uses the injected views, so they must be bound first. The header is built before setAdapter,
     * and getHeaderView also creates homeAttentionAdapter, which the callback in
     * getMyAttentionList needs. The two closing requests load the followed circles and page 1 with
     * the default type 0.
     */
    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        iv_send.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        recommendPostsAdapter = new RecommendPostsAdapter(R.layout.item_home_post_cell, mList);
        recommendPostsAdapter.addHeaderView(getHeaderView());
        rv_card_list.setAdapter(recommendPostsAdapter);
        rv_card_list.setNestedScrollingEnabled(false);

        // Puts 5dp gaps, drawn in the child-comment background colour, between rows.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(5), ContextCompat.getColor(mContext, R.color.background_child_comment)));
        recommendPostsAdapter.setOnItemClickListener(this);
        recommendPostsAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state so load-more works again after a reload; page goes
                // back to 1, so the next load-more asks for page 2.
                refreshLayout.resetNoMoreData();
                getData(1, true, type);
                getMyAttentionList();
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request so the callback can compare the field with the page
                // it asked for; onError rolls it back on failure.
                page += 1;
                getData(page, false, type);
            }
        });
        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resumes image loading only after a scroll began and only while the host
                        // activity is neither finishing nor destroyed, which keeps Glide from
                        // being called for a dying activity.
                        if (sIsScrolling && mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging and settling both pause Glide requests so images don't load
                        // mid-scroll; the early return skips the pause when the host is going away
                        // but still leaves sIsScrolling set.
                        sIsScrolling = true;
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                            return;
                        }
                        Glide.with(mContext).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                            return;
                        }
                        Glide.with(mContext).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getMyAttentionList();
        getData(1, true, type);
    }

    /**
     * 我关注的话题
     */
    private void toTopicCircle(BaseQuickAdapter adapter, View view, int position) {
        // The sentinel that getMyAttentionList appends has id -1, and tapping it posts a
        // CommonEvent instead of opening a circle list. For example, with two followed circles,
        // position 2 is the sentinel.
        if (attentionList.get(position).getTopicCircleId() == -1) {
            EventBus.getDefault().post(new CommonEvent());
        } else {
            TopicCardListActivity.start(mContext, attentionList.get(position).getTopicCircleId(), attentionList.get(position).getTopicCircleName());
        }
    }

    /**
     * Fetches one page of 10 posts for the given filter code and the current user. When isRefresh
     * is set, the result replaces mList, the list scrolls to the top, and ll_empty appears if no
     * posts came back; otherwise the items are appended to the adapter. The page parameter shadows
     * the field, and onError compares the two.
     */
    private void getData(int page, boolean isRefresh, String type) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 10);
        params.put("type", type);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://app-api.example/topicCircle/getHostPostPage", params, HomeTopicEntity.class, new JsonCallback<HomeTopicEntity>() {
            @Override
            public void onSuccess(HomeTopicEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    // Hands mList itself back to the adapter, and the click handlers go on
                    // indexing that same list.
                    recommendPostsAdapter.setNewData(mList);
                    rv_card_list.scrollToPosition(0);
                    ll_empty.setVisibility(View.GONE);
                    hideLoading();
                    if (mList.size() == 0) { // 展示空界面
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    recommendPostsAdapter.addData(bean.getData().getContent());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment of a failed load-more only if page has not moved in the
                // meantime. For example, if page 3 fails while the field is still 3, it drops to 2
                // and the next load-more asks for 3 again. If a refresh has already set it to 1,
                // nothing changes.
                if (!isRefresh && RecommendPostsFragment.this.page == page) {
                    RecommendPostsFragment.this.page = page - 1;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the post's detail, passing its id, circle name, author id as a string and circle
        // id.
        TopicCardDetailActivity.start(mContext, mList.get(position).getPostId(), mList.get(position).getTopicCircleName(), String.valueOf(mList.get(position).getCustomerId()), mList.get(position).getTopicCircleId());
    }

    /**
     * Loads the current user's followed circles, sending the user id as both customerId and
     * otherCustomerId; this class adds no handling of its own for a failed request.
     */
    private void getMyAttentionList() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("otherCustomerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://app-api.example/topicCircle/getAttentionPage", params, MyAttentionTopicEntity.class, new JsonCallback<MyAttentionTopicEntity>() {
            @Override
            public void onSuccess(MyAttentionTopicEntity bean) {
                super.onSuccess(bean);
                try {
                    List<MyAttentionTopicEntity.DataBean.ContentBean> content = bean.getData().getContent();
                    attentionList.clear();
                    attentionList.addAll(content);
                    // Appends the sentinel entry with circle id -1, which toTopicCircle treats as
                    // a special tile. Any exception, such as one from missing data, is caught and
                    // printed, and can leave the strip either unchanged or emptied.
                    attentionList.add(new MyAttentionTopicEntity.DataBean.ContentBean(-1));
                    homeAttentionAdapter.setNewData(attentionList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private View getHeaderView() {
        // Inflated against the list's parent so it gets layout params, but not attached, because
        // addHeaderView places it.
        View view = getLayoutInflater().inflate(R.layout.topic_header, (ViewGroup) rv_card_list.getParent(), false);
        rv_my_attention = view.findViewById(R.id.rv_my_attention);
        tv_filtrate = view.findViewById(R.id.tv_filtrate);
        tv_filtrate.setOnClickListener(this);
        rv_my_attention.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        homeAttentionAdapter = new HomeAttentionAdapter(R.layout.item_home_attention, attentionList);
        // The header has its own adapter over attentionList; taps pass toTopicCircle an index into
        // that list.
        homeAttentionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            toTopicCircle(adapter, view1, position);
        });
        rv_my_attention.setAdapter(homeAttentionAdapter);
        return view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the child's id: the topic name opens the circle list, the picture grid
        // opens the post detail, and any other registered child triggers likeOrDisLike.
        if (view.getId() == R.id.tv_topic_name) {
            TopicCardListActivity.start(mContext, mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName());
        } else if (view.getId() == R.id.rv_pic_more) {
            TopicCardDetailActivity.start(mContext, mList.get(position).getPostId(), mList.get(position).getTopicCircleName(), String.valueOf(mList.get(position).getCustomerId()), mList.get(position).getTopicCircleId());
        } else {
            likeOrDisLike(mList.get(position).getPostId(), position);
        }
    }

    /**
     * Posts a like request for the given post; the reply carries the new like state and count.
     */
    private void likeOrDisLike(int id, int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://app-api.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                // Every item with this post id gets the reply's state and count, so duplicates
                // loaded across pages stay consistent.
                if (bean.getData().isIfLike()) {
                    for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(true);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                } else {
                    for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(false);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                // The header occupies adapter row 0, so data index n is adapter row n+1; for
                // example, the third post (index 2) refreshes row 3. ITEM_0_PAYLOAD is passed as
                // the payload for a partial rebind.
                recommendPostsAdapter.notifyItemChanged(position + 1, RecommendPostsAdapter.ITEM_0_PAYLOAD);
            }
        });
    }

    /**
     * Reloads the followed-circle strip on the main thread whenever an UpdateAttentionEvent
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(UpdateAttentionEvent event) {
        getMyAttentionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(TopicUpdateEvent event) {
        page = 1;
        type = "1";
        tv_filtrate.setText("最新");
        getData(page, true, type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because onStart runs each time the fragment comes back,
        // and EventBus rejects a second registration of the same subscriber. Unregistering waits
        // for onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                // Opens the publish screen with -1 as its argument.
                PublishPostActivity.start(mContext, -1);
                break;
            case R.id.tv_filtrate:
                FiltratePopup textPopup = new FiltratePopup(mContext);
                // Shows the filter popup below the label without a dimmed background; the chosen
                // state is read when the popup closes.
                new XPopup.Builder(mContext)
                        .offsetX(60)
                        .offsetY(0)
                        .isCenterHorizontal(true)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                // Maps the popup's state to a filter code and label and reloads
                                // page 1: state 1 gives 0, state 2 gives 1, state 3 gives 2. Any
                                // other state sends no request.
                                int state = textPopup.getState();
                                page = 1;
                                if (state == 1) {
                                    type = "0";
                                    tv_filtrate.setText("推荐");
                                    getData(page, true, type);
                                } else if (state == 2) {
                                    tv_filtrate.setText("最新");
                                    type = "1";
                                    getData(page, true, type);
                                } else if (state == 3) {
                                    tv_filtrate.setText("关注");
                                    type = "2";
                                    getData(page, true, type);
                                }
                            }
                        })
                        .atView(tv_filtrate)
                        .asCustom(textPopup)
                        .show();
                break;
        }
    }
}
