/*
 * Shows the current user's invitation records as a paged list with pull-to-refresh and load-more,
 * plus the invitation count and earnings totals. Every load goes through getHistory, which posts
 * the user id, a page number and a page size of 20, then merges the reply into the shared list
 * that backs the adapter. A refresh, on resume or pull-down, resets page to 1 and replaces the
 * list. A load-more raises page first and appends. The withdraw button opens the withdraw screen.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.InvitedAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.InvitedListEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvitedRecordActivity extends BaseActivity {


    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.tv_invited_count)
    TextView tv_invited_count;
    @InjectView(R.id.tv_earns)
    TextView tv_earns;

    /**
     * Backing list handed to the adapter. Refreshes clear and refill this same instance and
     * load-more appends to it, so it holds the rows of pages 1 through page in request order.
     */
    private List<InvitedListEntity.DataBean.InvitationRecordPageBean.ContentBean> list = new ArrayList<>();
    /**
     * Last page requested, counted from 1. onLoadMore raises it before the request and onError
     * lowers it after a failed load-more, so page 3 failing leaves page at 2.
     */
    private int page =1;
    InvitedAdapter invitedAdapter;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InvitedRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_record;
    }

    @Override
    protected void initData() {
        setTitle("邀请记录");
        // tv_withdraw is not one of the injected fields, so it is looked up directly here and its
        // clicks go to onClick below.
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        invitedAdapter = new InvitedAdapter(R.layout.item_invited,list);
        recyclerView.setAdapter(invitedAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier empty
                // page had ended it.
                refreshLayout.resetNoMoreData();
                page = 1;
                getHistory(page, true);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getHistory(page, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume refreshes the totals and the list whenever the
        // screen comes back to the foreground.
        page = 1;
        getHistory(page, true);
    }

    /**
     * Fetches one page of 20 records. isRefresh decides whether the reply updates the totals and
     * replaces the list or is appended to it, and which refresh-layout animation gets finished.
     */
    private void getHistory(int pageNum, final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("page", pageNum);
        params.put("size", 20);
        HttpClient.post("https://api.example/customer/invitePage"
                , params, InvitedListEntity.class, new JsonCallback<InvitedListEntity>() {
                    @Override
                    public void onSuccess(InvitedListEntity bean) {
                        super.onSuccess(bean);
                        // Exceptions thrown while reading the response, such as a missing data or
                        // page object, are caught and printed, and a pending refresh is finished.
                        try {
                            hideLoading();

                            // Totals are set only on refresh and only when non-empty, so an empty
                            // value keeps whatever the text views showed before.
                            if (isRefresh) {
                                if (EmptyUtils.isNotEmpty(bean.getData().getInvitationCount())){
                                    tv_invited_count.setText(bean.getData().getInvitationCount());
                                }
                                if (EmptyUtils.isNotEmpty(bean.getData().getInvitationPrice())){
                                    tv_earns.setText(bean.getData().getInvitationPrice());
                                }
                                refreshLayout.finishRefresh();
                                // A null content list shows the empty state and returns before the
                                // list is cleared, so the previous rows stay in the adapter.
                                if (bean.getData().getInvitationRecordPage().getContent() == null) {
                                    showEmpty("暂无邀请记录", R.mipmap.ic_empty_article);
                                    return;
                                }
                                list.clear();
                                list.addAll(bean.getData().getInvitationRecordPage().getContent());
                                invitedAdapter.setNewData(list);
                                hideEmpty();
                                if (list.size() == 0)
                                    showEmpty("暂无邀请记录", R.mipmap.ic_empty_article);
                            } else {
                                hideLoading();
                                refreshLayout.finishLoadMore();
                                // An empty page ends paging: the footer switches to no-more-data
                                // and load-more stays off until a refresh resets it.
                                if (bean.getData().getInvitationRecordPage().getContent().size() > 0) {
                                    list.addAll(bean.getData().getInvitationRecordPage().getContent());
                                    invitedAdapter.setNewData(list);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A load-more that throws needs no finishing here, because
                            // finishLoadMore already ran in the else branch before the reply was
                            // read.
                            if (isRefresh) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }


                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        hideEmpty();
                        hideLoading();
                        // Both animations are finished because this callback serves both kinds of
                        // request; finishLoadMore(false) marks the load as unsuccessful.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                        // Undo the increment made in onLoadMore so that the next load-more asks
                        // for the same page again.
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_withdraw){
            WithdrawActivity.start(this);
        }
    }
}
