/*
 * Shows the fans of the user id stored in SPUtil in a paged list with pull-to-refresh and
 * load-more, and lets each row be followed or unfollowed. initData wires the adapter and the
 * refresh listeners, then loads page 1. The listeners change the shared page counter before
 * calling fansList, whose callbacks read that same counter to decide whether to replace mList or
 * append to it. Follow and unfollow requests set one entry's type from the server reply and rebind
 * only that row with a payload. A reply code of 100403 closes all activities and opens
 * NewLoginActivity.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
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
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewMyFansAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.FansListBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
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

public class NewFansActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    /**
     * Rows are added and cleared here, and the adapter built from this list is notified after each
     * change.
     */
    private List<FansListBean.DataBean.ContentBean> mList = new ArrayList<>();
    private NewMyFansAdapter newMyFansAdapter;
    /**
     * 1-based page number sent to the server; refresh sets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 1;
    private String topicCircleName;
    private int topicCircleId;


    /**
     * Puts the circle id and name into the intent under the keys that beforeContentViewSet reads
     * back.
     */
    public static void start(Context context, int topicCircleId, String topicCircleName) {
        Intent starter = new Intent(context, NewFansActivity.class);
        starter.putExtra("topic_circle_id", topicCircleId);
        starter.putExtra("topic_circle_name", topicCircleName);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Without the extra the circle id defaults to 1, and the name is null if it is missing.
        topicCircleId = i.getIntExtra("topic_circle_id", 1);
        topicCircleName = i.getStringExtra("topic_circle_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_new;
    }

    @Override
    protected void initData() {
        setTitle("新增粉丝");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        newMyFansAdapter = new NewMyFansAdapter(R.layout.item_fans_list_new, mList);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 1, Color.parseColor("#F1F1F1")));
        rv_card_list.setAdapter(newMyFansAdapter);
        newMyFansAdapter.setOnItemChildClickListener(this);
        newMyFansAdapter.setOnItemClickListener(this);
        // The header and footer give the list the pull-down refresh and pull-up load-more
        // indicators that the two listeners below respond to.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clears a no-more-data state left by an earlier short page, so load-more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
                fansList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that fansList asks for the next page.
                page += 1;
                fansList();
            }
        });
        // The first load runs with page 1.
        fansList();
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_focus:
                // Type "0" sends a follow request and "1" or "2" an unfollow request; a tap on a
                // row of any other type does nothing.
                switch (mList.get(position).getType()) {
                    case "0":
                        goFocus(mList.get(position).getCustomerId() + "", position);
                        break;
                    case "1":
                    case "2":
                        cancelFocus(mList.get(position).getCustomerId() + "", position);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the fan's page with their customer id as a string and their current type.
        FansListBean.DataBean.ContentBean fan = mList.get(position);
        PersonPublishAndCollectionActivity.start(mContext, fan.getCustomerId() + "", fan.getType());
    }

    private void fansList() {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("page", page);
        // This page size must match the 20 that onSuccess uses to detect the last page.
        httpParams.put("size", 20);
        // The stored user id is parsed as an integer, so a non-numeric value throws
        // NumberFormatException before any request is sent.
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.get("https://api.app.example/customer/fansList", httpParams, FansListBean.class, new JsonCallback<FansListBean>() {
            @Override
            public void onSuccess(FansListBean bean) {
                super.onSuccess(bean);
                // On page 1 the old rows are cleared first, so a refresh replaces the list while
                // later pages append.
                if (page == 1) {
                    mList.clear();
                }
                // Both finish calls run because the reply may answer either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page with fewer than 20 entries is taken as the last one: with 45 fans the
                // pages hold 20, 20 and 5, and the third stops further load-more.
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mList.addAll(bean.getData().getContent());
                newMyFansAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed load-more gives back the page it raised, so the next load-more asks again.
                if (page > 1) {
                    page -= 1;
                }
                // Passing false marks the refresh or load-more as failed; the server message is
                // then shown in a centered toast.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    /**
     * 关注
     */
    private void goFocus(String focusToId, final int position) {
        // Sends a follow request from the stored user id to focusToId. The position is kept for
        // the reply, which updates that row of mList.
        PXSJApi.goFocus(SPUtil.getUserId(mContext),
                focusToId, new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        CommonBean commonBean = null;
                        try {
                            commonBean = JsonCommon.paseCommonBean(s);
                            // Code 0 means success: the reply's data becomes the row's new type,
                            // which decides what the next tap on the follow button does, and
                            // notifyItemChanged with the payload rebinds only that row.
                            if (commonBean.code != null && commonBean.code == 0) {
                                T.showToastInGravity(mContext, Gravity.CENTER,
                                        "关注成功");
                                mList.get(position).setType(commonBean.data.toString());
                                newMyFansAdapter.notifyItemChanged(position, NewMyFansAdapter.ITEM_0_PAYLOAD);
                            } else if (commonBean.code != null && commonBean.code == 100403) {
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER,
                                        commonBean.message);
                            }
                        } catch (CodeNotZeroException e) {
                            // If parsing throws CodeNotZeroException, the stack trace is logged
                            // and a follow-failed toast is shown.
                            e.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER,
                                    "关注失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // A failed request only shows the failure toast and leaves the row as it
                        // was.
                        super.onFailure(errorNo, strMsg);
                        T.showToastInGravity(mContext, Gravity.CENTER,
                                "关注失败");
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFocus(String focusToId, final int position) {
        // Same flow as goFocus but for unfollow: on code 0 the returned data replaces the row's
        // type, on 100403 the app goes to login, and other codes show the server message.
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext),
                focusToId, new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        CommonBean commonBean = null;
                        try {
                            commonBean = JsonCommon.paseCommonBean(s);
                            if (commonBean.code != null && commonBean.code == 0) {
                                T.showToastInGravity(mContext, Gravity.CENTER,
                                        "取消关注成功");
                                mList.get(position).setType(commonBean.data.toString());
                                newMyFansAdapter.notifyItemChanged(position, NewMyFansAdapter.ITEM_0_PAYLOAD);
                            } else if (commonBean.code != null && commonBean.code == 100403) {
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(mContext, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER,
                                        commonBean.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER,
                                    "关注失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // The row's type stays unchanged, so tapping again repeats the unfollow
                        // request.
                        super.onFailure(errorNo, strMsg);
                        T.showToastInGravity(mContext, Gravity.CENTER,
                                "关注失败");
                    }
                });
    }

}
