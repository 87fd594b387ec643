/*
 * Shows the signed-in user's liked articles in a paged, pull-to-refresh list. initData reads the
 * user id, builds the adapter and, if there is an id, loads page 1. After that, the refresh
 * listener, the load-more listener and AnyEvent events with code 103 call getData again. getData
 * asks for 20 items per page. It replaces the shared recommends list for page 1, appends to it for
 * later pages, and refills the adapter from that list. convert reads the same list by position.
 * The page field holds the last page asked for and is stepped back when a later page fails.
 */
package com.jalrivo.mirrorreality.ui.activity;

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
import com.nostra13.universalimageloader.utils.L;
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

/**
 * 文件描述：我的点赞
 */
public class MyPraisesActivity extends BaseActivity {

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
    @InjectView(R.id.rl_no_praise)
    RelativeLayout rl_no_praise;

    /**
     * Created in getView. getData's success path calls adapter.clear, so the adapter must exist
     * before any request can return.
     */
    CommonAdapter adapter;
    /**
     * Last page requested by load-more. getData's parameter shadows it, so the callbacks write
     * MyPraisesActivity.this.page to change this field.
     */
    private int page = 1;

    /**
     * Request code passed to startActivityForResult when an article's image is tapped.
     */
    private final int FROM_WEB = 101;
    /**
     * Data behind the list. convert indexes it by position, so it must hold the same items in the
     * same order as the adapter.
     */
    private List<RecommendBean> recommends = new ArrayList<>();
    /**
     * Null when SPUtil returns no user id, in which case initData skips the first load.
     */
    private String customerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEvent to receive AnyEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        //主要为了实现内容和状态栏重合
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and the transparent bar
            // color lets it show through. setBarPadding is then applied to the title bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("我的点赞");
        setStatusBar();
    }

    public void setStatusBar() {
        // Runs only on API 23 and above; on older versions the status bar is left as set in
        // onCreate.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypraise;
    }

    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        // Must run before getData so the adapter exists when the response arrives.
        getView();
        if (customerId != null) {
            getData(1);
        }
        //刷新方法
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a "no more data" state left by an earlier short page, so load-more works
                // again. page is set back to 1 so the next load-more asks for page 2. getData uses
                // its own argument, so the order of these two lines does not change the request.
                refreshLayout.resetNoMoreData();
                getData(1);// 刷新数据
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. If page 3 fails, the callbacks set page back to
                // 2, so the next load-more asks for page 3 again.
                page++;
                getData(page);// 刷新数据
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
        // Always requests 20 items per page for the stored customerId.
        PXSJApi.getMyPraise(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getmypraise.t=" + t);
                try {
                    // Both animations are stopped because the same callback serves both refresh
                    // and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    // A null or non-zero code goes to the else branch, which rolls back the page
                    // and shows the server's message as a centered toast.
                    if (cb.code != null && cb.code == 0) {
                        dismissLoadingDialog();
                        rl_notnetwork.setVisibility(View.GONE);
                        PagingBean<RecommendBean> pb = JsonCommon.PasePagingBean(t, RecommendBean.class);
                        // The threshold is 15 while 20 are requested. A page of 12 items marks the
                        // end of the data, but a page of 15 to 19 items leaves load-more enabled.
                        if (pb.content.size( ) < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData( );
                        }
                        // Page 1 replaces the list and later pages append to it. Items that appear
                        // on two pages are not filtered out.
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
                        // The empty-state panel reflects the whole accumulated list, not just this
                        // page, so an empty later page does not show it.
                        if (recommends.size() == 0) {
                            rl_no_praise.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_praise.setVisibility(View.GONE);
                        }
                        // The adapter is emptied and refilled with the full list on every
                        // successful load, not appended to.
                        adapter.clear();
                        adapter.addAllItem(recommends);
                    } else {
                        if (page > 1) { MyPraisesActivity.this.page = page - 1; }
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }

                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    // On CodeNotZeroException from the parsing inside the try, this does the same
                    // rollback and cleanup as onFailure, but shows no toast and leaves the
                    // no-network panel unchanged.
                    if (page > 1) { MyPraisesActivity.this.page = page - 1; }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (page > 1) { MyPraisesActivity.this.page = page - 1; }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Only the exact message "NoConnection error" shows the no-network panel. Any
                // other failure hides it.
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                    rl_notnetwork.setVisibility(View.VISIBLE);
                } else {
                    rl_notnetwork.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getView() {
        // The item argument is ignored; every field is read from recommends at this position.
        adapter = new CommonAdapter(mContext, R.layout.item_main_recommend) {
            @Override
            public void convert(ViewHolder vh, Object item, final int position) {
                ImageView iv_show = vh.getView(R.id.iv_show);
                TextView tv_title = vh.getView(R.id.tv_title);
                TextView tv_content = vh.getView(R.id.tv_content);
                LinearLayout ll_count = vh.getView(R.id.ll_count);
                // The counter row in item_main_recommend is hidden on this screen.
                ll_count.setVisibility(View.GONE);
                ImageUtils.setRoundedImage(recommends.get(position).articleCover, 20, 15, R.drawable.image_placeholder, iv_show);
                //赋值标题内容
                if(recommends != null && recommends.get(position) != null) {
                    // Title and subtitle are set only when non-null, so a null value leaves
                    // whatever text the reused row already showed.
                    if(recommends.get(position).articleTitle != null) {
                        tv_title.setText(recommends.get(position).articleTitle);
                    }
                    if(recommends.get(position).articleAssistantTitle != null) {
                        tv_content.setText(recommends.get(position).articleAssistantTitle);
                    }
                }

                // position is captured here, so the click reads whatever recommends holds at that
                // index when it happens.
                iv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(mContext, RecommendWebActivity.class);
                        intent1.putExtra("content", recommends.get(position).articleContent);
                        intent1.putExtra("title", recommends.get(position).articleTitle);
                        // Appending an empty string turns articleId into its string form before it
                        // is put in the extra.
                        intent1.putExtra("articleId", recommends.get(position).articleId + "");
                        intent1.putExtra("isLike", recommends.get(position).isLike);
                        intent1.putExtra("isCollect", recommends.get(position).isCollect);
                        startActivityForResult(intent1, FROM_WEB);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Only iv_back is bound to this handler, and it closes the screen.
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * EventBus
     *
     * @param event
     */
    @Subscribe
    public void onEvent(AnyEvent event) {
        // Events with code 103 reload page 1 and reset page, the same as a pull-to-refresh, except
        // that the "no more data" state is not reset. Any other code is ignored.
        if (event.code == 103) {
            getData(1);
            page = 1;
        }
    }
}
