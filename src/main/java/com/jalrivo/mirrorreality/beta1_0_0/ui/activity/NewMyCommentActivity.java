/*
 * Shows the comments the stored user has received as a paged list with pull-to-refresh and
 * load-more, and lets a row be opened or reported. initData wires the list, the refresh layout and
 * a report popup, then fetches page 1; receiveCommentPage fills mList, which the adapter shares.
 * Tapping a row records its position in index and opens a MyCommentPopup, whose clicks come back
 * through onClickFinish. That handler opens a detail screen or shows the report popup, and a
 * report choice then calls toReport for the post at the same index. Both popups dim the window
 * while open and restore it on dismiss.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicReportPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewMyCommentAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.NewCommentListBean;
import com.jalrivo.mirrorreality.beta1_0_0.widget.MyCommentPopup;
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

public class NewMyCommentActivity extends BaseActivity  implements BaseQuickAdapter.OnItemClickListener, MyCommentPopup.OnMorePopClickListener {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.rl_noComment)
    RelativeLayout rl_noComment;

    /**
     * Built in initData over mList itself, so the rows shown are whatever mList holds when
     * notifyDataSetChanged is called.
     */
    private NewMyCommentAdapter newMyCommentAdapter;

    /**
     * Holds the rows from every page fetched so far. It is cleared only when a page-1 response
     * arrives, so a failed refresh keeps the old rows.
     */
    private List<NewCommentListBean.DataBean.ContentBean> mList = new ArrayList<>();

    private int topicCircleId;
    private String topicCircleName;

    /**
     * One-based page number for the next request. The refresh listener resets it to 1, load-more
     * raises it before fetching, and a failed fetch past page 1 steps it back.
     */
    private int page = 1;

    /**
     * Created once in initData and reused for every report. Its option rows are looked up from its
     * menu view there.
     */
    private TopicReportPopup bottomReportPopup;
    private MyCommentPopup myCommentPopup;

    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    private RelativeLayout rl_cancel;

    /**
     * Position of the last tapped row, set in onItemClick. onClickFinish and toReport both read
     * it, so they act on the same row of mList.
     */
    private int index;

    public static void start(Context context) {
        Intent starter = new Intent(context, NewMyCommentActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The circle id falls back to 1 when the intent carries no such extra.
        topicCircleId = intent.getIntExtra("topic_circle_id", 1);
        topicCircleName = intent.getStringExtra("topic_circle_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycomment_new;
    }

    @Override
    protected void initData() {
        setTitle("评论和@");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        newMyCommentAdapter = new NewMyCommentAdapter(R.layout.item_mycomment_new, mList);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 1, Color.parseColor("#F1F1F1")));
        rv_card_list.setAdapter(newMyCommentAdapter);

        newMyCommentAdapter.setOnItemClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears any no-more-data state left by a short
                // page, so load-more works again.
                page = 1;
                refreshLayout.resetNoMoreData();
                receiveCommentPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before fetching, and the error handler undoes the step
                // if the request fails.
                page++;
                receiveCommentPage();
            }
        });

        receiveCommentPage();

        bottomReportPopup = new TopicReportPopup(mContext);
        bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // Option listeners are attached only when the popup exposes a menu view. Each option sends
        // one report reason and then closes the popup, whose dismiss listener restores full window
        // alpha.
        if (bottomReportPopup.getMenuView() != null) {
            rl_advert_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
            rl_illegal_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
            rl_noFriend_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
            rl_other_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
            rl_cancel = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_cancel);

            rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("虚假内容");
                    bottomReportPopup.dismiss();
                }
            });
            rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("违法违规");
                    bottomReportPopup.dismiss();
                }
            });
            rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("内容抄袭");
                    bottomReportPopup.dismiss();
                }
            });
            rl_other_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("其他");
                    bottomReportPopup.dismiss();
                }
            });
            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomReportPopup.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the popup opens, because the popup's callback,
        // onClickFinish, receives only the clicked view and not the row.
        index = position;
        // A fresh popup is built for each tap, and the field keeps the latest one so onClickFinish
        // can dismiss it.
        myCommentPopup = new MyCommentPopup(mContext);
        //设置回调监听
        myCommentPopup.setOnMorePopClickListener(this);
        myCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        myCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window while the popup is up; the dismiss listener above sets the
        // alpha back to 1.0.
        backgroundAlpha(0.6f);

    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND on every call. Callers pass 0.6
     * when showing a popup and 1.0 when it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Requests the current page, 20 rows at a time, for the stored user id, and merges the result
     * into mList.
     */
    private void receiveCommentPage(){
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());

        HttpClient.get("https://api.example/topicCircle/receiveCommentPage", params, NewCommentListBean.class, new JsonCallback<NewCommentListBean>() {
            @Override
            public void onSuccess(NewCommentListBean bean) {
                super.onSuccess(bean);
                hideLoading();
                // Page 1 replaces the list and later pages append to it, so a refresh never
                // duplicates rows.
                if (page == 1) {
                    mList.clear();
                }
                // Both finish calls run whichever gesture started the request, which ends any
                // spinner still running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page shorter than the requested 20 rows is taken as the last one. For example,
                // 20 then 7 rows turns load-more off; exactly 20 rows leaves it on, and the next
                // page may come back empty.
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mList.addAll(bean.getData().getContent());
                newMyCommentAdapter.notifyDataSetChanged();

                // The empty-state view shows only when no rows have been loaded at all.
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
                // Rolls back the step made in onLoadMore, so the next load-more asks for the same
                // page again. A failed page 3 leaves page at 2 and the retry requests 3; page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    //举报
    private void toReport(String reportReason) {
        // Reports the post of the row at index under the current user id with the chosen reason.
        // Only a toast reports the outcome, and the list itself is left unchanged.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", mList.get(index).getPostId());
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        params.put("reportReason", reportReason);

        HttpClient.post("https://api.example/topicCircle/reportPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    @Override
    public void onClickFinish(View v) {
        // The action popup closes before acting, so its dismiss listener restores the alpha before
        // the report popup may dim the window again.
        myCommentPopup.dismiss();
        switch (v.getId()) {
            case R.id.rl_cancel_top:
                // Opens the post detail for the selected row, passing an empty string as the
                // middle argument and the row's customer id as a string.
                TopicCardDetailActivity.start(mContext, mList.get(index).getPostId(), "", String.valueOf(mList.get(index).getCustomerId()));
                break;
            case R.id.rl_report:
                // Shows the report popup prepared in initData, whose choice toReport then sends
                // against the same index.
                bottomReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_set_top:
                NewCommentListBean.DataBean.ContentBean bean = mList.get(index);
                // Comment type "0" checks commentInfo, and any other type checks replyInfo. In
                // both cases the row itself must also exist, otherwise a deleted-comment toast is
                // shown instead of opening the detail.
                if (bean.getCommentType().equals("0")) {
                    if (bean.getCommentInfo().isExist() && bean.isExist()) {
                        PostsCommentDetailActivity.start(mContext, bean.getPostId(), bean.getPostCommentId());
                    } else {
                        T.showToastInGravity(this, Gravity.CENTER, "评论已删除");
                    }
                } else {
                    if (bean.getReplyInfo().isExist() && bean.isExist()) {
                        PostsCommentDetailActivity.start(mContext, bean.getPostId(), bean.getPostCommentId());
                    } else {
                        T.showToastInGravity(this, Gravity.CENTER, "评论已删除");
                    }
                }
                break;
        }
    }

}
