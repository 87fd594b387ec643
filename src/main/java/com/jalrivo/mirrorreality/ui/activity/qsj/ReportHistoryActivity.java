/*
 * Lists the current user's report records page by page, with pull-to-refresh and load-more, and
 * opens a record's report when it is tapped. The first page loads with a blocking indicator while
 * the views are set up. Later pages come from the load-more listener, which advances page before
 * calling getData. The activity listens for GoToDailyEvent between onStart and onDestroy and
 * finishes when one is posted.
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
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ReportHistoryAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ReportHistoryEntity;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ReportHistoryAdapter reportHistoryAdapter;
    /**
     * Last page requested by load-more. Refresh resets it to 1, and a failed load-more rolls it
     * back.
     */
    private int page = 1;
    /**
     * Rows shown by reportHistoryAdapter. Refresh clears them and load-more appends to them, and
     * the list is handed to setNewData after each change.
     */
    private List<ReportHistoryEntity.DataBean.ContentBean> mList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, ReportHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_history;
    }

    @Override
    protected void initData() {
        setTitle("鉴定报告");
        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        reportHistoryAdapter = new ReportHistoryAdapter(R.layout.item_report_history, mList);
        mRecyclerView.setAdapter(reportHistoryAdapter);
        // mList is still empty at this point, so the first page is fetched with the blocking
        // loading indicator instead of the refresh header.
        if (mList.size() ==0) {
            getData(1,true,true);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        reportHistoryAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always requests page 1. Resetting page after the call still works
                // because getData takes the page number as an argument.
                refreshLayout.resetNoMoreData();
                getData(1,true,false);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page at 3, this asks for page 4. If the request fails, onError returns page
                // to 3.
                page++;
                getData(page,false,false);
            }
        });
    }

    /**
     * Fetches one 20-row page of the user's records. On refresh it replaces mList and shows the
     * empty state when nothing comes back. Otherwise it appends, and only a page with zero
     * entries, not merely a short one, ends further loading. isShowLoading controls only the
     * blocking indicator.
     */
    private void getData(int pageNum,boolean isRefresh,boolean isShowLoading) {
        if (isShowLoading)
            showLoading();
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.putHeaders("User-Agent","fashion");
        httpParams.put("page",pageNum);
        httpParams.put("size",20);
        httpParams.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/fashion/queryRecordPage",httpParams, ReportHistoryEntity.class, new JsonCallback<ReportHistoryEntity>() {
            @Override
            public void onSuccess(ReportHistoryEntity bean) {
                super.onSuccess(bean);
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        reportHistoryAdapter.setNewData(mList);
                        hideEmpty();
                        hideLoading();
                        if (mList.size() ==0) {
                            showEmpty("暂无内容",R.mipmap.ic_empty_article);
                        }
                    } else {
                        hideLoading();
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getContent());
                            reportHistoryAdapter.setNewData(mList);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }catch (Exception e) {
                    // If the reply cannot be read, both the header and the footer are stopped so
                    // no spinner is left running.
                    e.printStackTrace();
                    hideLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only load-more advanced page, so only load-more rolls it back.
                if (!isRefresh) {
                    page--;
                }
                hideEmpty();
                hideLoading();
                try{
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Opens the web report for this record's measure id, passing false through to
        // ReportWebActivity.
        ReportWebActivity.start(mContext,mList.get(position).getMeasureId(),false);
    }

    /**
     * Closes this screen when a GoToDailyEvent is posted. The event is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daily(GoToDailyEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the activity's life, and EventBus rejects a second
        // registration, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the bus stops delivering events to a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
