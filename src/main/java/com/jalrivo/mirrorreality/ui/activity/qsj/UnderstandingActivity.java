/*
 * Shows a paged list of articles for the classify value passed to start, fetching 20 per request,
 * with pull-to-refresh and load-more. page holds the last page requested. Refresh reloads page 1
 * and replaces the list, load-more moves page forward and appends, and a failed load-more moves
 * page back. mList is handed to the adapter and is also read by onItemClick. So a tapped position
 * maps to the article that is opened in RecommendWebActivity.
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
import com.jalrivo.mirrorreality.adapter.qsj.UnderstandAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.FoundReadingEntity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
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

/**
 * 时尚解读
 */
public class UnderstandingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UnderstandAdapter mAdapter;
    /**
     * Handed to the adapter through setNewData. A refresh clears it, and load-more appends to it.
     */
    private List<FoundReadingEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Last page number requested, starting at 1.
     */
    private int page = 1;
    public static void start(Context context,int classify) {
        Intent starter = new Intent(context, UnderstandingActivity.class);
        starter.putExtra("classify",classify);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_understanding;
    }
    private int mClassify;
    @Override
    protected void beforeContentViewSet(Intent i) {
        // Defaults to 1 when the launch intent has no classify.
        mClassify = getIntent().getIntExtra("classify",1);
    }
    @Override
    protected void initData() {
        setTitle("时尚解读");
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnderstandAdapter(R.layout.item_understand, mList);
        recyclerView.setAdapter(mAdapter);
        // The first load goes through the refresh branch, so the loading and empty states are
        // settled as for a pull-to-refresh.
        getData(page,true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier empty page, so the footer can
                // load again.
                refreshLayout.resetNoMoreData();
                getData(1,true);
                // Set after the call, but getData is given 1 directly, so the order does not
                // matter.
                page=1;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moved forward before the request; onError moves it back if the load fails.
                page++;
                getData(page,false);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    private void getData(int pageNum, boolean isRefresh) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("page", pageNum);
        httpParams.put("classify", mClassify);
        httpParams.put("size", 20);
        httpParams.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://api.server.example/mojing/foundReading", httpParams, FoundReadingEntity.class, new JsonCallback<FoundReadingEntity>() {
            @Override
            public void onSuccess(FoundReadingEntity bean) {
                super.onSuccess(bean);
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(mList);
                        hideEmpty();
                        hideLoading();
                        // The empty view appears only when the first page returns no items.
                        if (mList.size() == 0) {
                            showEmpty("暂无内容");
                        }
                    } else {
                        // An empty page puts the footer into no-more-data, and page keeps its
                        // moved-forward value. For example, if page 3 is empty, page stays 3 and
                        // no further loads run until a refresh resets both.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(mList);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    hideLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed load of page 4 sets page back to 3, so the next load-more asks for page
                // 4 again.
                if (!isRefresh) {
                    page--;
                }
                if (mList.isEmpty()) {
                    showEmpty("暂无内容");
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, RecommendWebActivity.class);
        intent.putExtra("content", mList.get(position).getArticleContent());
        intent.putExtra("title", mList.get(position).getArticleTitle());
        // The numeric id is passed on as a string.
        intent.putExtra("articleId", String.valueOf(mList.get(position).getArticleId()));
        intent.putExtra("isLike", mList.get(position).isPraise());
        intent.putExtra("isCollect", mList.get(position).isCollect());
        startActivity(intent);
    }
}
