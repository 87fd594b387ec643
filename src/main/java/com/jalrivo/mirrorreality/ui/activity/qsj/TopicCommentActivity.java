/*
 * Shows the user's received circle comments as a paged list. initData reports the message type as
 * read, wires the adapter and SmartRefreshLayout, and loads page 1. Pull-to-refresh reloads page 1
 * and replaces the list, while load-more advances the shared page counter and appends. getData's
 * callbacks update contentBeanList, the adapter and the refresh widgets. Tapping a row opens the
 * post detail screen from that entry's comment or reply info.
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
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TopicCommentAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.TopicCommentEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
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

//圈子收到评论界面
public class TopicCommentActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TopicCommentAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: refresh clears and refills it, load-more appends to it,
     * and onItemClick reads it by adapter position.
     */
    private List<TopicCommentEntity.DataBean.ContentBean> contentBeanList = new ArrayList<>();

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TopicCommentActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reports the given type as read for the stored user id. A response code of 0 needs no action,
     * while 100403 finishes every activity and opens NewLoginActivity.
     */
    public void readMessageType(String type) {
        PXSJApi.readMessageType(SPUtil.getUserId(mContext), type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean bean = JsonCommon.paseCommonBean(t);
                    if (bean.code != null && bean.code == 0) {
                    } else {
                        if (bean.code != null && bean.code == 100403) {
                            // 清空整个堆栈, 直接跳转到登陆
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (CodeNotZeroException e) {
                    // A parse failure is only printed, and the screen carries on.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    protected void initData() {
        setTitle("收到的评论");
        //接口标志为已读
        readMessageType("4");
        mAdapter = new TopicCommentAdapter(R.layout.item_message_topic_comment, contentBeanList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // On a fresh screen the list is empty, so page 1 is fetched here with the loading view
        // shown; pull-to-refresh later passes showLoading as false.
        if (contentBeanList.size() == 0) {
            getData(1,true,true);
        }
        //设置 Header 为经典风格
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Footer 为经典风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an empty load-more, so the footer can load
                // again after the reset.
                refreshLayout.resetNoMoreData();
                getData(1,true,false);
                // Puts the field counter back to 1, so the next load-more asks for page 2.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 is shown, a load-more sets page to 2 and requests page 2
                // with size 20.
                page = page + 1;
                getData(page, false,false);
            }
        });
    }

    /**
     * Last page requested; only the two listeners and onError change it.
     */
    private int page = 1;

    /**
     * Fetches one page of 20 received comments for the stored user id. isRefresh chooses between
     * replacing and appending the list, and the callback reads these parameters when the response
     * arrives.
     */
    private void getData(int page, boolean isRefresh, boolean showLoading) {
        if (showLoading){
            showLoading();
        }
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("page", page);
        httpParams.put("size", 20);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/topicCircle/receiveCommentPage", httpParams, TopicCommentEntity.class, new JsonCallback<TopicCommentEntity>() {
            @Override
            public void onSuccess(TopicCommentEntity bean) {
                super.onSuccess(bean);
                try {
                    // Refresh replaces the whole list and shows the empty view when the first page
                    // has no entries.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        contentBeanList.clear();
                        contentBeanList.addAll(bean.getData().getContent());
                        mAdapter.setNewData(contentBeanList);
                        hideEmpty();
                        hideLoading();
                        if (contentBeanList.size() == 0) {
                            showEmpty("暂无评论", R.mipmap.ic_empty_article);
                        }
                    } else {
                        hideLoading();
                        // An empty page ends paging via finishLoadMoreWithNoMoreData, and the page
                        // counter keeps its advanced value.
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            contentBeanList.addAll(bean.getData().getContent());
                            mAdapter.setNewData(contentBeanList);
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
                // The parameter page shadows the field, so the field is set through the qualified
                // name. For example, a failed request for page 3 sets the field back to 2.
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    TopicCommentActivity.this.page = page - 1;
                }
                try {
                    // Both finish calls run whichever action was pending so the header or footer
                    // stops spinning; finishLoadMore(false) marks the load as unsuccessful.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null commentType or a missing info object throws here; it is caught and printed, and
        // the tap then does nothing.
        try {
            //跳转到帖子详情页
            if (contentBeanList.get(position).getCommentType().equals("0")) {//0是评论，否则是回复
                // The post id and nickname come from commentInfo (author nickname) or replyInfo
                // (comment nickname), and customerId is turned into a string.
                TopicCardDetailActivity.start(mContext, contentBeanList.get(position).getCommentInfo().getPostId(), contentBeanList.get(position).getCommentInfo().getAuthorNickName(), contentBeanList.get(position).getCustomerId() + "");
            } else {
                TopicCardDetailActivity.start(mContext, contentBeanList.get(position).getReplyInfo().getPostId(), contentBeanList.get(position).getReplyInfo().getCommentNickName(), contentBeanList.get(position).getCustomerId() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
