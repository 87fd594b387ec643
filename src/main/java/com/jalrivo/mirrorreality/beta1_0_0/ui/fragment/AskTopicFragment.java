/*
 * Shows a paged feed of posts from one topic circle, whose id is fixed in the request, and lets
 * the user like posts, follow authors, share, report, pin, unpin or delete. initData wires the
 * list, the refresh layout and a scroll listener, then getData fills mList, the list the row click
 * handlers read by adapter position. A tap on a row's child view goes through onItemChildClick,
 * which builds the more-actions and report popups, and a choice in the more popup comes back
 * through onMorePopupClickFinish. Each network action updates the matching mList entry on success
 * and redraws that row, while the scroll listener posts direction changes on the event bus.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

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
import com.jalrivo.mirrorreality.beta1_0_0.adapter.AttentionTopicListAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.entity.TopicListEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.ScrollEvent;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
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

/**
 * Acts as the adapter's row and child-view click listener and as the more popup's result listener,
 * so all row actions end up in the handlers below.
 */
public class AskTopicFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, FashionTopicListMorePopup.OnMorePopupClickFinishListener {

    /**
     * Built anew on each more-button tap in onItemChildClick and shown later from
     * onMorePopupClickFinish, so the report option relies on that tap having happened first, which
     * it always has because the more popup is only created there.
     */
    private TopicReportPopup topicReportPopup;

    /**
     * These three views are set by AskTopicFragment$$ViewInjector by id and cleared to null in its
     * reset.
     */
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Created in initData with an empty list; filled by setNewData on refresh and by addData on
     * load more.
     */
    private AttentionTopicListAdapter adapter;
    /**
     * Starts at 1 and is set back to 1 on pull-to-refresh.
     */
    private int page = 1;
    private String type = "0";
    /**
     * Last scroll direction posted on the event bus, true after a content scroll with positive dy,
     * so an event is posted only when the direction flips.
     */
    private boolean isScrollUp = false;
    LinearLayoutManager linearLayoutManager;
    TextView tv_filtrate;

    /**
     * Rows the click handlers read by adapter position; rebuilt on each refresh from the pinned
     * posts followed by the newest page.
     */
    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();
    private List<MyAttentionTopicEntity.DataBean.ContentBean> attentionList = new ArrayList<>();
    private boolean sIsScrolling;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Position of the row whose child view was tapped last; toReport reads it because the report
     * buttons carry no position of their own.
     */
    private int index;
    /**
     * Option rows found in the report popup's menu view; each one except cancel sends toReport
     * with its own reason string.
     */
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    private RelativeLayout rl_cancelOther;
    /**
     * Rebuilt on each more-button tap with that row's authority list and position;
     * onMorePopupClickFinish dismisses it before acting.
     */
    FashionTopicListMorePopup fashionTopicListMorePopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_topic;
    }

    public static AskTopicFragment newInstance() {
        Bundle args = new Bundle();
        AskTopicFragment fragment = new AskTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // Vertical gap of 15dp between cards, converted to pixels.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(15), 0));
        adapter = new AttentionTopicListAdapter(R.layout.item_attention_topic, new ArrayList<>());
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Classic header and footer give the pull-down refresh and pull-up load-more indicators
        // that getData later finishes.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // resetNoMoreData re-enables loading more after an earlier page marked the end.
                // page is set to 1 after getData, which already took 1 as its argument, so this
                // order does not change the request. finishRefresh runs at once here and again in
                // the callback on success or error.
                refreshLayout.resetNoMoreData();
                getData(1, true);
                page = 1;
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the number of the last page requested, less one if that request failed.
                page += 1;
                // Example: after pages 1 and 2 have loaded, page is 2; pulling up sets it to 3 and
                // requests page 3; if that request fails, onError puts it back to 2, so the next
                // pull asks for page 3 again.
                getData(page, false);
            }
        });

        // The first load runs as a refresh, which shows the loading view and replaces mList; it
        // comes after the adapter and refresh listeners are set because its callback uses both.
        getData(1, true);

        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves of more than 20 pixels count, which filters small jitter. Example: dy
                // 25 with isScrollUp false posts ScrollEvent(true) once; a further dy 30 posts
                // nothing; dy -25 then posts ScrollEvent(false).
                boolean isSignificantDelta = Math.abs(dy) > 20;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        //向上滚动
                        if (!isScrollUp) {
                            isScrollUp = true;
                            ScrollEvent scrollEvent = new ScrollEvent(true);
                            EventBus.getDefault().post(scrollEvent);
                        }
                    } else {
                        if (isScrollUp) {
                            isScrollUp = false;
                            ScrollEvent scrollEvent = new ScrollEvent(false);
                            EventBus.getDefault().post(scrollEvent);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the post detail for the tapped row, passing post id, circle name, author id as a
        // string and circle id, read from mList at the adapter position.
        HomeTopicEntity.DataBean.ContentBean bean = mList.get(position);
        TopicCardDetailActivity.start(mContext, bean.getPostId(), bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()), bean.getTopicCircleId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved for toReport, which runs later from a report popup button that knows no position.
        index = position;
        switch (view.getId()) {
            case R.id.iv_more:
                // Both popups are built fresh on every tap of the more button; the more popup gets
                // this row's authority list and position and hands the position back to
                // onMorePopupClickFinish.
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext, mList.get(position).getAuthorityList(), position);
                // 设置监听点击事件
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(this);
                // 设置监听，恢复背景
                fashionTopicListMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });

                // The report popup is built here but only shown later, when the report option is
                // picked in the more popup.
                topicReportPopup = new TopicReportPopup(mContext);
                topicReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });

                // Report buttons are wired only when the popup has a menu view; each reason button
                // reports the row saved in index and then closes the popup.
                if (topicReportPopup.getMenuView() != null) {
                    rl_advert_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
                    rl_illegal_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
                    rl_noFriend_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
                    rl_other_pop = topicReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
                    rl_cancelOther = topicReportPopup.getMenuView().findViewById(R.id.rl_cancel);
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
                // 设置弹出的位置
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the host window while the popup is open; each popup's dismiss listener sets
                // it back to 1.
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_share://分享
                // The share is counted on the server through sharePost while the share itself is
                // sent at once, with a screenshot of the row's view.
                sharePost(String.valueOf(mList.get(position).getPostId()), position);
                // findViewByPosition returns null when the row is not currently laid out.
                View itemView = linearLayoutManager.findViewByPosition(position);
                // Mini-program share with the author's nickname, the post title and a path ending
                // in the post id, for example "?postId=42" for post 42.
                WxShareUtils.shareMini(mContext, "YOUR_WECHAT_APP_ID", 5,
                        mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(),
                        "?postId=" + mList.get(position).getPostId(),
                        ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            case R.id.ll_attention://关注
                // focusOrNot "0" leads to a follow request and any other value to an unfollow; the
                // server's reply then replaces the stored value.
                if (mList.get(position).getFocusOrNot().equals("0")) {
                    goFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                } else {
                    cancelFocus(String.valueOf(mList.get(position).getCustomerId()), position);
                }
                break;
            case R.id.ll_to_personal:
                HomeTopicEntity.DataBean.ContentBean author = mList.get(position);
                // Opens the author's profile with the author id as a string and the row's current
                // follow state.
                PersonPublishAndCollectionActivity.start(mContext, "" + author.getCustomerId(), author.getFocusOrNot());
                break;
            case R.id.ll_comment:
                HomeTopicEntity.DataBean.ContentBean bean = mList.get(position);
                // The comment button opens the same detail screen as a tap on the row.
                TopicCardDetailActivity.start(mContext, bean.getPostId(), bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()), bean.getTopicCircleId());
                break;
            case R.id.ll_praise://点赞
                // Only the post id is used by likeOrDisLike to find the rows to update; the passed
                // position is not what selects them.
                likeOrDisLike(mList.get(position).getPostId(), position);
                break;
            default:
                break;
        }
    }


    @Override
    public void onMorePopupClickFinish(View v, int position) {
        // Window alpha is restored and the popup dismissed before dispatching, so the delete
        // dialog or report popup opened next starts from an undimmed window.
        backgroundAlpha(1f);
        fashionTopicListMorePopup.dismiss();
        switch (v.getId()) {
            case R.id.rl_cancel_top:
                cancelTopPost(position);
                break;
            case R.id.rl_set_top:
                topPost(position);
                break;
            case R.id.rl_delete:
                // Delete goes through a confirm dialog; only its confirm button calls detelePost,
                // with the position the more popup was built for.
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("确定删除该条帖子？", new View.OnClickListener() {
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
            case R.id.rl_share://分享
                sharePost(String.valueOf(mList.get(position).getPostId()), position);
                View itemView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext, "YOUR_WECHAT_APP_ID", 5,
                        mList.get(position).getCustomerNickName(),
                        mList.get(position).getPostTitle(),
                        "?postId=" + mList.get(position).getPostId(),
                        ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
            case R.id.rl_report_pop:
                // Shows the report popup prepared during the same more-button tap, anchored to the
                // fragment's root view because the tapped child view is not passed to this
                // callback.
                topicReportPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                break;
        }
    }

    /**
     * 改变界面透明度
     */

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not just this fragment, so the
        // fragment must be attached. Values run from 0 to 1: popups use 0.6 while open and 1 on
        // dismiss. FLAG_DIM_BEHIND is added on every call, including the restore to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Toggles the like on the server; the request names only the post and the user, and the reply
     * says whether the post is now liked and gives the new count.
     */
    private void likeOrDisLike(int id, int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likePost",
                params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
                    @Override
                    public void onSuccess(LikeOrDislikeBean bean) {
                        super.onSuccess(bean);
                        // The server returns the new like state and count. Every row with this
                        // postId is updated and redrawn. The 9002
                        // payload is passed through to the adapter's payload bind instead of a
                        // full rebind.
                        if (bean.getData().isIfLike()) {
                            // The same post can sit in mList twice, once from the pinned list and
                            // once from the newest page, because getData appends both without
                            // merging; that is why the whole list is scanned rather than one
                            // position.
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
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getPostId() == id) {
                                adapter.notifyItemChanged(i, AttentionTopicListAdapter.ITEM_0_PAYLOAD);
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of 20 posts. A refresh shows the loading view and, on success, rebuilds mList
     * from the pinned posts followed by the page's posts; a load more appends only the page's
     * posts. mList and the adapter change only inside the callback.
     */
    private void getData(int page, boolean isRefresh) {
        if (isRefresh) {
            showLoading();
        }
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        // The circle id is a fixed value, so this feed always requests the same circle.
        params.put("topicCircleId", "3");
        HttpClient.get("https://api.example/topicCircle/getNewPostPage", params, TopicListEntity.class, new JsonCallback<TopicListEntity>() {
            @Override
            public void onSuccess(TopicListEntity bean) {
                super.onSuccess(bean);
                // Any exception while reading the reply, such as a null part of the data, ends in
                // the catch below.
                try {
                    hideLoading();
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        // mList is cleared before rebuilding, so a refresh replaces the rows
                        // rather than adding to them.
                        mList.clear();
                        // Rows are built when either the newest page or the pinned list is
                        // non-null; if both are null the empty view is shown instead.
                        if (bean.getData().getNewPostPage().getContent() != null || bean.getData().getTopPostList() != null) {
                            if (bean.getData().getTopPostList() != null) {
                            // Pinned posts go first. Each is copied field by field into the row
                            // type the adapter uses, with the circle name set to a fixed string.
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
                                contentBean.setTopicCircleName("穿搭问答圈");
                                contentBean.setShareCount(entity.getShareCount());
                                contentBean.setFocusOrNot(entity.getFocusOrNot());
                                contentBean.setAuthorityList(entity.getAuthorityList());
                                contentBean.setCommentList(entity.getCommentList());
                                contentBean.setCommentTime(entity.getCommentTime());
                                mList.add(contentBean);
                            }
                            }
                            if (bean.getData().getNewPostPage().getContent() != null) {
                            // Newest posts follow the pinned ones and are copied the same way.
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
                                contentBean.setIfTopicCircleMaster(entity.isIfTopicCircleMaster());
                                contentBean.setTopicCircleName("穿搭问答圈");
                                contentBean.setShareCount(entity.getShareCount());
                                contentBean.setFocusOrNot(entity.getFocusOrNot());
                                contentBean.setAuthorityList(entity.getAuthorityList());
                                contentBean.setCommentList(entity.getCommentList());
                                contentBean.setCommentTime(entity.getCommentTime());
                                mList.add(contentBean);
                            }
                            }
                            // hideEmpty runs before the size check, so the empty view comes back
                            // only when both lists produced no rows.
                            adapter.setNewData(mList);
                            hideEmpty();
                            hideLoading();
                            // A refresh always returns the list to its first row.
                            rv_card_list.scrollToPosition(0);
                            if (mList.size() == 0) {
                                showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                            }
                        } else {
                            showEmpty("这个圈子还没有人发帖", R.mipmap.ic_empty_topic);
                        }
                        // Pinned posts count toward this check. Example: 3 pinned plus 15 newest
                        // gives 18, below 20, so the footer is marked as having no more data; 2
                        // pinned plus 20 newest gives 22 and load more stays enabled.
                        if (mList.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Load more converts only the page's newest posts; pinned posts are not
                        // added again.
                        List<HomeTopicEntity.DataBean.ContentBean> list = new ArrayList<>();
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
                            contentBean.setIfTopicCircleMaster(entity.isIfTopicCircleMaster());
                            contentBean.setTopicCircleName("穿搭问答圈");
                            contentBean.setShareCount(entity.getShareCount());
                            contentBean.setFocusOrNot(entity.getFocusOrNot());
                            contentBean.setAuthorityList(entity.getAuthorityList());
                            contentBean.setCommentList(entity.getCommentList());
                            contentBean.setCommentTime(entity.getCommentTime());
                            list.add(contentBean);
                        }
                        // An empty page ends loading with no more data; otherwise the footer is
                        // finished and the rows are appended to the adapter.
                        if (list.size() > 0) {
                            refreshLayout.finishLoadMore();
                            adapter.addData(list);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failure while reading the reply, the load-more footer is finished as
                    // failed and the list is redrawn from its current data.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Loading is hidden for both kinds of request. For a load more the page counter
                // steps back by one, so a failed page 3 leaves page at 2 and the next pull asks
                // for 3 again. Both refresh and load more are finished because either one may be
                // in progress.
                hideLoading();
                if (!isRefresh) {
                    AskTopicFragment.this.page -= 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void toReport(String reportReason) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Reports the post at index, the row whose more button was tapped last, with the reason
        // string from the chosen report button. Success and error only show a toast.
        params.put("postId", mList.get(index).getPostId());
        // The customer id is sent as an int here, while getData and likeOrDisLike send it as
        // returned by SPUtil.
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        params.put("reportReason", reportReason);
        HttpClient.post("https://api.example/topicCircle/reportPost",
                params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Deletes the post at position on the server.
     */
    private void detelePost(int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/deletePost",
                params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
                    @Override
                    public void onSuccess(TopicCommentBean bean) {
                        super.onSuccess(bean);
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // On success the row is removed from mList and the whole list redrawn,
                        // which moves every later row up by one position.
                        mList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);
                    }
                });
    }

    /**
     * Unpins the post on the server. The loading view stays until either callback runs, and mList
     * is not changed here, so the row keeps its place until the list is loaded again.
     */
    private void cancelTopPost(int position) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        showLoading();
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/cancelTopPost",
                params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Pins the post; like cancelTopPost it only shows loading and a toast and leaves mList
     * unchanged.
     */
    private void topPost(int position) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(position).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/topPost",
                params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * Follows the author through PXSJApi, which returns the raw reply text parsed here into a
     * CommonBean. Code 0 stores the reply's data, as text, as the row's new focusOrNot and redraws
     * that row with the adapter's payload. Code 100403 finishes every activity and opens the login
     * screen. Other codes show the server message, and a CodeNotZeroException from parsing or a
     * transport failure shows a failure toast.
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
                        adapter.notifyItemChanged(position, AttentionTopicListAdapter.ITEM_0_PAYLOAD);
                    } else if (result.code != null && result.code == 100403) {
                        // 重定向登录页
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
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
     * Same flow as goFocus for the unfollow call; the stored value again comes from the reply
     * data, so the next tap on the follow button picks its request from the server's value.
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
                        // Only the row at position is changed; other rows by the same author keep
                        // their old value.
                        mList.get(position).setFocusOrNot(result.data.toString());
                        adapter.notifyItemChanged(position, AttentionTopicListAdapter.ITEM_0_PAYLOAD);
                    } else if (result.code != null && result.code == 100403) {
                        // 重定向登录页
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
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
     * Counts a share on the server. Loading is hidden in both callbacks. Code 100403 redirects to
     * login, other non-zero codes show the server message, and a parse exception is only logged.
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
                        // The count rises locally by one, for example 4 to 5, and the row gets a
                        // full rebind without a payload.
                        mList.get(position).setShareCount(mList.get(position).getShareCount() + 1);
                        adapter.notifyItemChanged(position);
                    } else if (result.code != null && result.code == 100403) {
                        // 重定向登录页
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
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

}
