/*
 * Lists the signed-in user's liked articles with pull-to-refresh and paging. initData builds the
 * adapter and loads page 1 when a user id is stored; refresh and load-more both call getData,
 * which asks for 20 items, merges the answer into recommends and refills the adapter. The page
 * counter changes only after a successful response or a refresh, so a failed load-more leaves it
 * as it was. A response code of 100403 sends the user to login instead of updating the list.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.nostra13.universalimageloader.utils.L;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.RecommendBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyPraiseActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.rl_noComment)
    RelativeLayout rl_noComment;

    /**
     * Created in getView and refilled from recommends after each successful load.
     */
    CommonAdapter adapter;
    /**
     * Page number last loaded. Refresh sets it back to 1.
     */
    private int page;
    private String customerId;

    /**
     * Loaded items in page order; a page-1 response replaces them and later pages append.
     */
    private List<RecommendBean> recommends = new ArrayList<>();
    View decorView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout extends under a status bar made transparent here, and
        // setStatusBar adds light-bar styling from API 23.
        if (Build.VERSION.SDK_INT>=21){
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("我的点赞");
        setStatusBar();
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(MyPraiseActivity.this);
            StatusBarUtil.setLightStatusBar(MyPraiseActivity.this,true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycomment;
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        // The adapter must exist before getData's callback refills it; with no stored user id no
        // first load happens.
        getView();
        if (customerId != null) {
            getData(1);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                getData(1);
                // Set right away so a load-more started before the refresh answers asks for page
                // 2.
                page = 1;
            }
        });
        // The page field is advanced once the next page has loaded, and both listeners share it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any success page is 0, so this requests page 1; with page 3 loaded it
                // requests 4, and after a failed request it asks for the same page again.
                getData(page + 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData(final int page) {
        showLoadingDialog("加载中···");
        PXSJApi.getMyPraise(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getmypraise.t=" + t);
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        // Recording the page only here keeps the counter on the last good page:
                        // page 3 succeeding sets it to 3, page 4 failing leaves it at 3.
                        MyPraiseActivity.this.page = page;
                        PagingBean<RecommendBean> pb = JsonCommon.PasePagingBean(t, RecommendBean.class);
                        // Fewer than 15 items ends paging though 20 are requested: 12 items turns
                        // load-more off, 18 leaves it on.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }
                        // Page 1 replaces the list so a refresh drops old items; other pages
                        // append.
                        if (page != 1) {
                            for (int i = 0; i < pb.content.size(); i++) {
                                recommends.add(pb.content.get(i));
                            }
                        } else {
                            recommends.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                recommends.add(pb.content.get(i));
                            }
                        }
                        if (recommends.size() == 0) {
                            rl_noComment.setVisibility(View.VISIBLE);
                        } else {
                            rl_noComment.setVisibility(View.GONE);
                        }
                        // The adapter gets the whole accumulated list each time, not only the new
                        // page.
                        adapter.clear();
                        adapter.addAllItem(recommends);
                    }else if (result.code != null && result.code == 100403){
                        dismissLoadingDialog();
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failure only stops the refresh and load-more indicators and the dialog; the
                // list, the empty panel and page stay as they were.
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                if (strMsg != null) {
                    strMsg.equals("NoConnection error");
                }
            }
        });
    }

    private void getView() {
        // Rows are inflated from item_mycomment and the listed child views are looked up by id for
        // each position.
        adapter = new CommonAdapter(mContext, R.layout.item_mycomment) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                CircleImageView cirView=vh.getView(R.id.cir_view);
                TextView tv_name =vh.getView(R.id.tv_name);
                ImageView iv_friend =vh.getView(R.id.iv_friend);
                TextView tv_state =vh.getView(R.id.tv_state);
                TextView tv_time =vh.getView(R.id.tv_time);
                TextView tv_title =vh.getView(R.id.tv_title);
                TextView tv_content =vh.getView(R.id.tv_content);
                ImageView iv_content =vh.getView(R.id.iv_content);
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Reached through the injector's debounced listener; only the back button is handled, and it
     * closes the activity.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
