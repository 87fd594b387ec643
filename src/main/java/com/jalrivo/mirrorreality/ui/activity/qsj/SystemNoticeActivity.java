/*
 * Shows the signed-in customer's system notices in a paged list with pull-to-refresh and
 * load-more, and opens a screen for the notice that is tapped. initData builds the adapter over
 * the shared mList, registers with EventBus and requests page 1. The refresh and load-more
 * listeners both call getData, whose callback either replaces mList (refresh) or appends to it
 * (load more) and then stops the matching SmartRefreshLayout animation. The page field holds the
 * last page requested and is rolled back when a load-more request fails.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.SystemNoticeAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.NoticeEntity;
import com.jalrivo.mirrorreality.interfaces.SystemNoticeEvent;
import com.jalrivo.mirrorreality.ui.activity.bzk.CaseEditActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ConsultReplyActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponListActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateInfoActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two view fields are filled by the generated injector, and initData uses them.
 */
public class SystemNoticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemNoticeAdapter mAdapter;
    /**
     * The adapter is built over this same list, so each change to it is shown by passing it back
     * through setNewData.
     */
    private List<NoticeEntity.DataBean.ContentBean> mList;
    /**
     * 1-based number of the last page requested: raised on each load-more and set back to 1 on
     * refresh.
     */
    private int page=1;


    public static void start(Context context) {
        Intent starter = new Intent(context, SystemNoticeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * Any SystemNoticeEvent posted on the default bus closes this screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(SystemNoticeEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        // The guard avoids registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("通知消息");
        mList = new ArrayList<>();
        mAdapter = new SystemNoticeAdapter(R.layout.item_system_notice_new, mList);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Initial load goes through the refresh path, so an empty first page shows the empty
        // state.
        getData(1,true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               // After an earlier empty load-more set the footer to no more data, this re-enables
               // loading more.
               refreshLayout.resetNoMoreData();
               getData(1,true);
               // The request above already asks for page 1 directly, so setting the field
               // afterwards does not change what is requested.
               page=1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so it names the page in flight, e.g. from 2 to 3
                // on the second load-more.
                page++;
                getData(page,false);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    private void getData(int page,boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("page",page);
        // Twenty notices per page.
        params.put("size",20);
        HttpClient.get("https://api.example/customer/getSystemMessagePage", params, NoticeEntity.class, new JsonCallback<NoticeEntity>() {
            @Override
            public void onSuccess(NoticeEntity bean) {
                super.onSuccess(bean);
                try {
                    // Refresh replaces the whole list; load-more appends to it.
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                        // The page's content is copied before mList is cleared, and the copy is
                        // what gets added back.
                        List<NoticeEntity.DataBean.ContentBean> content = new ArrayList<>(bean.getData().getContent());
                        mList.clear();
                        mList.addAll(content);
                        mAdapter.setNewData(mList);
                        // Any empty state is hidden first and shown again only when the fresh page
                        // has no items.
                        hideEmpty();
                        hideLoading();
                        if (mList.size()==0){
                            showEmpty("暂无内容",R.mipmap.ic_empty_article);
                        }
                    }else {
                        hideLoading();
                        // An empty load-more page adds nothing and marks the list as finished;
                        // page keeps its raised value until the next refresh resets it.
                        if (bean.getData().getContent().size()>0){
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(mList);
                        }else {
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
                hideLoading();
                // A failed load-more is undone only if no later request has since changed page:
                // e.g. page 3 fails while page is still 3, so it goes back to 2 and the next
                // load-more asks for 3 again.
                if (!isRefresh && SystemNoticeActivity.this.page == page) {
                    SystemNoticeActivity.this.page = page - 1;
                }
                // Both animations are stopped whichever kind of request failed;
                // finishLoadMore(false) reports the load as failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only notices with skipType "1" open a target screen, chosen by messageType
        if (mList.get(position).getSkipType().equals("1")){
            // Message types without a case, such as "6" or "8", do nothing on click.
            switch (mList.get(position).getMessageType()) {
                case "1":
                    TeacherDetailActivity.start(mContext, mList.get(position).getCustomerId());
                    break;
                case "2":
                    ConsultReplyActivity.start(mContext, mList.get(position).getParameter());
                    break;
                case "3":
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(String.valueOf(mList.get(position).getParameter()));
                    chatInfo.setChatName(String.valueOf(mList.get(position).getParameter()));
                    // The chat is started from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK because it is not an activity.
                    Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().startActivity(intent);
                    break;
                case "4":
                    // The same message type opens case editing for users flagged as master and
                    // consultation details for everyone else.
                    if (SPUtil.getIsMaster(mContext)) {
                        CaseEditActivity.start(mContext, mList.get(position).getParameter());
                    } else {
                        ConsultDetailActivity.start(mContext, mList.get(position).getParameter());
                    }
                    break;
                case "7":
                    ConsultDetailActivity.start(mContext, mList.get(position).getParameter());
                    break;
                case "5":
                    EvaluateInfoActivity.start(mContext, mList.get(position).getParameter());
                    break;
                case "9":
                    ServiceReportActivity.start(mContext, mList.get(position).getParameter());
                    break;
                // The coupon list needs no parameter from the notice.
                case "10":
                    CouponListActivity.start(mContext);
                    break;
            }
        }

    }
}
