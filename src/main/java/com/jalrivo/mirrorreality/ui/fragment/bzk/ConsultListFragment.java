/*
 * Shows the signed-in customer's consultation orders for one of four status tabs, with
 * pull-to-refresh and paged load-more. serverOrderStatus is the shared state: onClick changes it
 * and restyles the tabs through updateButton. Every load path (onResume, pull-down, tab click,
 * pull-up) goes through getAdvisoryOrders, which sends that status with a page number. The reply
 * fills the four tab badges, replaces or extends mList and stamps each item with the status, and
 * the callback drops any reply whose status no longer matches the selected tab. onItemClick then
 * opens a screen chosen by that same status.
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
import com.jalrivo.mirrorreality.adapter.qsj.MyConsultAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ConsultListEntity;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateServiceActivity;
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
 * Also serves as the adapter's item click listener, which initData registers.
 */
public class ConsultListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The injected fields are filled by the view injector and must stay non-private. They are null
     * until injection runs and again after its reset.
     */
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
    /**
     * Badge containers behind the four counts. updateButton gives the selected tab's badge the
     * select background and the other three the unselect one.
     */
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
    /**
     * Written from every non-stale reply, refresh or load-more, with values above 99 shown as
     * "99+".
     */
    @InjectView(R.id.tv_finish_count)
    TextView tv_finish_count;
    @InjectView(R.id.tv_eva_count)
    TextView tv_eva_count;
    @InjectView(R.id.tv_doing_count)
    TextView tv_doing_count;
    @InjectView(R.id.tv_wait_count)
    TextView tv_wait_count;

    private LinearLayoutManager manager;
    /**
     * Built over mList itself, so the list is changed in place and then handed back through
     * setNewData.
     */
    private MyConsultAdapter mAdapter;
    private List<ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean> mList = new ArrayList<>();
    /**
     * Page last requested. Every refresh path resets it to 1, load-more raises it first, and a
     * failed load-more steps it back by one.
     */
    private int page = 1;
    private int type;
    /**
     * The selected tab as the server's status code, "1" to "4". The default "1" matches the
     * rl_wait tab, which means no tab needs to be clicked before the first load. It is sent with
     * each request, captured per request to spot stale replies, and stamped onto list items.
     */
    private String serverOrderStatus = "1";

    /**
     * Stores the index under "TYPE"; onActivityCreated reads it back when arguments are present.
     */
    public static ConsultListFragment newInstance(int index) {
        Bundle args = new Bundle();
        ConsultListFragment fragment = new ConsultListFragment();
        args.putInt("TYPE", index);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Inflates with a null parent, so the XML root's layout params are not resolved against the
     * container.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_list, null);
    }

    /**
     * Depends on the injected views, since it configures mRecyclerView and refreshLayout directly.
     * It wires the list, the classic header and footer, item clicks and both refresh listeners,
     * but requests no data itself; onResume issues the load.
     */
    @Override
    protected void initData() {
        super.initData();

        manager = new LinearLayoutManager(mContext);
        mAdapter = new MyConsultAdapter(R.layout.item_my_consult, mList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemClickListener(this);
        // A pull-down first clears any no-more-data state so that load-more works again, then
        // reloads page 1 and replaces the list. page is reset after the call, which does not
        // matter because the request reads only its argument and the callback checks page only on
        // the load-more path.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                getAdvisoryOrders(1, true, false);
                page = 1;

            }
        });
        // A pull-up advances page before requesting it and appends the result. If that request
        // fails, the callbacks step page back: a failed page 3 returns page to 2, so the next pull
        // asks for 3 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                getAdvisoryOrders(page, false, false);
            }
        });

    }

    /**
     * Reloads the selected tab from page 1 each time the fragment resumes, including on return
     * from screens opened by onItemClick, and clears the no-more-data state first.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshLayout.resetNoMoreData();
        getAdvisoryOrders(1, true, false);
        page = 1;
    }

    /**
     * Requests one page of 20 orders for the current customer and status. isRefresh chooses
     * between replacing mList and appending to it, and haveLoading decides only whether a loading
     * view is shown first; all four callers here pass false. The reply arrives later through the
     * callback, which updates the views and page directly.
     */
    private void getAdvisoryOrders(int requestPage, boolean isRefresh, boolean haveLoading) {
        if (haveLoading) {
            showLoading();
        }
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", requestPage);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverOrderStatus", serverOrderStatus);
        // Captured so that the callback can tell whether the tab was switched while this request
        // was in flight.
        final String requestStatus = serverOrderStatus;
        HttpClient.get(
                "https://app.example/server/getAdvisoryPage", params,
                ConsultListEntity.class, new JsonCallback<ConsultListEntity>() {
                    @Override
                    public void onSuccess(ConsultListEntity bean) {
                        super.onSuccess(bean);
                        // Stale reply for an earlier tab, so nothing is shown. A load-more still
                        // stops its footer spinner. A refresh is left to the newer request,
                        // because each tab switch in onClick starts one.
                        if (!requestStatus.equals(serverOrderStatus)) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }

                        // Any exception while reading the reply, such as a null data object, goes
                        // to the catch below and does not escape the callback.
                        try {
                            // The badges cap at two digits: a count of 42 shows "42", and a count
                            // of 100 shows "99+".
                            if(bean.getData().getToResponseCount()<=99){
                                tv_wait_count.setText(String.valueOf(bean.getData().getToResponseCount()));
                            }else{
                                tv_wait_count.setText("99+");
                            }
                            if(bean.getData().getHavingCount()<=99){
                                tv_doing_count.setText(String.valueOf(bean.getData().getHavingCount()));
                            }else{
                                tv_doing_count.setText("99+");
                            }
                            if(bean.getData().getEvaluateCount()<=99){
                                tv_eva_count.setText(String.valueOf(bean.getData().getEvaluateCount()));
                            }else{
                                tv_eva_count.setText("99+");
                            }
                            if(bean.getData().getFinishCount()<=99){
                                tv_finish_count.setText(String.valueOf(bean.getData().getFinishCount()));
                            }else{
                                tv_finish_count.setText("99+");
                            }
                            // Refresh path. The indicators are stopped and the list emptied before
                            // the page is read, so an early return below leaves no spinner running
                            // and no old rows visible.
                            if (isRefresh) {
                                hideEmpty();
                                hideLoading();
                                refreshLayout.finishRefresh();
                                // A null page or content shows the empty text over an emptied
                                // list.
                                mList.clear();
                                mAdapter.setNewData(mList);
                                if (bean.getData().getAdvisoryOrderPage() == null) {
                                    showEmpty("暂无内容");
                                    return;
                                }
                                if (bean.getData().getAdvisoryOrderPage().getContent() == null) {
                                    showEmpty("暂无内容");
                                    return;
                                }

                                // Content is present, so the list becomes exactly this page.
                                mList.clear();
                                mList.addAll(bean.getData().getAdvisoryOrderPage().getContent());
                                // Each item is stamped with serverOrderStatus, which here equals
                                // the status sent with the request because stale replies returned
                                // earlier.
                                for(ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean contentBean : mList){
                                    contentBean.setServerOrderStatus(serverOrderStatus);
                                }
                                mAdapter.setNewData(mList);
                                // A non-null but empty page shows the empty text with an image,
                                // while the null cases above use the one-argument showEmpty.
                                if (mList.size() == 0) {
                                    showEmpty("暂无内容", R.mipmap.ic_empty_article);
                                }

                            } else {
                                // Load-more path. A reply without a page or content throws in the
                                // next line and goes to the catch, which rolls page back.
                                hideLoading();
                                // A non-empty page is appended, every item is restamped, and the
                                // adapter gets the whole list again. An empty page marks the end
                                // of the data.
                                if (bean.getData().getAdvisoryOrderPage().getContent().size() > 0) {
                                    refreshLayout.finishLoadMore();
                                    mList.addAll(bean.getData().getAdvisoryOrderPage().getContent());
                                    for(ConsultListEntity.DataBean.AdvisoryOrderPageBean.ContentBean contentBean : mList){
                                        contentBean.setServerOrderStatus(serverOrderStatus);
                                    }
                                    mAdapter.setNewData(mList);

                                } else {
                                    // Blocks further load-more until resetNoMoreData, which every
                                    // refresh path calls first. page keeps the number of the empty
                                    // page until the next refresh sets it to 1.
                                    refreshLayout.finishLoadMoreWithNoMoreData();

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a failed load-more rolls back, and only if no refresh has reset
                            // page since. With page 3 requested and page still 3, it becomes 2. If
                            // a refresh set page to 1 in the meantime, 1 is not equal to 3 and
                            // page is left alone.
                            if (!isRefresh && page == requestPage) {
                                page -= 1;
                            }
                            // Both indicators are stopped because the failure may come from either
                            // path, and load-more is marked as failed rather than finished.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore(false);


                        }

                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);

                        // The list is left as it was and a failed load-more gives back its page.
                        // The indicators are stopped, and load-more is marked as failed.
                        if (!isRefresh && page == requestPage) {
                            page -= 1;
                        }
                        hideEmpty();
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                });

    }

    /**
     * Reads the index passed to newInstance. Without arguments, type keeps its default 0.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
    }

    /**
     * The action depends on the selected tab, not on the item. position indexes mList, which is
     * the list the adapter shows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (serverOrderStatus) {
            case "1"://等待回复
                // Items in tab "1" open nothing.
                break;
            case "2"://进行中
                // The item's server customer id and nickname become the chat's id and title.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(mList.get(position).getServerCustomerId()));
                chatInfo.setChatName(String.valueOf(mList.get(position).getServerNickname()));
                // Started from the application context, which Android allows only with
                // FLAG_ACTIVITY_NEW_TASK, added below.
                Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
                break;
            case "3"://待评价
                // Tabs "3" and "4" both pass the item's order code: "3" opens the evaluation
                // screen and "4" the detail screen.
                EvaluateServiceActivity.start(getContext(),mList.get(position).getServerOrderCode());
                break;
            case "4"://完成
                ConsultDetailActivity.start(mContext,mList.get(position).getServerOrderCode());
                break;
        }
    }


    /**
     * Handles the four tab containers bound by the injector. Any tap reloads page 1 as a refresh,
     * even when that tab is already selected, then restyles the tabs. The request is asynchronous,
     * so updateButton runs before its reply arrives.
     */
    @OnClick({R.id.rl_wait, R.id.rl_doing, R.id.rl_eva, R.id.rl_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wait://等待回复
                serverOrderStatus = "1";
                break;
            case R.id.rl_doing://进行中
                serverOrderStatus = "2";
                break;
            case R.id.rl_eva://待评价
                serverOrderStatus = "3";
                break;
            case R.id.rl_finish://完成
                serverOrderStatus = "4";
                break;

        }
        // The status is set above, before the request captures it. Any reply still pending for the
        // previous tab will therefore be dropped by the stale check.
        refreshLayout.resetNoMoreData();
        getAdvisoryOrders(1, true, false);
        page = 1;
        updateButton();
    }

    /**
     * Styles the selected tab as checked, with a deep-black label and count and the select badge
     * background. The other three get the unchecked background, the suggest colour and the
     * unselect badge. Each case sets all sixteen views, so no styling from the previous tab is
     * left behind.
     */
    private void updateButton() {
        // A status outside "1" to "4" matches no case and leaves the current styling unchanged.
        switch (serverOrderStatus) {
            case "1"://等待回复
                rl_wait.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_checked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_doing.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_select));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));

                break;
            // Same pattern as above, with rl_doing and its label, count and badge as the selected
            // set.
            case "2"://进行中
                rl_wait.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_checked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_eva.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_select));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                break;
            // Same pattern, with rl_eva and its label, count and badge as the selected set.
            case "3"://待评价
                rl_wait.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_checked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_finish.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_select));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                break;
            // Same pattern, with rl_finish and its label, count and badge as the selected set.
            case "4"://完成
                rl_wait.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_doing.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_eva.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_unchecked));
                rl_finish.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_bg_consult_checked));

                tv_wait.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));

                tv_wait_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_doing_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_eva_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_agreement_suggest));
                tv_finish_count.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_deep_black));

                rl_wait_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_doing_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_eva_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_unselect));
                rl_finish_count.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_consult_select));
                break;

        }
    }
}
