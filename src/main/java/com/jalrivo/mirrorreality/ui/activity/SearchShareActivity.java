/*
 * Shows a screen for sending the measurement record named by the intent's "measureId" to another
 * user, with a history list, a followed-users list and a search by id. initData builds both list
 * adapters, then sendMeasureRecordList fills focusHisList and focusBeanList one page at a time,
 * and each adapter's convert reads these lists by position. Tapping a row's user info opens a
 * SendMeasureDialog; its send button calls shareMeasure and finishes the screen on success.
 * Tapping a row's state icon follows or unfollows and then reloads from page 1. A search replaces
 * the followed list with the single user found.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.FansBean;
import com.jalrivo.mirrorreality.bean.SendRecordBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.NoScrallListview;
import com.jalrivo.mirrorreality.widget.SendMeasureDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchShareActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.iv_defult)
    ImageView iv_defult;
    @InjectView(R.id.tv_default)
    TextView tv_default;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.et_search)
    EditText et_search;
    /**
     * This field is not bound with the other views; it is taken from the send dialog's layout each
     * time send is pressed.
     */
    EditText ev_tip;
    @InjectView(R.id.iv_search)
    ImageView iv_search;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_notnetwork)
    RelativeLayout rl_notnetwork;
    @InjectView(R.id.rl_no_search)
    RelativeLayout rl_no_search;
    @InjectView(R.id.listViewHistory)
    NoScrallListview listViewHistory;
    @InjectView(R.id.listViewFocus)
    NoScrallListview listViewFocus;
    @InjectView(R.id.tv_my_focus)
    TextView tv_my_focus;
    @InjectView(R.id.tv_my_history)
    TextView tv_my_history;
    /**
     * Holds the most recently built send dialog; both row click paths overwrite it, and the cancel
     * and send callbacks act on whatever dialog it points to at that moment.
     */
    private SendMeasureDialog smDialog;
    CommonAdapter adapterFocus;
    CommonAdapter adapterHistory;
    /**
     * Read from the "measureId" intent extra in initData; it is null when the extra is absent.
     */
    private String measureId;
    /**
     * The current user's id, filled from SPUtil in initData before the first request. Every API
     * call here sends it as the acting user.
     */
    private String customerId="";
    /**
     * Set to the chosen row's id just before each shareMeasure call. History rows supply
     * customerId; followed rows supply customerFollowId.
     */
    private String targetCustomerId="";
    /**
     * A 1-based page number for sendMeasureRecordList, at 20 rows per page. Load-more increments
     * it, a failed load above page 1 decrements it so the same page is retried, and every full
     * reload resets it to 1.
     */
    private int page;
    /**
     * Followed users accumulated across pages. The focus adapter's convert reads this list by
     * position, so it must hold the same rows in the same order as adapterFocus; clear the two
     * together.
     */
    private List<FansBean> focusBeanList = new ArrayList<>();
    /**
     * Unlike focusBeanList, this list is replaced rather than appended on every successful load.
     */
    private List<FansBean> focusHisList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // These injected views are used right after super.onCreate returns, so they must already
        // be bound by then.
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("发送档案");
        setStatusBar();
        // The text from et_search is passed unchanged to clickSearchById, even when it is empty.
        iv_search.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String searchStr = et_search.getText().toString();
                clickSearchById(searchStr);
            }
        });
    }
    /**
     * On Android M and above, this hands the status bar to StatusBarUtil, making it transparent
     * and switching on its light-status-bar mode.
     */
    public void setStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }
    @Override
    protected void beforeContentViewSet(Intent i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchshare;
    }

    @Override
    protected void initData() {
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both adapters must exist before the first request, because its success callback clears
        // and refills adapterFocus and adapterHistory.
        getViewHistory();
        getViewFocus();
        measureId = getIntent().getStringExtra("measureId");
        // customerId must be read before sendMeasureRecordList runs, because the first page
        // request sends it.
        customerId = SPUtil.getUserId(mContext);
        page = 1;
        sendMeasureRecordList();

        //下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over. It re-enables load-more (which a search or the end of
                // data may have closed), drops the accumulated followed rows and fetches page 1
                // again.
                refreshLayout.resetNoMoreData();
                focusBeanList.clear();
                adapterFocus.clear();
                page = 1;
                sendMeasureRecordList();
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3. If that request fails,
                // onFailure puts it back to 2, so the next pull asks for page 3 again.
                page++;
                sendMeasureRecordList();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is routed here by the injector; any other id falls through and does
        // nothing.
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }
    public void sendMeasureRecordList() {
        // Each outcome branch below dismisses this loading dialog: code 0, code 100403, any other
        // code, a parse exception and a network failure.
        showLoadingDialog("加载中···");
        PXSJApi.sendMeasureRecordList(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // Only the envelope is parsed first. Its code picks the branch, and the full
                    // SendRecordBean parse happens only for code 0.
                    CommonBean res = JsonCommon.paseCommonBean(t);
                    if (res.code != null && res.code == 0) {
                        // Both indicators are stopped, whichever gesture started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The history list is replaced with what this response returns, while the
                        // followed users below are appended to those from earlier pages.
                        focusHisList.clear();
                        SendRecordBean result = JsonCommon.PaseTBean(t, SendRecordBean.class);
                        dismissLoadingDialog();
                        for (int i = 0; i < result.historySearchVoList.size(); i++) {
                            focusHisList.add(result.historySearchVoList.get(i));
                        }
                        // Example: page 1 returns 20 followed users and page 2 returns 5, so
                        // focusBeanList holds 25 and the adapter is refilled with all 25.
                        List<FansBean> followed = result.customerFollowVoPage.content;
                        for (int i = 0; i < followed.size(); i++) {
                            FansBean modalFans = followed.get(i);
                            focusBeanList.add(modalFans);
                        }
                        // Each section's header and list are hidden together when that section's
                        // list is empty.
                        if (focusHisList.size()==0){
                            tv_my_history.setVisibility(View.GONE);
                            listViewHistory.setVisibility(View.GONE);
                        }else {
                            tv_my_history.setVisibility(View.VISIBLE);
                            listViewHistory.setVisibility(View.VISIBLE);
                        }
                        if (focusBeanList.size()==0){
                            tv_my_focus.setVisibility(View.GONE);
                            listViewFocus.setVisibility(View.GONE);
                        }else {
                            tv_my_focus.setVisibility(View.VISIBLE);
                            listViewFocus.setVisibility(View.VISIBLE);
                        }
                        // The empty-state panel appears only when both lists are empty; its text
                        // is set here because a search reuses the same panel with different text.
                        if (focusBeanList.size() == 0&&focusHisList.size() == 0) {
                            tv_default.setText("快去搜索好友来分享你的身体数据吧");
                            rl_no_search.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_search.setVisibility(View.GONE);
                        }
                        // Both adapters are emptied and refilled from the full lists, which keeps
                        // them in step with the lists that convert reads by position.
                        adapterFocus.clear();
                        adapterFocus.addAllItem(focusBeanList);
                        adapterHistory.clear();
                        adapterHistory.addAllItem(focusHisList);
                        // Heights are recomputed after every refill so that each list shows all of
                        // its rows at once.
                        setListViewHeightBasedOnChildren(listViewHistory);
                        setListViewHeightBasedOnChildren(listViewFocus);
                    }else if (res.code != null && res.code == 100403) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                    }
                } catch (CodeNotZeroException e) {
                    //异常输出看LOG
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
                // This rolls back the load-more increment so a retry requests the same page; page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // Only the exact message "NoConnection error" shows the no-network panel; any
                // other failure hides it.
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                    rl_notnetwork.setVisibility(View.VISIBLE);
                } else {
                    rl_notnetwork.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the list's height to the sum of every row's measured height, so the list shows all rows
     * without scrolling inside itself. measure(0, 0) passes an unspecified spec on both axes, so
     * each row reports its own natural size. Example: three rows of 60 px give 180 px. An empty
     * adapter gives 0, and a list with no adapter is left untouched.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // The computed total overrides whatever height the layout gave the list.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = (totalHeight);
        listView.setLayoutParams(params);
        // params.height最后得到整个ListView完整显示需要的高度
        listView.invalidate();
    }

    private void getViewHistory() {
        // Each history row reads focusHisList at its position rather than using the item argument,
        // so that list must match what the adapter holds.
        adapterHistory = new CommonAdapter(mContext, R.layout.item_myfocus) {
            @Override
            public void convert(final ViewHolder vh, Object item, final int position) {
                CircleImageView cir_view = vh.getView(R.id.cir_view);
                LinearLayout ll_user_info = vh.getView(R.id.ll_user_info);
                TextView tv_name = vh.getView(R.id.tv_name);
                ImageView iv_state = vh.getView(R.id.iv_state);
                ImageView iv_level = vh.getView(R.id.iv_level);
                if (focusHisList.get(position) != null) {
                    if (focusHisList.get(position).customerImg != null) {
                        GlideUtil.loadImage(mContext, focusHisList.get(position).customerImg, cir_view);
                    }
                    // The level badge shows only when ifMasterVo is present and reports a master;
                    // getLevelSort picks the badge image.
                    if (focusHisList.get(position).ifMasterVo != null) {
                        if (focusHisList.get(position).ifMasterVo.isIfMaster()) {
                            iv_level.setVisibility(View.VISIBLE);
                            GlideUtil.loadTeacherImage(mContext,
                                    focusHisList.get(position).ifMasterVo.getLevelSort(),
                                    iv_level);
                        } else {
                            iv_level.setVisibility(View.GONE);
                        }
                    } else {
                        iv_level.setVisibility(View.GONE);
                    }
                    // Tapping the user info opens the send dialog aimed at this history user.
                    ll_user_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendShareInfo(focusHisList.get(position));
                        }
                    });
                    if (focusHisList.get(position).customerNickname != null) {
                        tv_name.setText(focusHisList.get(position).customerNickname);
                    }
                    // type picks the state icon, and "0", "1" and "2" each have their own image;
                    // any other value leaves the icon unchanged.
                    if (focusHisList.get(position).type.equals("0")){
                        iv_state.setImageResource(R.mipmap.rl_focus_black);
                    }else if (focusHisList.get(position).type.equals("1")){
                        iv_state.setImageResource(R.drawable.img_focus_already_v2);
                    }else if (focusHisList.get(position).type.equals("2")){
                        iv_state.setImageResource(R.drawable.img_focus_each_v2);
                    }
                    // Type "0" sends a follow request, while "1" and "2" both send an unfollow;
                    // history rows pass customerId.
                    iv_state.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            if (focusHisList.get(position).type.equals("0")){
                                goFocus(focusHisList.get(position).customerId);
                            }else if (focusHisList.get(position).type.equals("1")){
                                //已关注 ->取消关注；
                                cancelFocus(focusHisList.get(position).customerId);
                            }else if (focusHisList.get(position).type.equals("2")){
                                //互相关注 ->取消关注 也叫 --取消互相关注；
                                cancelFocus(focusHisList.get(position).customerId);
                            }
                        }
                    });
                }
            }
        };
        listViewHistory.setAdapter(adapterHistory);
    }

    /**
     * 确认发送档案弹窗
     */
    public void sendShareInfo(FansBean beanModal) {
        // A new dialog is built for every tap and stored in smDialog, replacing any earlier one.
        smDialog = new SendMeasureDialog(mContext, R.layout.dialog_send_measure);
        smDialog.setCancelClickListener(new SendMeasureDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                smDialog.dismiss();
            }
        }).setSendClickListener(new SendMeasureDialog.onSendClickListener() {
            @Override
            public void onSendClick() {
                // The tip text is read from the dialog's own edit field at the moment send is
                // pressed.
                ev_tip = smDialog.findViewById(R.id.ev_tips);
                targetCustomerId = beanModal.customerId;
                String strTips = ev_tip.getText().toString();
                PXSJApi.shareMeasure(customerId, measureId, targetCustomerId, strTips, new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            CommonBean result = JsonCommon.paseCommonBean(t);
                            // On code 0 the dialog closes and the whole screen finishes. Code
                            // 100403 goes to login, and any other code shows the server's message
                            // while the dialog stays open.
                            if (result.code != null && result.code == 0) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "发送成功");
                                smDialog.dismiss();
                                finish();
                            } else if (result.code != null && result.code == 100403) {
                                AppTokenUpdateUtils.startToLogin();
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                            // A parse exception shows a generic failure toast and leaves the
                            // dialog open.
                            T.showToastInGravity(mContext, Gravity.CENTER, "发送失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }
                });
            }
        });
        smDialog.show();
    }

    private void getViewFocus() {
        // Followed-user rows read focusBeanList by position, the same way history rows read
        // focusHisList.
        adapterFocus = new CommonAdapter(mContext, R.layout.item_myfocus) {
            @Override
            public void convert(final ViewHolder vh, Object item, final int position) {
                CircleImageView cir_view = vh.getView(R.id.cir_view);
                TextView tv_name = vh.getView(R.id.tv_name);
                LinearLayout ll_user_info = vh.getView(R.id.ll_user_info);
                ImageView iv_state = vh.getView(R.id.iv_state);
                ImageView iv_level = vh.getView(R.id.iv_level);
                if (focusBeanList.get(position) != null) {
                    if (focusBeanList.get(position).customerImg != null) {
                        GlideUtil.loadImage(mContext, focusBeanList.get(position).customerImg, cir_view);
                    }
                    if (focusBeanList.get(position).ifMasterVo != null) {
                        if (focusBeanList.get(position).ifMasterVo.isIfMaster()) {
                            iv_level.setVisibility(View.VISIBLE);
                            GlideUtil.loadTeacherImage(mContext,
                                    focusBeanList.get(position).ifMasterVo.getLevelSort(),
                                    iv_level);
                        } else {
                            iv_level.setVisibility(View.GONE);
                        }
                    } else {
                        iv_level.setVisibility(View.GONE);
                    }
                    ll_user_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This builds the same dialog as sendShareInfo, inline, but the target
                            // is taken from customerFollowId.
                            smDialog = new SendMeasureDialog(mContext, R.layout.dialog_send_measure);
                            smDialog.setCancelClickListener(new SendMeasureDialog.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    smDialog.dismiss();
                                }
                            }).setSendClickListener(new SendMeasureDialog.onSendClickListener() {
                                @Override
                                public void onSendClick() {
                                    ev_tip = smDialog.findViewById(R.id.ev_tips);
                                    // focusBeanList is read when send is pressed, not when the row
                                    // was tapped, so that position must still refer to the same
                                    // user at that moment.
                                    targetCustomerId = focusBeanList.get(position).customerFollowId;
                                    String strTips = ev_tip.getText().toString();
                                    PXSJApi.shareMeasure(customerId, measureId, targetCustomerId, strTips, new HttpCallback() {
                                        @Override
                                        public void onSuccess(String t) {
                                            super.onSuccess(t);
                                            try {
                                                CommonBean result = JsonCommon.paseCommonBean(t);
                                                if (result.code != null && result.code == 0) {
                                                    T.showToastInGravity(mContext, Gravity.CENTER, "发送成功");
                                                    smDialog.dismiss();
                                                    finish();
                                                } else if (result.code != null && result.code == 100403) {
                                                    AppTokenUpdateUtils.startToLogin();
                                                } else {
                                                    T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                                                }
                                            } catch (CodeNotZeroException e) {
                                                e.printStackTrace();
                                                T.showToastInGravity(mContext, Gravity.CENTER, "发送失败");
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorNo, String strMsg) {
                                            super.onFailure(errorNo, strMsg);
                                        }
                                    });
                                }
                            });
                            smDialog.show();
                        }
                    });
                    if (focusBeanList.get(position).customerNickname != null) {
                        tv_name.setText(focusBeanList.get(position).customerNickname);
                    }
                    if (focusBeanList.get(position).type.equals("0")){
                        iv_state.setImageResource(R.mipmap.rl_focus_black);
                    }else if (focusBeanList.get(position).type.equals("1")){
                        iv_state.setImageResource(R.drawable.img_focus_already_v2);
                    }else if (focusBeanList.get(position).type.equals("2")){
                        iv_state.setImageResource(R.drawable.img_focus_each_v2);
                    }
                    iv_state.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // The follow and unfollow choice works as in history rows, but uses
                            // customerFollowId; for a search result that field was copied from
                            // customerId.
                            if (focusBeanList.get(position).type.equals("0")){
                                goFocus(focusBeanList.get(position).customerFollowId);
                            }else if (focusBeanList.get(position).type.equals("1")){
                                //已关注 ->取消关注；
                                cancelFocus(focusBeanList.get(position).customerFollowId);
                            }else if (focusBeanList.get(position).type.equals("2")){
                                //互相关注 ->取消关注 也叫 --取消互相关注；
                                cancelFocus(focusBeanList.get(position).customerFollowId);
                            }
                        }
                    });
                }
            }
        };
        listViewFocus.setAdapter(adapterFocus);
    }

    /**
     * On success this clears the followed list and reloads from page 1, so the row icons reflect
     * the new state; it also replaces a shown search result with the paged lists.
     */
    private void goFocus(String focusToId) {
        PXSJApi.goFocus(customerId, focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        focusBeanList.clear();
                        adapterFocus.clear();
                        refreshLayout.resetNoMoreData();
                        page = 1;
                        sendMeasureRecordList();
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
     * Mirrors goFocus, calling the unfollow API instead, with the same page-1 reload on success
     * and the same failure toast.
     */
    private void cancelFocus(String focusToId) {
        PXSJApi.cancelFocus(customerId, focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        focusBeanList.clear();
                        adapterFocus.clear();
                        refreshLayout.resetNoMoreData();
                        page = 1;
                        sendMeasureRecordList();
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
     * Looks up one user by id and shows that user as the only followed row, hiding the history
     * section. With code 0 and no data, the not-found panel is shown instead. Load-more is then
     * closed, so only a pull-to-refresh, which reopens it, brings back the paged lists.
     */
    public void clickSearchById(String searchId) {
        showLoadingDialog("加载中···");
        PXSJApi.searchInfoId(customerId, searchId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("searchInfoId.t= "+t);
                try {
                    // The refresh indicators are stopped before the code is checked, so they stop
                    // on every branch, including the parse exception.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    //搜索未返回集合 需要验证code
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        tv_my_focus.setVisibility(View.GONE);
                        tv_my_history.setVisibility(View.GONE);
                        listViewHistory.setVisibility(View.GONE);
                        listViewFocus.setVisibility(View.VISIBLE);
                        focusHisList.clear();
                        adapterHistory.clear();
                        // The followed list is emptied so the search result becomes its only
                        // entry.
                        focusBeanList.clear();
                        if (result.data != null) {
                            FansBean foundUser = JSON.parseObject(result.data.toString(), FansBean.class);
                            // Followed rows act on customerFollowId, so copying customerId into it
                            // makes follow, unfollow and send target the found user.
                            foundUser.customerFollowId=foundUser.customerId;
                            focusBeanList.add(foundUser);
                        }
                        if(focusBeanList.size()==0){
                            tv_default.setText("此用户不存在");
                            rl_no_search.setVisibility(View.VISIBLE);
                        }else {
                            rl_no_search.setVisibility(View.GONE);
                        }
                        adapterFocus.clear();
                        adapterFocus.addAllItem(focusBeanList);
                        setListViewHeightBasedOnChildren(listViewFocus);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if(result.code != null && result.code == 100403){
                        dismissLoadingDialog();
                        AppTokenUpdateUtils.startToLogin();
                    }else {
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
                // A network failure only closes the loading dialog; the lists keep whatever they
                // showed before.
                dismissLoadingDialog();
            }
        });
    }

}
