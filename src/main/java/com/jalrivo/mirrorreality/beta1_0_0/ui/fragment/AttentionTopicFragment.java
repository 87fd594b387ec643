/*
 * Shows a paged feed of topic posts in a pull-to-refresh list and turns taps on each card into
 * actions: opening the detail or person screen, follow and unfollow, like, share, report, pin,
 * unpin and delete. initData wires the list, adapter and refresh callbacks and loads page 1.
 * getData fetches 20 posts per request, replacing mList on refresh and appending on load-more,
 * while the page field remembers the last page asked for. Child clicks record the card position in
 * index, and the more-menu popup calls back into onMorePopupClickFinish with its position, which
 * dispatches to the server calls. Calls that change a card update the mList entry on success and
 * notify the adapter, and a TopicUpdateEvent reloads the feed when type is "1".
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
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.ScrollEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for adapter item clicks, adapter child-view clicks, plain view
 * clicks and the more-menu popup. Every one of these handlers reads cards from mList by adapter
 * position.
 */
public class AttentionTopicFragment  extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, FashionTopicListMorePopup.OnMorePopupClickFinishListener {


    /**
     * Last page requested. Load-more raises it before sending, the load-more error path lowers it
     * again, and the refresh paths send page 1 directly.
     */
    private int page = 1;

    /**
     * Kept as a field so the share handlers can fetch the on-screen row of a card by adapter
     * position and screenshot it.
     */
    LinearLayoutManager linearLayoutManager ;

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;

    @InjectView(R.id.tv_refresh)
    TextView tv_refresh;

    TextView  tv_filtrate;


    /**
     * Feed filter sent as the type query parameter. initData replaces this default with the value
     * that newInstance stored, and only the value "1" makes change() reload on TopicUpdateEvent.
     */
    private String type = "0";
    private FashionTopicListMorePopup fashionTopicListMorePopup;
    /**
     * Direction last reported on the EventBus, so onScrolled posts a ScrollEvent only when the
     * direction flips and not on every scroll step.
     */
    private boolean isScrollUp = false;
    private TopicReportPopup topicReportPopup;
    /**
     * Rows of the report popup. They are looked up again, and get new listeners, each time a more
     * button is tapped.
     */
    private RelativeLayout rl_advert_pop,rl_noFriend_pop,rl_other_pop,rl_cancelOther,rl_illegal_pop,rl_comment_pop,rl_dismiss_pop;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Adapter position of the last card whose child view was tapped. toReport reads it, so a
     * report goes to the card whose more button opened the menu.
     */
    private int index;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_topic;
    }


    /**
     * Puts the type into the arguments bundle. Arguments are kept when the system re-creates the
     * fragment, so initData can read the type back later.
     */
    public static AttentionTopicFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("type", type);
        AttentionTopicFragment fragment = new AttentionTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // Precondition: the fragment was built through newInstance. The arguments bundle is read
        // here without a null check.
        type = getArguments().getString("type");

        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // Spaces the cards using 15 dp, converted to pixels by dp2px.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(15), 0));

        // The adapter starts with an empty list. The first getData call below fills it.
        adapter = new AttentionTopicListAdapter(R.layout.item_attention_topic, new ArrayList<>());
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data state first lets the footer load again after an
                // earlier short page had switched it off.
                refreshLayout.resetNoMoreData();
                getData(1, true, type);
                page = 1;
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number moves up before the request. For example, page goes from 1 to 2
                // here; if that request fails, getData's error branch sets it back to 1, and the
                // next pull asks for 2 again.
                page++;
                getData(page, false, type);
            }
        });

        // First load of the feed. It happens after the refresh callbacks are attached, because
        // getData's success branch drives the refreshLayout footer.
        getData(1, true, type);

        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small movements of 20 px or less are ignored. With isScrollUp false, a dy of 25
                // sets it and posts ScrollEvent(true). A further dy of 30 posts nothing, a dy of
                // -5 is ignored, and a dy of -21 posts ScrollEvent(false).
                boolean isSignificantDelta = Math.abs(dy) > 20;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        if (!isScrollUp) {
                            isScrollUp = true;
                            EventBus.getDefault().post(new ScrollEvent(true));
                        }
                    } else {
                        if (isScrollUp) {
                            isScrollUp = false;
                            EventBus.getDefault().post(new ScrollEvent(false));
                        }
                    }
                }
            }
        });

        // The retry text on the empty view reloads page 1 through onClick.
        tv_refresh.setOnClickListener(this);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mList, which is the list handed to the adapter on each refresh. The
        // post id, circle name, author id as text and circle id open the detail screen.
        HomeTopicEntity.DataBean.ContentBean bean = mList.get(position);
        TopicCardDetailActivity.start(mContext,bean.getPostId(),bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()),bean.getTopicCircleId());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so that toReport, fired later from the report popup built
        // below, can find this card.
        index = position;
        switch (view.getId()){
            case R.id.ll_to_personal:
                //到个人主页
                HomeTopicEntity.DataBean.ContentBean author = mList.get(position);
                PersonPublishAndCollectionActivity.start(mContext,author.getCustomerId()+"",author.getFocusOrNot());
                break;
            case R.id.ll_attention:
                // A focusOrNot of "0" selects goFocus, and any other value selects cancelFocus.
                // Both callbacks write the server's returned data back into focusOrNot, and that
                // value decides the branch on the next tap.
                if (mList.get(position).getFocusOrNot().equals("0")){
                    //去关注
                   goFocus(mList.get(position).getCustomerId()+"",position);
                }else {
                    //取消关注
                   cancelFocus(mList.get(position).getCustomerId()+"",position);
                }
                break;
            case R.id.ll_praise:
                //点赞或取消点赞
                likeOrDisLike(mList.get(position).getPostId(),position);
                break;
            case R.id.iv_more:

                // A new more-menu popup is built on every tap. It carries this card's authority
                // list and its position, and it hands the position back through
                // onMorePopupClickFinish.
                fashionTopicListMorePopup = new FashionTopicListMorePopup(mContext, mList.get(position).getAuthorityList(),position);
                fashionTopicListMorePopup.setOnMorePopupClickFinishListener(this);

                fashionTopicListMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });

                // The report popup is prepared now but shown only when the more menu reports
                // rl_report_pop. Each reason row calls toReport with a fixed reason text and then
                // dismisses.
                topicReportPopup = new TopicReportPopup(mContext);
                topicReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // When getMenuView is null, none of the reason rows get a listener.
                if (topicReportPopup.getMenuView()!=null){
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


                // The menu is anchored at the bottom centre and dims the host window to 0.6. Both
                // dismiss listeners set the window back to 1.
                fashionTopicListMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_comment:
                HomeTopicEntity.DataBean.ContentBean bean = mList.get(position);
                TopicCardDetailActivity.start(mContext,bean.getPostId(),bean.getTopicCircleName(), String.valueOf(bean.getCustomerId()),bean.getTopicCircleId());
                break;
            case R.id.ll_share:
                //分享
                sharePost(String.valueOf(mList.get(position).getPostId()),position);
                // sharePost only reports the share to the server. The share itself goes out right
                // away through shareMini, without waiting for that call, using a screenshot of
                // this row. findViewByPosition returns the row only while it is laid out.
                View itemView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext,"YOUR_WX_MINI_PROGRAM_ID",5,mList.get(position).getCustomerNickName(),mList.get(position).getPostTitle(),"?postId="+mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
        }


    }

    @Override
    public void onMorePopupClickFinish(View v,int position) {
        backgroundAlpha(1f);
        fashionTopicListMorePopup.dismiss();
        switch (v.getId()) {
            case R.id.rl_report_pop:
                // Anchored to the fragment's root view. toReport later uses index, not the
                // position argument, to pick the post.
                topicReportPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_set_top:
                //置顶
                topPost(position);
                break;
            case R.id.rl_cancel_top:
                //取消置顶
                cancelTopPost(position);
                break;
            case R.id.rl_delete:
                //删除
                deleteRecordDialog = new DeleteRecordDialog(mContext)
                        .builder()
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
            case R.id.rl_share:
                //分享
                sharePost(String.valueOf(mList.get(position).getPostId()),position);
                View itemView = linearLayoutManager.findViewByPosition(position);
                WxShareUtils.shareMini(mContext,"YOUR_WX_MINI_PROGRAM_ID",5,mList.get(position).getCustomerNickName(),mList.get(position).getPostTitle(),"?postId="+mList.get(position).getPostId(), ScreenShotUtils.INSTANCE.captureView(itemView));
                break;
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment registers in onStart and unregisters only in onDestroy, so TopicUpdateEvent
        // still reaches it while it is stopped. The isRegistered checks keep repeated onStart
        // calls from registering twice, which EventBus would reject.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:


                break;
            case R.id.tv_refresh:
                // Retry from the empty view. It resets the no-more-data state and reloads page 1
                // as a refresh.
                refreshLayout.resetNoMoreData();
                getData(1, true, type);
                break;
        }
    }


    /**
     * Changes the alpha of the whole host window, not just this fragment, and sets
     * FLAG_DIM_BEHIND. Callers pass 0.6 when a popup opens and 1 when it closes. The fragment must
     * be attached, because getActivity() is read three times.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    private boolean sIsScrolling;

    private AttentionTopicListAdapter adapter;


    /**
     * Cards currently shown. A refresh clears and refills this list and hands it to the adapter,
     * and the click, like, follow, share and delete paths read or change entries by adapter
     * position.
     */
    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();

    private List<MyAttentionTopicEntity.DataBean.ContentBean> attentionList = new ArrayList<>();



    /**
     * Requests one page of 20 posts for the given type and the signed-in user id. The page
     * argument is what gets sent; this method changes the page field only on a failed load-more.
     */
    private void getData(int page, boolean isRefresh, String type) {
        HttpParams params =new HttpParams();
        params.put("page",page);
        params.put("size",20);
        params.put("type",type);
        params.put("customerId", SPUtil.getUserId(mContext));

        showLoading();
        HttpClient.get("https://api.example/topicCircle/getHostPostPage",params, HomeTopicEntity.class, new JsonCallback<HomeTopicEntity>() {
            @Override
            public void onSuccess(HomeTopicEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // A refresh replaces the list and scrolls to the top. A first page of 0 items
                // shows the empty view and turns off load-more. A page of 12 hides the empty view
                // but still turns off load-more, because fewer than 20 came back. Exactly 20
                // leaves load-more on.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    adapter.setNewData(mList);
                    rv_card_list.scrollToPosition(0);
                    ll_empty.setVisibility(View.GONE);
                    hideLoading();
                    if (mList.size() == 0){
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    if (mList.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }


                } else {
                    // No-more-data is set only in the refresh branch. Here the footer just stops
                    // its animation and the new cards are appended.
                    refreshLayout.finishLoadMore();
                    adapter.addData(bean.getData().getContent());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Both indicators are stopped, and a failed load-more steps the page counter back
                // so the same page is requested again.
                if (!isRefresh) {
                    AttentionTopicFragment.this.page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Delivered on the main thread because it touches views. Only the type "1" feed reacts,
     * resetting page and reloading from page 1. refreshLayout is null-checked because the event
     * can arrive at any time while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(TopicUpdateEvent event) {
        if (type.equals("1")){
            try {
                if (refreshLayout != null) {
                    refreshLayout.resetNoMoreData();
                }
                page = 1;
                getData(page,true,type);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


    //点赞
    private void likeOrDisLike(final int id, final int position) {
        // The server answers with the new like state and count. Every mList entry with this post
        // id takes both values, and only the tapped row is notified, with ITEM_0_PAYLOAD passed to
        // the adapter as the change payload.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", id);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);

                if (bean.getData().isIfLike()) {
                    for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == (id)) {
                            entity.setPraise(true);
                            entity.setLikeCount(bean.getData().getLikeCount());

                        }
                    }
                } else {
                    for (HomeTopicEntity.DataBean.ContentBean entity : mList) {
                        if (entity.getPostId() == (id)) {
                            entity.setPraise(false);
                            entity.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                adapter.notifyItemChanged(position, AttentionTopicListAdapter.ITEM_0_PAYLOAD);
            }

        });
    }

    /**
     * Reports the post at index, the card whose child view was tapped last. The user id is parsed
     * with Integer.valueOf, so it must be numeric text. A toast is the only feedback on both
     * success and error.
     */
    private void toReport(String reportReason ){
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId",mList.get(index).getPostId());
        params.put("customerId",Integer.valueOf(SPUtil.getUserId(mContext)));
        params.put("reportReason",reportReason);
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

    //删除
    private void detelePost(final int position){

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId",mList.get(position).getPostId());
        // The user id must be numeric text here as well, because Integer.valueOf throws otherwise.
        params.put("customerId",Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.example/topicCircle/deletePost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                // Removing from mList shifts every later card down by one, so the whole list is
                // rebound. The captured position has to still point at the same post when the
                // response arrives.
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

    //取消置顶
    private void cancelTopPost(final int position){

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId",mList.get(position).getPostId());
        // Pinning and unpinning only report their result in a toast. mList and the card order stay
        // as they are until the next refresh reloads them.
        showLoading();
        params.put("customerId",Integer.valueOf(SPUtil.getUserId(mContext)));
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

    //置顶帖子
    private void topPost(final int position){

        // The loading indicator is shown before the request and hidden in both callbacks, so each
        // outcome clears it.
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId",mList.get(position).getPostId());
        params.put("customerId",Integer.valueOf(SPUtil.getUserId(mContext)));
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



    //去关注
    private void goFocus(String focusToId, final int position){
        // The raw response is parsed into CommonBean. Code 0 stores result.data as the new
        // focusOrNot and rebinds the row with ITEM_0_PAYLOAD. Code 100403 closes every activity
        // through AppManager and opens the login screen. Any other code shows the server's
        // message.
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
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    // paseCommonBean can throw CodeNotZeroException. Here it ends in the same
                    // failure toast as a transport failure in onFailure.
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

    //取消关注
    private void cancelFocus(String focusToId, final int position){
        // Handles the response exactly like goFocus, except for its success toast. A parse
        // exception or transport failure also shows the same failure toast that goFocus uses.
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        mList.get(position).setFocusOrNot(result.data.toString());
                        adapter.notifyItemChanged(position, AttentionTopicListAdapter.ITEM_0_PAYLOAD);


                    } else if (result.code != null && result.code == 100403) {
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

    //点击分享
    private void sharePost(String postId,final int position){
        showLoading();
        // On code 0 the local share count goes up by one, for example from 4 to 5, and the row is
        // rebound without a payload. Code 100403 goes to the login screen as in goFocus. The
        // loading indicator is hidden on success and on transport failure.
        PXSJApi.sharePost(SPUtil.getUserId(mContext), postId, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hideLoading();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        mList.get(position).setShareCount(mList.get(position).getShareCount()+1);
                        adapter.notifyItemChanged(position);

                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);

                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException only prints the stack trace. The share count stays
                    // unchanged and no toast is shown.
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
