/*
 * Shows a paged list of posts, either the user's own or the ones they liked, as chosen by the
 * "type" extra kept in pageType. getNote fetches pages of 20 into contentBeans, a list shared with
 * NewMyPublishAdapter. Pull-to-refresh reloads page 1 and load-more moves the page counter
 * forward. Row taps open a post or its author. Child taps share or like a post, or open a
 * more-menu whose choices pin, unpin, share, report or delete it. EventBus stays registered while
 * the activity lives, so an event with code 106 reloads from page 1.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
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
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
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

/**
 * Acts as the adapter's row and child click listener and as the more-menu popup's finish listener,
 * so each popup choice comes back through onMorePopupClickFinish with the row position the popup
 * was opened for.
 */
public class MyPublishActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, FashionTopicListMorePopup.OnMorePopupClickFinishListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewMyPublishAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is given to the adapter in initData and again through setNewData.
     * Every handler indexes it by adapter position, so a position is only valid while the list and
     * the adapter agree.
     */
    private List<MyPublishBean.DataBean.ContentBean> contentBeans = new ArrayList<>();
    /**
     * Last page requested. Load-more raises it before the request and a failed load-more lowers it
     * again, so the next attempt asks for the same page: with page at 3, load-more asks for 4, and
     * an error brings it back to 3.
     */
    private int page = 1;
    /**
     * Read once in initData and sent as customerId in every page request.
     */
    private String customerId;

    /**
     * 来源：
     * pageType=0 我的发布
     * pageType=1 点赞的贴
     */
    private int pageType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this call, onEvent never receives
        // reload events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Defaults to 0 when the extra is missing. The value picks the title, the endpoint in
        // getNote and the empty-state icon.
        pageType = intent.getIntExtra("type",0);
    }

    /**
     * Puts type under the "type" extra, which beforeContentViewSet reads back into pageType.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, MyPublishActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initData() {
        if(pageType == 0){
            setTitle("我的发布");
        }else {
            setTitle("赞过的贴");
        }
        customerId = SPUtil.getUserId(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter gets the same list instance that getNote later clears and refills.
        mAdapter = new NewMyPublishAdapter(R.layout.item_my_publish, contentBeans);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The first load takes the refresh path, so the list is replaced and the empty state is
        // shown if page 1 has no items.
        getNote(1, true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an earlier load-more that ran out, so the
                // footer can load again after the refresh.
                refreshLayout.resetNoMoreData();
                getNote(1, true);
                // The request already got 1 as its argument. Resetting the field here only affects
                // the next load-more, which then asks for page 2.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onError undoes this when the load-more fails.
                page++;
                getNote(page, false);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests one page of 20 posts. With isRefresh true it replaces the list and handles the
     * empty state; with false it appends. The logged-in user's id is sent both as customerId and
     * as mineCustomerId.
     */
    private void getNote(int page, boolean isRefresh) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("page", page);
        httpParams.put("size", 20);
        httpParams.put("customerId", customerId);
        httpParams.put("mineCustomerId",SPUtil.getUserId(mContext));
        //我的发布
        String url = "https://api.topic.example/topicCircle/cusPostPage";
        //我点赞的
        if(pageType == 1){
            url = "https://api.topic.example/topicCircle/cusLikePostPage";
        }
        HttpClient.get(url, httpParams, MyPublishBean.class, new JsonCallback<MyPublishBean>() {
            @Override
            public void onSuccess(MyPublishBean result) {
                super.onSuccess(result);
                // Any exception thrown while reading the result, such as one from a missing data
                // object, is caught and only printed.
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        contentBeans.clear();
                        contentBeans.addAll(result.getData().getContent());
                        // setNewData receives the list the adapter already holds, so the adapter
                        // rebinds from the refilled contents.
                        mAdapter.setNewData(contentBeans);
                        hideEmpty();
                        hideLoading();
                        // The empty view is hidden first and shown again only for an empty page 1.
                        // Own posts get the article icon and the liked list gets the like icon.
                        if(contentBeans.size() ==0 ){
                            if(pageType == 0){
                                showEmpty("暂无内容",R.mipmap.ic_empty_article);
                            }else {
                                showEmpty("暂无内容",R.mipmap.ic_empty_like);
                            }
                        }
                    } else {
                        // A non-empty page is appended. An empty page marks the footer as having
                        // no more data, which stops further load-more until a refresh resets it.
                        if (result.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            contentBeans.addAll(result.getData().getContent());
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
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideEmpty();
                hideLoading();
                // Both indicators are finished because one callback serves both refresh and
                // load-more; finishLoadMore(false) marks the load as failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                // Only a load-more moved the page counter forward, so only that case is rolled
                // back.
                if (!isRefresh) {
                    MyPublishActivity.this.page--;
                }
            }
        });
    }

    /**
     * Position of the most recent child tap. toReport reads it, so a report goes to the row of the
     * latest child tap, normally the row whose more button opened the menu.
     */
    private int index;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        index = position;
        switch (view.getId()) {
            case R.id.ll_share:
                // The share-count request and the mini-program share both start here. The count
                // only goes up once the server accepts sharePost.
                sharePost(String.valueOf(contentBeans.get(position).getPostId()), position);
                // findViewByPosition returns the row's view only while that position is laid out;
                // an image captured from it goes to the share call.
                View rowView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext, "YOUR_WECHAT_APP_ID", 5,
                        contentBeans.get(position).getCustomerNickName(), contentBeans.get(position).getPostTitle(), "?postId=" + contentBeans.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(rowView));

                break;
            case R.id.ll_praise:
                likeOrDisLike(contentBeans.get(position).getPostId(), position);
                break;
            case R.id.ll_comment:
                MyPublishBean.DataBean.ContentBean item = contentBeans.get(position);
                TopicCardDetailActivity.start(mContext, item.getPostId(), item.getTopicCircleName(), String.valueOf(item.getCustomerId()), item.getTopicCircleId());
                break;
            case R.id.iv_more:
                // Both popups are rebuilt on every tap so they carry this row's authority list and
                // position. The report popup is only shown later, from onMorePopupClickFinish.
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext, contentBeans.get(position).getAuthorityList(), position);
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(this);
                // Each popup restores full window alpha when dismissed, undoing the 0.6 dim set
                // when it opened.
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
                // The report buttons are wired only when the popup has a menu view. Each one sends
                // its fixed reason through toReport and then closes the popup.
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
                        public void onClick(View view) {
                            topicReportPopup.dismiss();
                        }
                    });
                }
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the window while the popup is open; the dismiss listeners above set the
                // alpha back to 1.
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_to_personal:
                MyPublishBean.DataBean.ContentBean contentBean = contentBeans.get(position);
                // The author's customer id is turned into a string and passed with the row's
                // follow state.
                PersonPublishAndCollectionActivity.start(mContext, contentBean.getCustomerId() + "",contentBean.getFocusOrNot());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyPublishBean.DataBean.ContentBean item = contentBeans.get(position);
        TopicCardDetailActivity.start(mContext, item.getPostId(), item.getTopicCircleName(), String.valueOf(item.getCustomerId()), item.getTopicCircleId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {

    }

    @Subscribe
    public void onEvent(AnyEvent event) {
        // Only code 106 is handled. It resets the no-more-data footer and the page counter, then
        // reloads page 1 as a refresh.
        if (event.code == 106) {
            refreshLayout.resetNoMoreData();
            page = 1;
            getNote(1, true);
        }
    }


    /**
     * 分享帖子接口
     */
    private void sharePost(String postId, int position) {
        // Records the share on the server. Code 0 adds one to the row's share count and rebinds
        // only that row. Code 100403 finishes every activity the app manager holds and opens the
        // login screen. Any other code shows the server message.
        showLoading();
        PXSJApi.sharePost(SPUtil.getUserId(mContext), postId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hideLoading();
                CommonBean commonBean;
                try {
                    commonBean = JsonCommon.paseCommonBean(t);
                    // The code is checked for null before unboxing, so a response without a code
                    // falls through to the message toast.
                    if (commonBean.code != null && commonBean.code == 0) {
                        //成功
                        //更新数量
                        contentBeans.get(position).setShareCount(contentBeans.get(position).getShareCount() + 1);
                        mAdapter.notifyItemChanged(position);
                    } else if (commonBean.code != null && commonBean.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failure only hides the loading indicator and leaves the share count unchanged.
                hideLoading();
            }
        });
    }

    /**
     * Created anew in onItemChildClick for each tap on a more button, and used later by
     * onMorePopupClickFinish, which needs them to exist by then.
     */
    private FashionTopicListMorePopup fashionTopicListMorePopup;
    private TopicReportPopup topicReportPopup;
    private RelativeLayout rl_advert_pop, rl_illegal_pop, rl_noFriend_pop, rl_other_pop, rl_cancelOther;

    /**
     * Posts a report for the row at index with the given reason. The stored user id must parse as
     * an int, because Integer.valueOf throws NumberFormatException otherwise.
     */
    private void toReport(String reportReason) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", contentBeans.get(index).getPostId());
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        httpParams.put("reportReason", reportReason);
        HttpClient.post("https://api.topic.example/topicCircle/reportPost", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean result) {
                super.onSuccess(result);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * Deletes the post at position on the server. On success it removes that entry from the list
     * and rebinds the whole adapter, using the position captured when the delete dialog was
     * confirmed.
     */
    private void detelePost(int position) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", contentBeans.get(position).getPostId());
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topic.example/topicCircle/deletePost", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean result) {
                super.onSuccess(result);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                contentBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * Kept as a field so the dialog's own button handlers can dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * 取消置顶
     */
    private void cancelTopPost(int position) {
        // Loading is shown before the request and hidden in both callbacks. The local list is not
        // changed here; only a toast reports the result.
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", contentBeans.get(position).getPostId());
        showLoading();
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topic.example/topicCircle/cancelTopPost", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean result) {
                super.onSuccess(result);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, "取消置顶成功");

            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * Sends the same request as cancelTopPost, but to the pin endpoint. A toast reports the
     * outcome and the list is left as it is.
     */
    private void topPost(int position) {
        showLoading();
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", contentBeans.get(position).getPostId());
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topic.example/topicCircle/topPost", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean result) {
                super.onSuccess(result);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, "置顶成功");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * 更改背景的透明度
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.6 while a popup is open and 1 after it
        // closes. FLAG_DIM_BEHIND is added on every call, including the call that restores 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 点赞 / 取消点赞
     */
    private void likeOrDisLike(int id, int position) {
        // Toggles the like on the server. The response's ifLike flag and likeCount are written
        // onto every list entry with the same post id, not only the one tapped.
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", id);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.topic.example/topicCircle/likePost", httpParams, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean result) {
                super.onSuccess(result);
                if (result.getData().isIfLike()) {
                    //点赞了
                    for (MyPublishBean.DataBean.ContentBean contentBean : contentBeans) {
                        // id is an int, so == compares values here.
                        if (contentBean.getPostId() == id) {
                            contentBean.setPraise(true);
                            contentBean.setLikeCount(result.getData().getLikeCount());
                        }
                    }
                } else {
                    for (MyPublishBean.DataBean.ContentBean contentBean : contentBeans) {
                        if (contentBean.getPostId() == id) {
                            contentBean.setPraise(false);
                            contentBean.setLikeCount(result.getData().getLikeCount());
                        }
                    }
                }
                // Only the tapped row is notified, with ITEM_0_PAYLOAD, so the adapter can do a
                // partial bind.
                mAdapter.notifyItemChanged(position, NewMyPublishAdapter.ITEM_0_PAYLOAD);
            }
        });
    }


    /**
     * @param v        被点击的菜单项
     * @param position 帖子在列表中的位置
     */
    @Override
    public void onMorePopupClickFinish(View v, int position) {
        // Window alpha is restored and the more popup closed before the choice is handled; the
        // report branch then dims the window again for the second popup.
        backgroundAlpha(1f);
        fashionTopicListMorePopup.dismiss();
        switch (v.getId()) {
            case R.id.rl_cancel_top:
                cancelTopPost(position);
                break;
            case R.id.rl_set_top:
                topPost(position);
                break;
            case R.id.rl_share:
                // Same flow as the row's share button: count request, then a mini-program share
                // with an image of the row.
                sharePost(String.valueOf(contentBeans.get(position).getPostId()), position);
                View rowView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext, "YOUR_WECHAT_APP_ID", 5,
                        contentBeans.get(position).getCustomerNickName(), contentBeans.get(position).getPostTitle(), "?postId=" + contentBeans.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(rowView));
                break;
            case R.id.rl_report_pop:
                // Shows the report popup built in onItemChildClick for this row, anchored to the
                // clicked menu item.
                topicReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_delete:
                // Deletion waits for confirmation. The confirm button closes the dialog and then
                // sends the delete for this position; the other button only closes the dialog.
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("确定删除该条帖子？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
}
