/*
 * Shows the orders for the stored user id in one of four statuses, 20 per page, with a count badge
 * per status. Tapping a status tab sets serverOrderStatus, resets paging and calls getServerOrders
 * for page 1; pull-down and onResume do the same for the current tab, and pulling up requests the
 * next page. getServerOrders fills mList, which the adapter shows directly. It replaces the list
 * on refresh, appends on load-more, and drops responses for a tab that is no longer selected. Row
 * taps branch on the current status to open reply, chat or detail screens.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ServerConsultAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ConsultListEntity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CaseEditActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ConsultReplyActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultDetailActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives both row clicks and row-child clicks from the adapter; initData registers this instance
 * for both.
 */
public class ServerConsultFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @InjectView(R.id.rl_eva)
    RelativeLayout rl_eva;
    @InjectView(R.id.rl_doing)
    RelativeLayout rl_doing;
    @InjectView(R.id.rl_wait)
    RelativeLayout rl_wait;
    @InjectView(R.id.rl_finish_count)
    RelativeLayout rl_finish_count;
    @InjectView(R.id.rl_eva_count)
    RelativeLayout rl_eva_count;
    @InjectView(R.id.rl_doing_count)
    RelativeLayout rl_doing_count;
    @InjectView(R.id.rl_wait_count)
    RelativeLayout rl_wait_count;


    @InjectView(R.id.tv_finish)
    TextView tv_finish;
    @InjectView(R.id.tv_eva)
    TextView tv_eva;
    @InjectView(R.id.tv_doing)
    TextView tv_doing;
    @InjectView(R.id.tv_wait)
    TextView tv_wait;
    @InjectView(R.id.tv_finish_count)
    TextView tv_finish_count;
    @InjectView(R.id.tv_eva_count)
    TextView tv_eva_count;
    @InjectView(R.id.tv_doing_count)
    TextView tv_doing_count;
    @InjectView(R.id.tv_wait_count)
    TextView tv_wait_count;

    private ServerConsultAdapter mAdapter;
    private String url;

    private LinearLayoutManager manager;
    private int type;
    /**
     * The same list object goes to the adapter in initData and again through setNewData, so
     * clearing or filling it changes what the RecyclerView shows; positions passed to the click
     * handlers index straight into it.
     */
    private List<ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean> mList = new ArrayList<>();
    /**
     * Last page requested, where 1 is the first page; load-more increments it before sending its
     * request.
     */
    private int page = 1;
    // "1" waiting, "2" in progress, "3" to evaluate, "4" finished
    private String serverOrderStatus = "1";

    /**
     * Stores type in the arguments under "TYPE", which onActivityCreated reads back into the type
     * field.
     */
    public static ServerConsultFragment newInstance(int type) {
        Bundle args = new Bundle();
        ServerConsultFragment fragment = new ServerConsultFragment();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied here.
        return inflater.inflate(R.layout.fragment_consult_list, null);
    }

    @Override
    protected void initData() {
        super.initData();
        manager = new LinearLayoutManager(mContext);
        mAdapter = new ServerConsultAdapter(R.layout.item_my_consult, mList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // A pull-down reloads page 1 of the current tab and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData sets, so
                // load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                getServerOrders(1, true, false);
                // getServerOrders is passed 1 explicitly, so setting the field after the call does
                // not change the request.
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if the request fails.
                page++;
                getServerOrders(page, false, false);
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads page 1 of the selected tab every time the fragment resumes, so the list matches
        // the server again when the user comes back from a screen opened from it.
        super.onResume();
        refreshLayout.resetNoMoreData();
        page = 1;
        getServerOrders(1, true, false);
    }

    /**
     * The page parameter shadows the field. refresh true replaces the list and false appends to
     * it; showLoading only decides whether a loading indicator is shown before the request.
     */
    private void getServerOrders(int page, boolean refresh, boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Asks for 20 orders per page, filtered by the stored user id and the selected tab's
        // status code.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverOrderStatus", serverOrderStatus);
        // Snapshot of the tab this request is for. Example: a request goes out for "1", then the
        // user taps rl_doing and serverOrderStatus becomes "2"; when the old response arrives the
        // check below sees "1" differs from "2" and drops it, so the list is not overwritten with
        // waiting orders.
        final String requestStatus = serverOrderStatus;
        HttpClient.get("https://consult.example/server/getServerPage", params, ConsultListEntity.class, new JsonCallback<ConsultListEntity>() {
            @Override
            public void onSuccess(ConsultListEntity bean) {
                super.onSuccess(bean);
                if (!requestStatus.equals(serverOrderStatus)) {
                    // Only a dropped load-more needs its indicator closed here; a status change
                    // always comes from onClick, which sends a newer refresh whose response
                    // finishes the refresh indicator.
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // A missing data object or page makes the getters below throw, and the catch then
                // handles it like a failed request.
                try {
                    // Each badge shows the exact count up to 99 and "99+" above it: 99 shows "99"
                    // and 150 shows "99+". Every accepted response updates all four badges,
                    // whichever tab is selected.
                    if (bean.getData().getToResponseCount() <= 99) {
                        tv_wait_count.setText(String.valueOf(bean.getData().getToResponseCount()));
                    } else {
                        tv_wait_count.setText("99+");
                    }

                    if (bean.getData().getHavingCount() <= 99) {
                        tv_doing_count.setText(String.valueOf(bean.getData().getHavingCount()));
                    } else {
                        tv_doing_count.setText("99+");
                    }

                    if (bean.getData().getEvaluateCount() <= 99) {
                        tv_eva_count.setText(String.valueOf(bean.getData().getEvaluateCount()));
                    } else {
                        tv_eva_count.setText("99+");
                    }

                    if (bean.getData().getFinishCount() <= 99) {
                        tv_finish_count.setText(String.valueOf(bean.getData().getFinishCount()));
                    } else {
                        tv_finish_count.setText("99+");
                    }

                    // Refresh path: hides the empty and loading views, ends the refresh indicator,
                    // then rebuilds the list from this page alone.
                    if (refresh) {
                        hideEmpty();
                        hideLoading();
                        refreshLayout.finishRefresh();
                        // A null page or content shows the empty text over an emptied list.
                        mList.clear();
                        mAdapter.setNewData(mList);
                        if (bean.getData().getServerOrderVoPage() == null) {
                            showEmpty("暂无内容");
                            return;
                        }
                        if (bean.getData().getServerOrderVoPage().getContent() == null) {
                            showEmpty("暂无内容");
                            return;
                        }
                        mList.clear();
                        mList.addAll(bean.getData().getServerOrderVoPage().getContent());

                        // Stamps each row with the status code of the tab it was loaded under.
                        for (ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean contentBean : mList) {
                            contentBean.setServerOrderStatus(serverOrderStatus);
                        }
                        mAdapter.setNewData(mList);
                        // A content list that is present but empty shows the empty view with an
                        // image, unlike the null cases above, which show text only.
                        if (mList.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.ic_empty_article);
                        }
                    } else {
                        // Load-more path: a non-empty page is appended and a page with no rows
                        // ends paging.
                        hideLoading();
                        if (bean.getData().getServerOrderVoPage().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getServerOrderVoPage().getContent());
                            // Re-stamps the whole list, earlier rows included, with the current
                            // status code.
                            for (ConsultListEntity.DataBean.ServerOrderPageBean.ContentBean contentBean : mList) {
                                contentBean.setServerOrderStatus(serverOrderStatus);
                            }
                            mAdapter.setNewData(mList);
                        } else {
                            // Marks the end of the data, which blocks further load-more until
                            // resetNoMoreData runs on the next refresh, tab tap or resume; page
                            // keeps its incremented value.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Gives back the page that load-more claimed, but only while the field still
                    // holds it. Example: page is 3 when request 3 fails, so page becomes 2 and the
                    // next pull asks for 3 again; if a refresh has meanwhile set page to 1, the
                    // check fails and 1 is kept.
                    if (!refresh && ServerConsultFragment.this.page == page) {
                        ServerConsultFragment.this.page = page - 1;
                    }
                    // Stops both indicators whichever path failed; finishLoadMore(false) marks the
                    // load-more as unsuccessful.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Stops both indicators, reports the load-more as failed and gives back its page.
                super.onError(code, msg);
                if (!refresh && ServerConsultFragment.this.page == page) {
                    ServerConsultFragment.this.page = page - 1;
                }
                // An error leaves the current rows in place and hides any empty view instead of
                // showing one; the selected-tab check is not applied here, so a late error from an
                // earlier tab also stops the indicators.
                hideEmpty();
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Copies the TYPE argument set by newInstance into type; without arguments, type stays 0.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            type = arg.getInt("TYPE");
        }
    }

    /**
     * The position i indexes mList directly, and the action depends on the selected tab, not on
     * anything stored in the row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {


        switch (serverOrderStatus) {
            case "1":
                // Rows in the waiting tab open the reply screen for the order's code.
                ConsultReplyActivity.start(mContext, mList.get(i).getServerOrderCode());
                break;
            case "2": {
                // Rows in the in-progress tab open a chat with the advisory customer, using chat
                // type 1 and that customer's id as the chat id.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(mList.get(i).getAdvisoryCustomerId()));
                chatInfo.setChatName(String.valueOf(mList.get(i).getAdvisoryNickname()));
                // The intent is started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for the start to succeed.
                Intent it = new Intent(AppContext.getInstance(), ChatActivity.class);
                it.putExtra("chatInfo", chatInfo);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(it);
                break;
            }
            // Rows in the to-evaluate tab do nothing on tap.
            case "3":
                break;
            case "4":
                // Rows in the finished tab open the order detail screen.
                ConsultDetailActivity.start(mContext, mList.get(i).getServerOrderCode());
                break;
            default:
                break;
        }


    }

    /**
     * Maps the tapped tab to its status code, restarts paging and reloads page 1, then restyles
     * the tabs; an unknown id keeps the current code but still reloads. The old rows stay visible
     * until the response replaces them.
     */
    @OnClick({R.id.rl_wait, R.id.rl_doing, R.id.rl_eva, R.id.rl_finish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                serverOrderStatus = "4";
                break;
            case R.id.rl_eva:
                serverOrderStatus = "3";
                break;
            case R.id.rl_doing:
                serverOrderStatus = "2";
                break;
            case R.id.rl_wait:
                serverOrderStatus = "1";
                break;
            default:
                break;
        }
        refreshLayout.resetNoMoreData();
        page = 1;
        getServerOrders(1, true, false);
        updateButton();
    }

    /**
     * Highlights the tab that matches serverOrderStatus and gives the other three the unchecked
     * look; a code outside "1" to "4" leaves all styling unchanged.
     */
    private void updateButton() {
        switch (serverOrderStatus) {
            // Each case sets all sixteen properties: container background, title color, count
            // color and badge background for every tab. This way no highlight from the previous
            // tab survives.
            case "1":
                rl_wait.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_checked));

                rl_doing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_doing.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_select));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));

                break;
            case "2":

                rl_wait.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_checked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_eva.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_select));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));

                break;
            case "3":

                rl_wait.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_checked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_finish.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_select));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));

                break;
            case "4":

                rl_wait.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_consult_checked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_consult_select));

                break;

        }
    }


    /**
     * Only the tv_edit child of a row reacts, opening the case editor for that row's order code;
     * other child ids are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.tv_edit:
                CaseEditActivity.start(mContext, mList.get(i).getServerOrderCode());
                break;
            default:
        }
    }
}
