/*
 * Shows a paged list of coupons of type "1" for the stored user id, with pull-to-refresh and
 * load-more. initView registers for CouponPageRefreshEvent. initData sets up the RecyclerView, a
 * CouponListAdapter backed by the list field and the refresh listeners, then loads page 1.
 * Refresh, load-more and the event each go through getCouponAllPage, which fetches 20 rows per
 * page, replaces or appends them and toggles the empty view. The page field tracks the last
 * requested page and is restored when a load-more fails. Tapping a row opens a popup, and tapping
 * rl_btn on a row with use status "0" posts two events and closes the host activity.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CouponListAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.HomeAttentionAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.RecommendPostsAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.CouponListAllEntity;
import com.jalrivo.mirrorreality.entity.HomeTopicEntity;
import com.jalrivo.mirrorreality.entity.MyAttentionTopicEntity;
import com.jalrivo.mirrorreality.interfaces.CouponPageRefreshEvent;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.interfaces.SystemNoticeEvent;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CouponSuccessPopup;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponNotuseFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Starts at 1 and returns to 1 on refresh or on the event. Load-more increments it before
     * requesting, and onError decrements it when that load-more fails.
     */
    private int page = 1;
    TextView tv_filtrate;
    private CouponListAdapter adapter;
    private RecommendPostsAdapter recommendPostsAdapter;//热门帖子
    private HomeAttentionAdapter homeAttentionAdapter;
    /**
     * This is the adapter's own backing list, passed to CouponListAdapter. It is only cleared and
     * appended to in place, so each change is followed by notifyDataSetChanged and the adapter
     * sees it.
     */
    private List<CouponListAllEntity.DataBean.ContentBean> list = new ArrayList<>();

    private boolean sIsScrolling;

    private List<HomeTopicEntity.DataBean.ContentBean> mList = new ArrayList<>();
    private List<MyAttentionTopicEntity.DataBean.ContentBean> attentionList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * Creates the fragment with an empty arguments Bundle; the fragment takes no parameters.
     */
    public static CouponNotuseFragment newInstance() {
        Bundle args = new Bundle();
        CouponNotuseFragment fragment = new CouponNotuseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registration happens here, not in initData. The guard stops a repeated call from
        // registering twice, which EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CouponPageRefreshEvent event) {
        // Reloads page 1 and resets the page field and no-more-data state, so a following
        // load-more continues from page 2.
        refreshLayout.resetNoMoreData();
        page = 1;
        getCouponAllPage(1, true);

    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // Row spacing decoration built from 15dp converted to pixels.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(15), 0));
        adapter = new CouponListAdapter(R.layout.item_coupon, list);
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Resetting no-more-data before reloading page 1 lets load-more resume after an earlier
        // short page had ended it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                getCouponAllPage(1, true);
            }
        });
        // The page is incremented before the request. If the request fails, onError restores it,
        // so a failed request for page 2 leaves page at 1 and the next attempt asks for 2 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getCouponAllPage(page, false);
            }
        });
        // Clears any current loading indicator, after which getCouponAllPage shows its own for the
        // first request.
        hideLoading();
        // First load, once the adapter and listeners are in place.
        getCouponAllPage(1, true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row tap, whatever its position, opens a CouponSuccessPopup through XPopup. The
        // listener handed to the popup shows a short fixed toast when it is invoked.
        CouponSuccessPopup centerPopup = new CouponSuccessPopup(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
        new XPopup.Builder(mContext).asCustom(centerPopup).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only rl_btn is handled, and only for a row whose use status equals "0". It posts
            // GoToDailyEvent and then SystemNoticeEvent, then finishes the host activity. Other
            // statuses are ignored.
            case R.id.rl_btn:
                if (list.get(position).getUseStatus().equals("0")) {
                    EventBus.getDefault().post(new GoToDailyEvent());
                    EventBus.getDefault().post(new SystemNoticeEvent());
                    getActivity().finish();
                }

                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling change after the fragment is destroyed, when
        // its views may already be gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                break;
        }
    }


    /**
     * isRefresh true means refresh (list replaced), false means load-more (list appended). Fewer than
     * 20 items marks the end: 12 items disable load-more, 20 keep it.
     */
    private void getCouponAllPage(int page, boolean isRefresh) {
        // Matched by hideLoading in both onSuccess and onError, so the indicator ends on either
        // outcome.
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        // This type value of "1" is what separates this list from CouponAllFragment's, which sends
        // "0". The page and size parameters drive the server's paging.
        params.put("type", "1");
        HttpClient.get("https://coupons.example/coupon/AllPage", params, CouponListAllEntity.class, new JsonCallback<CouponListAllEntity>() {
            @Override
            public void onSuccess(CouponListAllEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // On refresh the old rows are removed first. A first page shorter than 20 also
                // ends load-more, so the layout stops requesting further pages.
                if (isRefresh) {
                    list.clear();
                    if (bean.getData().getContent().size() < 20) {
                        refreshLayout.finishRefreshWithNoMoreData();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    if (bean.getData().getContent().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                // Appends in both modes, which makes it a full replace after the clear on refresh.
                list.addAll(bean.getData().getContent());
                adapter.notifyDataSetChanged();
                // ll_empty is shown only when no rows remain after the update.
                if (list.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                // Inside this callback page means the parameter, and the field is reached via
                // CouponNotuseFragment.this. Only a failed load-more whose page still equals the
                // field is rolled back, so a refresh that has set the field to 1 meanwhile stays
                // intact. For example, a failure for page 5 while the field is 5 sets the field to
                // 4.
                if (!isRefresh && CouponNotuseFragment.this.page == page) {
                    CouponNotuseFragment.this.page = page - 1;
                }
                // refreshLayout becomes null after the injector's reset, so a response arriving
                // later must skip it.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    // false marks the load-more as failed when it finishes.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

}
