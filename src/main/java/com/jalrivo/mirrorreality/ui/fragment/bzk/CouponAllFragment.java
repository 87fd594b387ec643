/*
 * Shows a paged list of coupons of type "0" for the stored user id, with pull-to-refresh and
 * load-more. initData registers for CouponPageRefreshEvent, wires the RecyclerView to a
 * CouponListAdapter backed by the list field, installs the refresh listeners and loads page 1.
 * Refresh, load-more and the event all go through getCouponAllPage, which requests 20 items,
 * replaces or appends rows and toggles the empty view. The page field holds the last requested
 * page: load-more raises it before requesting, and a failed load-more lowers it again. Tapping
 * rl_btn on a row whose use status is "0" posts two events and closes the host activity.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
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
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponAllFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Starts at 1 and is set back to 1 by a refresh and by the refresh event. Load-more increments
     * it before the request, and onError decrements it if that load-more fails.
     */
    private int page = 1;
    TextView tv_filtrate;
    private CouponListAdapter adapter;
    private RecommendPostsAdapter recommendPostsAdapter;//热门帖子
    private HomeAttentionAdapter homeAttentionAdapter;
    /**
     * This is the same object handed to CouponListAdapter. It is only cleared and appended to in
     * place, followed by notifyDataSetChanged, so the adapter keeps seeing the current rows.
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
     * Creates the fragment with an empty arguments Bundle, so the fragment has no per-instance
     * parameters.
     */
    public static CouponAllFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllFragment fragment = new CouponAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    /**
     * Delivered on the main thread because the response ends in adapter and view updates. The page
     * field is reset here, so a later load-more continues from page 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CouponPageRefreshEvent event) {
        refreshLayout.resetNoMoreData();
        page = 1;
        getCouponAllPage(1, true);

    }
    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // Row spacing decoration built from 15dp converted to pixels.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(15), 0));
        adapter = new CouponListAdapter(R.layout.item_coupon, list);
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Clearing the no-more-data state first lets load-more work again after an earlier short
        // page. The list is then reloaded from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                getCouponAllPage(1, true);
            }
        });
        // If this request fails, onError restores the previous value. For example, if the
        // load-more for page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getCouponAllPage(page, false);
            }
        });
        // The first load, run once the views and listeners are in place.
        getCouponAllPage(1, true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the rl_btn child reacts, and only when the row's use status equals "0". It then
            // posts GoToDailyEvent followed by SystemNoticeEvent and finishes the host activity.
            // Rows with any other status do nothing.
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
        // Unregistering stops the bus from calling change on a destroyed fragment whose views may
        // already be gone.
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
     * isRefresh true replaces the list (refresh), false appends (load-more). A result shorter than the
     * page size of 20 ends paging: 7 items stop load-more, 20 keep it on.
     */
    private void getCouponAllPage(int page, boolean isRefresh) {
        // Paired with hideLoading in both onSuccess and onError, so the indicator is cleared
        // whichever way the request ends.
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        // The request differs from CouponNotuseFragment's only in this type value, which is "0"
        // here and "1" there. The page and size parameters drive the server's paging.
        params.put("type", "0");
        HttpClient.get("https://coupons.example/coupon/AllPage", params, CouponListAllEntity.class, new JsonCallback<CouponListAllEntity>() {
            @Override
            public void onSuccess(CouponListAllEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // A refresh drops the old rows before the new page is appended below. A short
                // first page ends both refresh and load-more with no-more-data, so the footer
                // stops offering more rows.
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

                // Appends in both modes. After the clear above, this amounts to a replace on
                // refresh.
                list.addAll(bean.getData().getContent());
                adapter.notifyDataSetChanged();
                // An empty list after the update shows ll_empty in place of the rows.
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
                // Here page is the parameter, and the field is reached through
                // CouponAllFragment.this. The value is rolled back only for a load-more whose page
                // still matches the field, so a refresh that has reset the field to 1 in the
                // meantime is not undone. For example, a failed load-more for page 4 while the
                // field is 4 sets the field to 3.
                if (!isRefresh && CouponAllFragment.this.page == page) {
                    CouponAllFragment.this.page = page - 1;
                }
                // refreshLayout is null once the injector's reset has run, so a late response must
                // not touch it.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    // Passing false ends the load-more animation as a failure, not a success.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

}
