/*
 * Shows a paged, refreshable list of reading articles and opens the web view for an article when
 * it is tapped. initData wires the refresh layout, list and adapter, then loads a page if nothing
 * is held yet. Pull-to-refresh reloads page 1, and load-more fetches the next page. getData sends
 * the request, and its callback either replaces or appends to mList, which the adapter shows
 * directly. The page field tracks the last page asked for and is stepped back when a load-more
 * fails, and a scroll listener toggles the back-to-top button.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.UnderstandAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.FoundReadingEntity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnderstandingFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;  //刷新组件
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;

    private UnderstandAdapter mAdapter;


    /**
     * Last page requested. It starts at 1, is reset to 1 on refresh and is increased before each
     * load-more.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter and read by position in onItemClick, so its order must
     * match the rows shown.
     */
    private List<FoundReadingEntity.DataBean.ContentBean> mList = new ArrayList<>();


    public static UnderstandingFragment newInstance() {
        Bundle args = new Bundle();

        UnderstandingFragment fragment = new UnderstandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_understanding;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        //初始化recycleView容器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //初始化adapter
        mAdapter = new UnderstandAdapter(R.layout.item_understand, mList);
        recyclerView.setAdapter(mAdapter);

        // Only loads when the list is empty, so rows this instance already holds are kept instead
        // of being fetched again. This first load also shows the loading view.
        if (mList.size() == 0) {
            getData(page, true, true);
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag set by an earlier empty page, so load-more works
                // again after the list is reloaded.
                refreshLayout.resetNoMoreData();
                getData(1, true, false);
                // page is set back to 1 after the request is sent. The success and error callbacks
                // never read page for a refresh, so this order does not change the result.
                page = 1;
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is increased before the request, and onError steps it back if the fetch
                // fails. For example, a failed load of page 3 leaves page at 2, and the next
                // load-more asks for 3 again.
                page++;
                getData(page, false, false);
            }
        });

        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                iv_to_top.setVisibility(View.GONE);
            }
        });

        //监听item点击
        mAdapter.setOnItemClickListener(this);

        setRecyclerViewScrollListener(recyclerView);
    }

    private void setRecyclerViewScrollListener(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 不在顶部时显示回到顶部按钮
                if (recyclerView.canScrollVertically(-1)) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * requestPage is the page to fetch, with always 20 rows per page. isRefresh replaces the list
     * instead of appending, and isShow shows the loading view first.
     */
    private void getData(int requestPage, final boolean isRefresh, boolean isShow) {
        if (isShow) {
            showLoading();
        }
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", requestPage);
        params.put("classify", 1);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://server.example/api/foundReading", params, FoundReadingEntity.class, new JsonCallback<FoundReadingEntity>() {
            @Override
            public void onSuccess(FoundReadingEntity bean) {
                super.onSuccess(bean);

                try {
                    // A refresh replaces the list and clears any empty or loading view, then shows
                    // the empty text if the response had no rows.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(mList);
                        hideEmpty();
                        hideLoading();
                        if (mList.size() == 0) {
                            showEmpty("暂无内容");
                        }
                    } else {
                        // For load-more, an empty page stops further loads by setting
                        // no-more-data. Rows are appended only when the page has some.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(mList);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, for example a null data or
                    // content, is printed and the loading view and refresh state are finished.
                    e.printStackTrace();
                    hideLoading();
                    // With no refreshLayout there is nothing left to finish, so the handler stops
                    // after hiding the loading view.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        // finishLoadMore(false) ends the load-more as failed rather than
                        // successful.
                        refreshLayout.finishLoadMore(false);
                    }
                }


            }


            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only a load-more moved page forward, so only it is rolled back. For example, a
                // failed page 2 returns page to 1.
                if (!isRefresh) {
                    page--;
                }
                // With no rows held, the empty text replaces a blank list.
                if (mList.size() == 0) {
                    showEmpty("暂无内容");
                }
                // Both finish calls run whatever the request type, and the try absorbs the
                // exception raised if refreshLayout is already null.
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped article's content, title, id as a string, and its like and collect
        // flags to the web activity. position indexes mList directly.
        Intent intent = new Intent(mContext, RecommendWebActivity.class);
        intent.putExtra("content", mList.get(position).getArticleContent());
        intent.putExtra("title", mList.get(position).getArticleTitle());
        intent.putExtra("articleId", String.valueOf(mList.get(position).getArticleId()));
        intent.putExtra("isLike", mList.get(position).isPraise());
        intent.putExtra("isCollect", mList.get(position).isCollect());
        startActivity(intent);
    }
}
