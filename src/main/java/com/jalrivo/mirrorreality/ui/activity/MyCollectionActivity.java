/*
 * Shows the signed-in user's collected articles as a paged, pull-to-refresh list. initData builds
 * the adapter, loads page 1 when a user id is stored, and hooks refresh and load-more to getData,
 * which requests 20 items per page and merges each answer into the recommends list that the
 * adapter mirrors. The page field is advanced before a load-more request and rolled back if that
 * request fails. An EventBus event with code 103 also reloads from page 1, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.RecommendBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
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

public class MyCollectionActivity extends BaseActivity {

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_notnetwork)
    RelativeLayout rl_notnetwork;
    @InjectView(R.id.rl_no_collection)
    RelativeLayout rl_no_collection;

    /**
     * Created in getView; every successful load clears it and refills it from recommends, so its
     * positions match that list.
     */
    CommonAdapter adapter;
    /**
     * Highest page requested so far; load-more bumps it before asking, while refresh and event 103
     * set it back to 1.
     */
    private int page = 1;
    private String customerId;
    private final int FROM_WEB = 101;
    /**
     * All items loaded so far, in page order; a page-1 response replaces them and later pages
     * append.
     */
    private List<RecommendBean> recommends = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // On API 21 and above the content is laid out behind a status bar made transparent here.
        if (Build.VERSION.SDK_INT>=21){
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // rl_title and tv_title are used right after super.onCreate, so they must already be bound
        // by then.
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("我的收藏");
        setStatusBar();
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(MyCollectionActivity.this);
            StatusBarUtil.setLightStatusBar(MyCollectionActivity.this,true);
        }
    }



    @Override
    protected void beforeContentViewSet(Intent i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // getView runs before the first getData so the adapter exists when the response callback
        // calls adapter.clear; with no stored user id nothing loads until the user pulls to
        // refresh.
        customerId = SPUtil.getUserId(mContext);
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
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field moves before the request, so a failed request has to undo it; see
                // onFailure in getData.
                page++;
                getData(page);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData(final int page) {
        showLoadingDialog("加载中···");
        // The page parameter is final so the callbacks can compare the page they asked for against
        // the field, which may have moved on meanwhile.
        PXSJApi.getMyCollection(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        rl_notnetwork.setVisibility(View.GONE);
                        PagingBean<RecommendBean> pb = JsonCommon.PasePagingBean(t, RecommendBean.class);
                        // A page shorter than 15 items ends paging even though 20 are requested:
                        // 14 items turns load-more off, while 15 to 20 keeps it on.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }
                        // Page 1 replaces the list so a refresh drops stale items; any other page
                        // is appended after what is already loaded.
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
                            rl_no_collection.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_collection.setVisibility(View.GONE);
                        }
                        // The adapter is emptied and refilled with the whole accumulated list each
                        // time rather than given just the new page.
                        adapter.clear();
                        adapter.addAllItem(recommends);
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
                super.onFailure(errorNo, strMsg);
                // Undoes the load-more increment only if nothing moved the field since: with page
                // 2 loaded, load-more sets it to 3, and a failed getData(3) puts it back to 2; if
                // a refresh already set it to 1, it stays 1.
                if (page != 1 && MyCollectionActivity.this.page == page) {
                    MyCollectionActivity.this.page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Only this exact failure message shows the no-network panel; any other failure
                // hides it.
                if (strMsg != null  && strMsg.equals("NoConnection error")){
                    rl_notnetwork.setVisibility(View.VISIBLE);

                }else {
                    rl_notnetwork.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getView() {
        adapter = new CommonAdapter(mContext, R.layout.item_main_recommend) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                ImageView iv_show = vh.getView(R.id.iv_show);
                TextView tv_title = vh.getView(R.id.tv_title);
                TextView tv_content = vh.getView(R.id.tv_content);
                LinearLayout ll_count = vh.getView(R.id.ll_count);
                ll_count.setVisibility(View.GONE);
                // Rows read from recommends by position rather than from item, relying on the
                // adapter holding the same list in the same order.
                ImageUtils.setRoundedImage(recommends.get(position).articleCover,20,15,R.drawable.image_placeholder,iv_show);
                if (recommends != null && recommends.get(position) != null) {
                    if (recommends.get(position).articleTitle != null) {
                        tv_title.setText(recommends.get(position).articleTitle);
                    }
                    if (recommends.get(position).articleAssistantTitle != null) {
                        tv_content.setText(recommends.get(position).articleAssistantTitle);
                    }
                }
                // Tapping the cover opens the article page with its content, title, id as a
                // string, and like and collect flags, waiting for a result under FROM_WEB.
                iv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RecommendWebActivity.class);
                        intent.putExtra("content", recommends.get(position).articleContent);
                        intent.putExtra("title", recommends.get(position).articleTitle);
                        intent.putExtra("articleId", "" + recommends.get(position).articleId);
                        intent.putExtra("isLike", recommends.get(position).isLike);
                        intent.putExtra("isCollect", recommends.get(position).isCollect);
                        startActivityForResult(intent, FROM_WEB);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Codes other than 103 are ignored; 103 reloads the first page and resets the counter the same
     * way pull-to-refresh does.
     */
    @Subscribe
    public void onEvent(AnyEvent event) {
        switch (event.code) {
            case 103:
                getData(1);
                page = 1;
                break;
        }
    }
}
