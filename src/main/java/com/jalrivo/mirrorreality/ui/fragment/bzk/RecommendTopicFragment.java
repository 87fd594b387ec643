/*
 * Shows a paged list of recommended posts for one topic circle, loaded from a server, with
 * pull-to-refresh and load-more. initData wires the adapter and refresh layout, then loads page 1;
 * refresh, load-more and a TopicUpdateEvent all go through getData, which shares the page counter
 * and mList with the adapter. On a refresh, the response's top posts are copied into the regular
 * item type and placed ahead of the page content. Tapping an item opens the post's detail, and a
 * child click sends a like request, then updates the liked flag and count in place. EventBus
 * registration is added in onStart and removed in onDestroy.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.NewTopicCircleListAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.BooleanEntity;
import com.jalrivo.mirrorreality.entity.TopicListEntity;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.ClickUtil;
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

public class RecommendTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewTopicCircleListAdapter topicListAdapter;

    /**
     * One-based number of the last requested page: refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * This same list is passed to the adapter's constructor and to setNewData, and click positions
     * are used directly as indices into it.
     */
    private List<TopicListEntity.DataBean.NewPostPageBean.ContentBean> mList = new ArrayList<>();

    /**
     * getData reads topic_id as the circle id, and onItemClick reads topic_title for the detail
     * screen.
     */
    public static RecommendTopicFragment newInstance(int id, String topicCircleTitle) {
        Bundle args = new Bundle();
        RecommendTopicFragment fragment = new RecommendTopicFragment();
        args.putInt("topic_id", id);
        args.putString("topic_title", topicCircleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, null);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // The adapter is built over mList, so items added to or cleared from mList are what the
        // adapter binds.
        topicListAdapter = new NewTopicCircleListAdapter(R.layout.item_topic_card_cell, mList);

        rv_card_list.setAdapter(topicListAdapter);
        topicListAdapter.setOnItemClickListener(this);
        topicListAdapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                refreshlayout.resetNoMoreData();
                page = 1;
                getData(page, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request, so if it fails, onError lowers it and
                // the next load-more asks for the same page again.
                page++;
                getData(page, false);
            }
        });

        // The first load is treated as a refresh, so it clears mList and replaces its contents.
        getData(page, true);
    }


    @Override
    public void onClick(View v) {

    }

    //===========================刷新页面=======================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(TopicUpdateEvent updateEvent) {
        // Events arrive only while the fragment is registered (from onStart until onDestroy) and
        // are delivered on the main thread; each one reloads from page 1.
        try {
            //这里执行页面刷新
            page = 1;
            getData(1, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because onStart can run more than once, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Requests 20 posts for the given page, sending the user id and, when arguments exist, the
     * circle id. isRefresh selects whether the list is replaced or appended to. The page parameter
     * shadows the field.
     */
    private void getData(int page, boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        if (getArguments() != null) {
            params.put("topicCircleId", getArguments().getInt("topic_id"));
        }
        HttpClient.get("https://api.example/topicCircle/getRecommendPostPage", params, TopicListEntity.class, new JsonCallback<TopicListEntity>() {

            @Override
            public void onSuccess(TopicListEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // The response can arrive after the views are gone; hideLoading still runs, but
                // the list is not touched.
                if (refreshLayout == null || rv_card_list == null) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    // The empty state appears only when both lists are null. Non-null but empty
                    // lists go to the else branch, which leaves mList empty and hides the empty
                    // view.
                    if (bean.getData().getNewPostPage().getContent() == null && bean.getData().getTopPostList() == null) {
                        // 显示空白页
                        showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                    } else {

                        // A null top-post list is replaced with an empty one so the copy loop can
                        // run unchanged.
                        List<TopicListEntity.DataBean.TopPostListBean> topPosts = bean.getData().getTopPostList() != null ? bean.getData().getTopPostList() : new ArrayList<TopicListEntity.DataBean.TopPostListBean>();
                        for (TopicListEntity.DataBean.TopPostListBean entity : topPosts) {
                            // Each top post is copied field by field into a ContentBean so both
                            // kinds of post share one list and one item layout; fields not copied
                            // keep their defaults.
                            TopicListEntity.DataBean.NewPostPageBean.ContentBean contentBean = new TopicListEntity.DataBean.NewPostPageBean.ContentBean();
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
                            mList.add(contentBean);
                        }
                        // Regular page content is appended after the top posts, so top posts
                        // always lead the list after a refresh.
                        if (bean.getData().getNewPostPage().getContent() != null) {
                            mList.addAll(bean.getData().getNewPostPage().getContent());
                        }
                        topicListAdapter.setNewData(mList);
                        hideEmpty();
                        hideLoading();
                        rv_card_list.scrollToPosition(0);
                    }

                    // The count includes top posts. For example, 3 top posts plus 20 regular posts
                    // gives 23, so loading continues, while 3 plus 15 gives 18, so the list is
                    // marked as having no more data. An empty result also gives 0 and ends
                    // loading.
                    if (mList.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // Whether more pages follow is decided by the size of the regular page content
                    // in this response. Only the regular page content is appended.
                    if (bean.getData().getNewPostPage().getContent() != null && bean.getData().getNewPostPage().getContent().size() > 0) {
                        // Any non-empty page counts as success. A page of 5 still allows another
                        // request, and only an empty or null page that follows ends loading.
                        refreshLayout.finishLoadMore();
                        mList.addAll(bean.getData().getNewPostPage().getContent());
                        topicListAdapter.setNewData(mList);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                if (!isRefresh) {
                    // Only load-more raised the counter; a refresh already set it to 1, so there
                    // is nothing to undo. The outer reference is needed because the page parameter
                    // shadows the field.
                    RecommendTopicFragment.this.page--;
                }
                if (refreshLayout != null) {
                    // Both finish calls run whichever request failed; finishLoadMore(false)
                    // reports the load as unsuccessful.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);

                }
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped before opening the detail screen.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The post id, the circle title from the arguments, and the author's id as a string are
        // passed to the detail screen.
        TopicCardDetailActivity.start(mContext, mList.get(position).getPostId(), getArguments().getString("topic_title"), String.valueOf(mList.get(position).getCustomerId()));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Any child click the adapter reports is treated as a like toggle for the post at that
        // position.
        likeOrDisLike(mList.get(position).getPostId(), position);
    }


    private void likeOrDisLike(final int id, final int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        // A true result marks the post as liked and adds one to its count; false clears the flag
        // and subtracts one. If the id appears more than once in mList, every copy is updated.
        HttpClient.post("https://api.example/topicCircle/likePost", params, BooleanEntity.class, new JsonCallback<BooleanEntity>() {
            @Override
            public void onSuccess(BooleanEntity bean) {
                super.onSuccess(bean);
                if (bean.isData()) {
                    for (TopicListEntity.DataBean.NewPostPageBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(true);
                            entity.setLikeCount(entity.getLikeCount() + 1);
                        }
                    }
                } else {
                    for (TopicListEntity.DataBean.NewPostPageBean.ContentBean entity : mList) {
                        if (entity.getPostId() == id) {
                            entity.setPraise(false);
                            entity.setLikeCount(entity.getLikeCount() - 1);
                        }
                    }
                }
                // Only the clicked position is rebound, with the adapter's payload, so that row
                // can update in part instead of being fully rebound.
                topicListAdapter.notifyItemChanged(position, NewTopicCircleListAdapter.ITEM_0_PAYLOAD);
            }
        });
    }

}
