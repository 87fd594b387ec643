/*
 * Shows the signed-in user's balance and a paged list of payment records, and reloads both when
 * the screen resumes or is pulled down. A pull-to-refresh and onResume both clear the no-more-data
 * state, fetch the balance through getData and request page 1 through getHistory. A load-more
 * advances the shared page counter and requests the next page. getHistory's callback either
 * replaces or extends the shared list, then ends the refresh or load-more animation. When a
 * load-more fails, the callback steps the counter back so that the same page is asked for again
 * next time.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.EarnsAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.PaymentEntity;
import com.jalrivo.mirrorreality.entity.StringEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyEarningsActivity extends BaseActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @InjectView(R.id.tv_my_money)
    TextView tv_my_money;
    /**
     * This backing list is held by the activity and handed to the adapter; getHistory clears it on
     * refresh and appends to it on load-more.
     */
    private List<PaymentEntity.DataBean.ContentBean> list = new ArrayList<>();
    EarnsAdapter earnsAdapter;
    /**
     * Holds the last page requested, starting at 1; the refresh, load-more and error paths all
     * share it.
     */
    private int page = 1;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyEarningsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        BindingWechatAlipayActivity.start(mContext);
    }

    @Override
    protected void initData() {
        setTitle("我的收益");
        setRight(R.menu.menu_right_setting);
        tv_withdraw.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        earnsAdapter = new EarnsAdapter(R.layout.item_earns, list);
        recyclerView.setAdapter(earnsAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Clears any earlier finishLoadMoreWithNoMoreData so that load-more works again
                // after a refresh.
                refreshlayout.resetNoMoreData();
                getData();
                // The counter goes back to 1 before the request, so the next load-more asks for
                // page 2.
                page = 1;
                getHistory(page, true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter advances before the request and onError rolls it back; for example,
                // a failed page 3 leaves it at 2, so the next pull-up retries page 3.
                page = page + 1;
                getHistory(page, false);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads the balance and
        // restarts the list from page 1.
        refreshLayout.resetNoMoreData();
        getData();
        page = 1;
        getHistory(page, true);
    }

    /**
     * Requests 20 records of the given page for the stored user id; isRefresh decides whether the
     * result replaces the list or is appended to it.
     */
    private void getHistory(int page, boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("page", page);
        params.put("size", 20);
        HttpClient.get("https://api.appserver.example/server/getMyPaymentDetails", params, PaymentEntity.class, new JsonCallback<PaymentEntity>() {
            @Override
            public void onSuccess(PaymentEntity bean) {
                super.onSuccess(bean);
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        list.clear();
                        // A null data or content object throws here, and the catch below still
                        // stops both animations.
                        list.addAll(bean.getData().getContent());
                        earnsAdapter.setNewData(list);
                        hideEmpty();
                        hideLoading();
                        if (list.size() == 0) {
                            showEmpty("暂无收支记录", R.mipmap.ic_empty_article);
                        }
                    } else {
                        hideLoading();
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            list.addAll(bean.getData().getContent());
                            earnsAdapter.setNewData(list);
                        } else {
                            // An empty later page marks the end, so further pull-ups show the
                            // no-more-data footer instead of loading.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideEmpty();
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                if (!isRefresh) {
                    // Here page is the parameter, so the field is set one below the failed page;
                    // refreshes need no rollback because they always use page 1.
                    MyEarningsActivity.this.page = page - 1;
                }
            }
        });
    }

    private void getData() {
        // Gets the balance by appending the user id to the path; only onSuccess is overridden
        // here.
        HttpClient.get("https://api.appserver.example/server/getMyMoney/" + SPUtil.getUserId(mContext), null, StringEntity.class, new JsonCallback<StringEntity>() {
            @Override
            public void onSuccess(StringEntity bean) {
                super.onSuccess(bean);
                // For example, data "12.50" shows as "¥ 12.50".
                tv_my_money.setText(String.format("¥ %s", bean.getData()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_withdraw is the only view that initData registers with this listener.
            case R.id.tv_withdraw:
                WithdrawActivity.start(this);
                break;
            default:
                break;
        }
    }
}
