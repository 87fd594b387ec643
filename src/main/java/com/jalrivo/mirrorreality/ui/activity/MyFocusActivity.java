/*
 * Shows a paged user list in one of three modes chosen by the integer extra "from": mode 1 loads
 * through getFocusData, mode 2 through getFansData and mode 3 through getNewFocusData. The mode
 * also picks which FansBean ID field each row uses. All loaders share the page field, fansBeanList
 * and the adapter: a page-1 response replaces the list, a later page appends to it, and the
 * adapter is refilled from the whole list. Pull-to-refresh, onRestart and a successful follow or
 * unfollow reload page 1, while load-more asks for the next page.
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
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.FansBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFocusActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_noComment)
    RelativeLayout rl_noComment;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.iv_tip)
    ImageView iv_tip;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Created in getView, which initData calls before its first request. After every successful
     * load it is emptied and refilled from fansBeanList.
     */
    CommonAdapter adapter;
    /**
     * The 1-based page number that the next load-more builds on. It is reset to 1 on refresh, on
     * onRestart and after follow changes, and rolled back by one when a request for a later page
     * fails on the network.
     */
    private int page = 1;
    View decorView;
    /**
     * ID of the user whose list is shown, taken from the "customerId" extra. It is compared with
     * myCustomerId to choose between the own-list and other-user endpoints.
     */
    private String customerId;
    /**
     * Signed-in user's ID from SPUtil. It is sent as the acting user in follow, unfollow and
     * other-user list requests, and used to hide the follow button on the user's own row.
     */
    private String myCustomerId;
    /**
     * Display mode, from the "from" extra. A missing extra gives 0, which matches no branch, so no
     * title is set and nothing is loaded.
     */
    private int from;
    /**
     * Unfollow confirmation, kept in a field because both its cancel button and cancelFocus's
     * success branch dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * All rows loaded so far, across pages. convert reads rows from here by position rather than
     * from its item argument.
     */
    private List<FansBean> fansBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout is drawn behind a transparent status bar. rl_title is passed to
        // UILUtil.setBarPadding right after super.onCreate, so it must already be bound by then.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        setStatusBar();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBar() {
        // Only on API 23 and up does StatusBarUtil set a transparent bar in light status-bar mode.
        // Older versions keep what onCreate set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // initData and every load path branch on this value, so it must be read from the intent
        // before they run.
        from = i.getIntExtra("from", 0);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every ID the injector requires, or binding fails.
        return R.layout.activity_mycomment;
    }

    @Override
    protected void initData() {
        // Creates the adapter and attaches it to listView before any request is sent, because
        // every success callback calls adapter.clear().
        getView();
        customerId = getIntent().getStringExtra("customerId");
        myCustomerId = SPUtil.getUserId(mContext);

        // The mode picks the empty-state image and texts. The title also differs depending on
        // whether customerId is the signed-in user. Mode 3 additionally marks messages of type "1"
        // as read through readMessageType.
        if (from == 1) {
            iv_tip.setImageResource(R.mipmap.ic_empty_article);
            if (customerId.equals(myCustomerId)) {
                tv_title.setText("我的关注");
                tv_tip.setText("列表空空如也，快去关注你的小伙伴吧~");
            } else {
                tv_title.setText("TA的关注");
                tv_tip.setText("TA还没有关注任何人哦~");
            }

        } else if (from == 2) {
            iv_tip.setImageResource(R.mipmap.ic_empty_collection);
            if (customerId.equals(myCustomerId)) {
                tv_title.setText("我的粉丝");
                tv_tip.setText("暂时还没有粉丝");
            } else {
                tv_title.setText("TA的粉丝");
                tv_tip.setText("空空如也，成为TA的第一个粉丝吧~");
            }
        } else if (from == 3) {
            tv_title.setText("新增关注");
            tv_tip.setText("等待只为遇见最美的期待~");
            iv_tip.setImageResource(R.mipmap.ic_empty_article);
            readMessageType("1");

        }
        // First load, always page 1. It is skipped when the "customerId" extra is absent.
        if (customerId != null) {
            if (from == 1) {
                getFocusData(1);
            } else if (from == 2) {
                getFansData(1);
            } else if (from == 3) {
                getNewFocusData(1);
            }
        }

        // ClassicsHeader and ClassicsFooter draw the refresh and load-more indicators. Each loader
        // stops them through finishRefresh and finishLoadMore.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by a short last page, so load-more works again
                // after the reload. page is set to 1 only after the request is sent, but the
                // request uses the literal 1, so this order does not change what is asked for.
                refreshLayout.resetNoMoreData();
                if (from == 1) {
                    getFocusData(1);
                } else if (from == 2) {
                    getFansData(1);
                } else if (from == 3) {
                    getNewFocusData(1);
                }
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so the next page number is sent. It is rolled
                // back if the request fails on the network.
                page++;
                if (from == 1) {
                    getFocusData(page);
                } else if (from == 2) {
                    getFansData(page);
                } else if (from == 3) {
                    getNewFocusData(page);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取粉丝数据
     */
    private void getFansData(int page) {
        // Loads one page of 20 rows for mode 2. The parameter page shadows the field, so inside
        // the callbacks page is the requested number and MyFocusActivity.this.page is the field.
        // The own list and another user's list use different endpoints, and the other-user
        // endpoint also sends myCustomerId.
        showLoadingDialog("加载中···");
        if (customerId.equals(myCustomerId)) {
            PXSJApi.getFansList(page, 20, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getmypraise.t=" + t);
                    CommonBean result;
                    try {
                        // Indicators are stopped before parsing so that they also stop when
                        // paseCommonBean throws. The catch block repeats these calls for that
                        // path.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Code 0 is success. Code 100403 hands over to
                        // AppTokenUpdateUtils.startToLogin. Any other non-null code shows the
                        // server message in a centered toast.
                        result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            dismissLoadingDialog();
                            // The paging body is parsed into FansBean rows in all three modes.
                            PagingBean pb = JsonCommon.PasePagingBean(t, FansBean.class);
                            // A page shorter than 15 rows marks the end of the data and disables
                            // further load-more. For example, 12 rows end the list, while a full
                            // page of 20 resets the no-more-data state.
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            // Page 1 replaces the list and any later page appends to it. For
                            // example, pages 1 and 2 with 20 and 8 rows give 28 rows, and a later
                            // refresh brings the list back to the size of page 1.
                            if (page != 1) {
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            } else {
                                fansBeanList.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            }
                            // The empty state shows only when no rows are held across all loaded
                            // pages, not merely when this page is empty.
                            if (fansBeanList.size() == 0) {
                                rl_noComment.setVisibility(View.VISIBLE);
                            } else {
                                rl_noComment.setVisibility(View.GONE);
                            }
                            // The adapter is emptied and refilled from the whole list, which keeps
                            // its order equal to fansBeanList. convert relies on that order.
                            adapter.clear();
                            adapter.addAllItem(fansBeanList);
                        } else if (result.code != null && result.code == 100403) {
                            dismissLoadingDialog();
                            AppTokenUpdateUtils.startToLogin();
                        } else {
                            dismissLoadingDialog();
                            T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                        }
                    } catch (CodeNotZeroException e) {
                        // A parse exception is only printed. The list and the adapter keep their
                        // previous contents.
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                    // Rolls the field back to the page that last loaded, undoing the increment
                    // from onLoadMore. For example, a failed page 3 leaves the field at 2, so the
                    // next load-more asks for 3 again. A failed page 1 leaves the field unchanged.
                    if (page > 1) {
                        MyFocusActivity.this.page = page - 1;
                    }
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                    }
                }
            });
        } else {
            // Same handling as the own-list branch. Only the endpoint and the extra myCustomerId
            // argument differ.
            PXSJApi.getOthersFansList(page, 20, myCustomerId, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getmypraise.t=" + t);
                    CommonBean result;
                    try {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            dismissLoadingDialog();
                            PagingBean pb = JsonCommon.PasePagingBean(t, FansBean.class);
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            if (page != 1) {
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            } else {
                                fansBeanList.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            }
                            if (fansBeanList.size() == 0) {
                                rl_noComment.setVisibility(View.VISIBLE);
                            } else {
                                rl_noComment.setVisibility(View.GONE);
                            }
                            adapter.clear();
                            adapter.addAllItem(fansBeanList);
                        } else if (result.code != null && result.code == 100403) {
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
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                    // Same rollback as the own-list branch, applied to the shared field rather
                    // than the captured parameter.
                    if (page > 1) {
                        MyFocusActivity.this.page = page - 1;
                    }
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                    }
                }
            });
        }


    }

    /**
     * 获取关注数据
     */
    private void getFocusData(int page) {
        // Loads one page of 20 rows for mode 1. Its own-list and other-user branches mirror
        // getFansData's, including the 15-row end check, the replace-or-append rule and the page
        // rollback on failure.
        showLoadingDialog("加载中···");
        if (customerId.equals(myCustomerId)) {
            PXSJApi.getFocus(page, 20, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getmypraise.t=" + t);
                    CommonBean result;
                    try {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            dismissLoadingDialog();
                            PagingBean pb = JsonCommon.PasePagingBean(t, FansBean.class);
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            if (page != 1) {
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            } else {
                                fansBeanList.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            }
                            if (fansBeanList.size() == 0) {
                                rl_noComment.setVisibility(View.VISIBLE);
                            } else {
                                rl_noComment.setVisibility(View.GONE);
                            }
                            adapter.clear();
                            adapter.addAllItem(fansBeanList);
                        } else if (result.code != null && result.code == 100403) {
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
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                    if (page > 1) {
                        MyFocusActivity.this.page = page - 1;
                    }
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                    }
                }
            });
        } else {
            // The other-user request sends myCustomerId as well as customerId.
            PXSJApi.getOthersFocus(page, 20, myCustomerId, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getmypraise.t=" + t);
                    CommonBean result;
                    try {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            dismissLoadingDialog();
                            PagingBean pb = JsonCommon.PasePagingBean(t, FansBean.class);
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            if (page != 1) {
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            } else {
                                fansBeanList.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    fansBeanList.add((FansBean) pb.content.get(i));
                                }
                            }
                            if (fansBeanList.size() == 0) {
                                rl_noComment.setVisibility(View.VISIBLE);
                            } else {
                                rl_noComment.setVisibility(View.GONE);
                            }
                            adapter.clear();
                            adapter.addAllItem(fansBeanList);
                        } else if (result.code != null && result.code == 100403) {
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
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                    if (page > 1) {
                        MyFocusActivity.this.page = page - 1;
                    }
                    if (strMsg != null && strMsg.equals("NoConnection error")) {
                    }
                }
            });
        }


    }

    /**
     * 获取最新关注的数据
     */
    private void getNewFocusData(int page) {
        // Loads one page of 20 rows for mode 3 through a single endpoint keyed by customerId, with
        // no branch on whose list it is. Result handling matches getFansData.
        showLoadingDialog("加载中···");

        PXSJApi.getfansMessageList(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getmypraise.t=" + t);
                CommonBean result;
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        PagingBean pb = JsonCommon.PasePagingBean(t, FansBean.class);
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }
                        if (page != 1) {
                            for (int i = 0; i < pb.content.size(); i++) {
                                fansBeanList.add((FansBean) pb.content.get(i));
                            }
                        } else {
                            fansBeanList.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                fansBeanList.add((FansBean) pb.content.get(i));
                            }
                        }
                        if (fansBeanList.size() == 0) {
                            rl_noComment.setVisibility(View.VISIBLE);
                        } else {
                            rl_noComment.setVisibility(View.GONE);
                        }
                        // The adapter is rebuilt from the full list here too, so mode 3 rows stay
                        // aligned with fansBeanList positions.
                        adapter.clear();
                        adapter.addAllItem(fansBeanList);
                    } else if (result.code != null && result.code == 100403) {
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
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Same rollback as the other loaders, so load-more retries the failed page.
                if (page > 1) {
                    MyFocusActivity.this.page = page - 1;
                }
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                }
            }
        });

    }

    private void getView() {
        // Rows are built from item_myfocus. convert ignores its item argument and reads
        // fansBeanList at position, and each click listener reads the list again at click time. A
        // click therefore acts on whatever entry sits at that position when it happens.
        adapter = new CommonAdapter(mContext, R.layout.item_myfocus) {

            @Override
            public void convert(ViewHolder vh, Object item, final int position) {
                CircleImageView cir_view;
                TextView tv_name;
                ImageView iv_state, iv_level;
                LinearLayout ll_user_info;

                cir_view = vh.getView(R.id.cir_view);
                tv_name = vh.getView(R.id.tv_name);
                iv_state = vh.getView(R.id.iv_state);
                iv_level = vh.getView(R.id.iv_level);
                ll_user_info = vh.getView(R.id.ll_user_info);
                if (fansBeanList.get(position) != null) {
                    if (fansBeanList.get(position).customerImg != null) {
                        GlideUtil.loadImage(mContext, fansBeanList.get(position).customerImg, cir_view);
                    }
                    // The level badge shows only when ifMasterVo reports a master, with the image
                    // chosen by getLevelSort. When ifMasterVo is null the badge's visibility is
                    // left untouched.
                    if (fansBeanList.get(position) != null && fansBeanList.get(position).ifMasterVo != null) {
                        if (fansBeanList.get(position).ifMasterVo.isIfMaster()) {
                            iv_level.setVisibility(View.VISIBLE);
                            GlideUtil.loadTeacherImageNew(mContext, fansBeanList.get(position).ifMasterVo.getLevelSort(), iv_level);
                        } else {
                            iv_level.setVisibility(View.GONE);
                        }
                    }
                    // The profile opened depends on the mode: customerFollowId in mode 1,
                    // customerId in mode 2 and producerCustomerId in mode 3. Each is passed along
                    // with the row's type.
                    ll_user_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (from ==1)
                                PersonPublishAndCollectionActivity.start(mContext, fansBeanList.get(position).customerFollowId,fansBeanList.get(position).type);
                           else if (from==2)
                            PersonPublishAndCollectionActivity.start(mContext, fansBeanList.get(position).customerId,fansBeanList.get(position).type);
                            else if(from==3){
                                L.i("type="+fansBeanList.get(position).type);
                               PersonPublishAndCollectionActivity.start(mContext, fansBeanList.get(position).producerCustomerId,fansBeanList.get(position).type);

                            }
                        }
                    });

                    if (fansBeanList.get(position).customerNickname != null) {
                        tv_name.setText(fansBeanList.get(position).customerNickname);
                    }

                    // The follow button is hidden on the signed-in user's own row. That row is
                    // found by comparing the mode's ID field with myCustomerId.
                    if (from == 1) {
                        if (fansBeanList.get(position).customerFollowId.equals(myCustomerId)) {
                            iv_state.setVisibility(View.GONE);
                        } else {
                            iv_state.setVisibility(View.VISIBLE);
                        }
                    } else if (from == 2) {
                        if (fansBeanList.get(position).customerId.equals(myCustomerId)) {
                            iv_state.setVisibility(View.GONE);
                        } else {
                            iv_state.setVisibility(View.VISIBLE);
                        }
                    } else if (from == 3) {
                        if (fansBeanList.get(position).producerCustomerId.equals(myCustomerId)) {
                            iv_state.setVisibility(View.GONE);
                        } else {
                            iv_state.setVisibility(View.VISIBLE);
                        }
                    }
                    // type selects the button image. "0", "1" and "2" each have their own image,
                    // and a null type gets a fourth.
                    if (fansBeanList.get(position).type != null) {
                        if (fansBeanList.get(position).type.equals("0")) {//未关注=0,
                            iv_state.setImageResource(R.mipmap.rl_focus_blue);
                        } else if (fansBeanList.get(position).type.equals("1")) {//已关注=1
                            iv_state.setImageResource(R.drawable.img_focus_already_v2);
                        } else if (fansBeanList.get(position).type.equals("2")) {//互相关注=2
                            iv_state.setImageResource(R.drawable.img_focus_each_v2);
                        }
                    } else {
                        iv_state.setImageResource(R.mipmap.rl_focus_black);
                    }
                    iv_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any non-null type other than "0" asks for confirmation and then
                            // calls cancelFocus. A type of "0" or null calls goFocus directly. The
                            // ID sent follows the same per-mode field as the profile link.
                            if (fansBeanList.get(position).type != null && !fansBeanList.get(position).type.equals("0")) {


                                // The dialog is stored in the field before show, so that its
                                // cancel button and cancelFocus's success branch can dismiss it.
                                deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("真的不再关注了吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (from == 1) {
                                            cancelFocus(fansBeanList.get(position).customerFollowId);
                                        } else if (from == 2) {
                                            cancelFocus(fansBeanList.get(position).customerId);
                                        } else if (from == 3) {
                                            cancelFocus(fansBeanList.get(position).producerCustomerId);
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteRecordDialog.dismiss();
                                    }
                                });
                                deleteRecordDialog.show();
                            } else {
                                if (from == 1) {
                                    goFocus(fansBeanList.get(position).customerFollowId);
                                } else if (from == 2) {
                                    goFocus(fansBeanList.get(position).customerId);
                                } else if (from == 3) {
                                    goFocus(fansBeanList.get(position).producerCustomerId);
                                }
                            }
                        }
                    });
                }

            }
        };
        // Attaching here, before any data exists, lets the first response fill a list that is
        // already on screen.
        listView.setAdapter(adapter);
    }

    /**
     * 关注
     */
    private void goFocus(String focusToId) {
        // Follows focusToId as myCustomerId. On code 0 it empties both the list and the adapter,
        // reloads page 1 for the current mode and resets page, so each row's type and button come
        // back from the server. Code 100403 goes to AppTokenUpdateUtils.startToLogin, and other
        // codes show the server message. A parse exception or a network failure shows a fixed
        // failure toast.
        PXSJApi.goFocus(myCustomerId, focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        fansBeanList.clear();
                        adapter.clear();
                        if (from == 1) {
                            getFocusData(1);
                        } else if (from == 2) {
                            getFansData(1);

                        } else if (from == 3) {
                            getNewFocusData(1);
                        }
                        // Reset after the reload is sent. That request uses the literal 1, so the
                        // order does not affect it.
                        page = 1;

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * 取消关注
     */

    private void cancelFocus(String focusToId) {
        // Mirrors goFocus for unfollowing, and also dismisses the confirmation dialog on success.
        // cancelFocus is called only from that dialog's confirm button, so deleteRecordDialog is
        // set when this branch runs. On any other result the dialog stays open.
        PXSJApi.cancelFocus(myCustomerId, focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        deleteRecordDialog.dismiss();
                        fansBeanList.clear();
                        adapter.clear();

                        if (from == 1) {
                            getFocusData(1);
                        } else if (from == 2) {
                            getFansData(1);

                        } else if (from == 3) {
                            getNewFocusData(1);
                        }
                        page = 1;

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }


    /**
     * Marks the messages of the given type as read.
     */
    public void readMessageType(String messageType) {
        // The response is acted on only for code 100403. That code calls AppManager's
        // finishAllActivity, opens NewLoginActivity and finishes this activity. Any other code, a
        // parse exception or a network failure changes nothing on screen.
        PXSJApi.readMessageType(customerId, messageType, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);

                    if (result.code != null && result.code == 0) {
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (CodeNotZeroException e) {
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
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state discards the paging position and reloads page 1 for
        // the current mode, as long as customerId is present.
        page = 1;
        if (customerId != null) {
            if (from == 1) {
                getFocusData(1);
            } else if (from == 2) {
                getFansData(1);
            } else if (from == 3) {
                getNewFocusData(1);
            }
        }
    }

    /**
     * iv_back's listener is set by the injector, which forwards debounced clicks here. The only ID
     * handled finishes the activity.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
