/*
 * Lists the evaluations of one customer, whose id comes in as the "otherCustomer" int extra, with
 * pull-to-refresh and paged load-more. beforeContentViewSet reads the id, and initData sets up a
 * TeacherCommentAdapter over the shared list and wires the refresh and load-more listeners.
 * getMasterEvaluateList fetches 20 entries per page, then replaces or appends to the list and
 * calls notifyDataSetChanged. The page field holds the last page requested; load-more advances it
 * and a failed load-more moves it back.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.MasterEvaluateBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentListActivity extends BaseActivity {

    @InjectView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page number starts at 1. Load-more increments it before each request, and a failed
     * load-more decrements it again.
     */
    private int page = 1;
    private TeacherCommentAdapter commentAdapter;
    /**
     * Stays -1 when the extra is missing, and initData then skips the first fetch.
     */
    private int otherCustomer;
    /**
     * The same instance is handed to the adapter, so clear and addAll here, followed by a notify
     * call, change what the rows show.
     */
    private List<MasterEvaluateBean.DataBean.ContentBean> list = new ArrayList<>();
    /**
     * Holds the latest response; load-more compares its totalPages with page to decide whether
     * another request is needed.
     */
    private MasterEvaluateBean data;

    /**
     * Stores the id under "otherCustomer", the same key that beforeContentViewSet reads back with
     * a default of -1.
     */
    public static void start(Context context, int otherCustomer) {
        Intent intent = new Intent(context, TeacherCommentListActivity.class);
        intent.putExtra("otherCustomer",otherCustomer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        otherCustomer=intent.getIntExtra("otherCustomer",-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_comment_list;
    }

    @Override
    protected void initData() {
        setTitle("评价列表");
    if (otherCustomer != -1) {
            getMasterEvaluateList(1,true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_comment.setLayoutManager(linearLayoutManager);
        // State 2 shows every entry instead of the two-entry cap that state 1 applies.
        commentAdapter = new TeacherCommentAdapter(mContext, list, 2);
        rv_comment.setAdapter(commentAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables the footer after an earlier finishLoadMoreWithNoMoreData, so paging
                // can start again from page 1.
                refreshLayout.resetNoMoreData();
                getMasterEvaluateList(1,true);
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPages 3 and page 3, no request is sent and the footer simply finishes;
                // a null data, meaning no response has arrived yet, also stops here.
                if (data != null && data.getData().getTotalPages()>page){
                    page++;
                    getMasterEvaluateList(page,false);
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    /**
     * Sends page, a size of 20 and the customer id. isRefresh decides whether the result replaces
     * the list or is appended to it.
     */
    private void getMasterEvaluateList(int page,boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("size",20);
        params.put("customerId",otherCustomer);
        HttpClient.get("https://api.example/master/getMasterEvaluateList", params, MasterEvaluateBean.class, new JsonCallback<MasterEvaluateBean>() {
            @Override
            public void onSuccess(MasterEvaluateBean bean) {
                super.onSuccess(bean);
                data = bean;
                // The total count is taken from every response, whether it came from a refresh or
                // a load-more.
                tv_comment_num.setText("共"+ data.getData().getTotalSize()+"条评论");
                if (isRefresh){
                    list.clear();
                    list.addAll(data.getData().getContent());
                    refreshLayout.finishRefresh();
                    commentAdapter.notifyDataSetChanged();
                }else {
                    list.addAll(data.getData().getContent());
                    // An empty page leaves the list unchanged and marks the footer as having no
                    // more data; a non-empty page finishes loading and refreshes the rows.
                    if (data.getData().getContent().size()>0){
                        refreshLayout.finishLoadMore();
                        commentAdapter.notifyDataSetChanged();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (isRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    // Moves the outer page field back, not the parameter, so the next load-more
                    // asks for the same page again; for example, a failed request for page 3
                    // leaves page at 2.
                    TeacherCommentListActivity.this.page--;
                    refreshLayout.finishLoadMore();
                }
                T.showToastInGravity(mContext, Gravity.CENTER,msg);
            }
        });

    }




    @Override
    public void onClick(View v) {

    }

}
