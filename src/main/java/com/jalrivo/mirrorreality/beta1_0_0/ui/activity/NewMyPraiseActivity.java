/*
 * Shows the praises the stored user has received as a paged list with pull-to-refresh and
 * load-more, and opens the praised post or comment on tap. initData wires the list over mList and
 * the refresh layout, then fetches page 1 through praisePage. The refresh and load-more listeners
 * change page before calling praisePage, and its callback clears mList only for page 1. A tapped
 * row opens its post when it carries post info and its comment otherwise, after checking that the
 * target still exists.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewMyPraiseAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.PraiseListBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewMyPraiseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.rl_noComment)
    RelativeLayout rl_noComment;

    private NewMyPraiseAdapter newMyPraiseAdapter;

    /**
     * Holds the rows from all loaded pages and is shared with the adapter built in initData.
     */
    private List<PraiseListBean.DataBean.ContentBean> mList = new ArrayList<>();

    /**
     * One-based page number for the next request. Refresh resets it to 1, load-more raises it, and
     * a failed later page steps it back.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, NewMyPraiseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypraise_new;
    }

    @Override
    protected void initData() {
        setTitle("收到的赞");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        newMyPraiseAdapter = new NewMyPraiseAdapter(R.layout.item_mypraise_new, mList);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 1, Color.parseColor("#F1F1F1")));
        rv_card_list.setAdapter(newMyPraiseAdapter);
        newMyPraiseAdapter.setOnItemClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clears the no-more-data state set by a short page, so load-more works again
                // after a refresh.
                refreshLayout.resetNoMoreData();
                praisePage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                praisePage();
            }
        });
        praisePage();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PraiseListBean.DataBean.ContentBean bean = mList.get(position);
        // A row without post info is a praise of a comment, so it opens that comment's detail
        // using the comment's own post and comment ids. Otherwise the post detail opens with the
        // row's customer id. Each branch checks the target's exist flag first and shows a toast
        // instead when it is gone.
        if(mList.get(position).getPostInfoVo()==null) {
            if(bean.getCommentInfoVo().isExist()) {
                PostsCommentDetailActivity.start(mContext, bean.getCommentInfoVo().getPostId(), bean.getCommentInfoVo().getPostCommentId());
            } else {
                T.showToastInGravity(this , Gravity.CENTER , "评论已删除");
            }
        } else {
            if (mList.get(position).getPostInfoVo().isExist()) {
                TopicCardDetailActivity.start(mContext, mList.get(position).getPostInfoVo().getPostId(), "", String.valueOf(mList.get(position).getCustomerId()));
            } else {
                T.showToastInGravity(this , Gravity.CENTER , "帖子已删除");
            }
        }
    }


    /**
     * Fetches the current page, 20 rows at a time, for the stored user id, using the same merge
     * and paging rules as the comment list.
     */
    private void praisePage(){
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());

        HttpClient.get("https://api.example/topicCircle/praisePage", params, PraiseListBean.class, new JsonCallback<PraiseListBean>() {
            @Override
            public void onSuccess(PraiseListBean bean) {
                super.onSuccess(bean);
                hideLoading();
                if (page == 1) {
                    mList.clear();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Fewer than 20 rows ends load-more: with 20 then 5 rows, loading stops after page
                // 2.
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mList.addAll(bean.getData().getContent());
                newMyPraiseAdapter.notifyDataSetChanged();

                // The empty-state view shows only when nothing has been loaded.
                if (mList.size() > 0) {
                    rl_noComment.setVisibility(View.GONE);
                } else {
                    rl_noComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more step so a retry asks for the failed page again. For
                // example, a failed page 2 leaves page at 1, and the next load-more requests 2.
                if (page > 1) {
                    page--;
                }
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }
}
