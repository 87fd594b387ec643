/*
 * Lets the user pick at most one coupon that applies to a service price passed in the intent. The
 * list loads from the server 20 rows per page. Pull-to-refresh restarts at page 1, and load-more
 * asks for the next page. Each page is merged into list, and the row whose id matches couponLogId
 * is checked again. Tapping a usable row toggles it, updates couponLogId and posts a CouponEvent
 * on the default EventBus, so the choice is delivered as it is made and the pay button only closes
 * the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CouponSelectAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.CouponListAllEntity;
import com.jalrivo.mirrorreality.interfaces.CouponEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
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

public class CouponSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    private int tabIndex = 1;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.btn_pay_button)
    Button btn_pay_button;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CouponSelectAdapter adapter;
    /**
     * Next page number for load-more. It starts at 1, is reset to 1 on refresh, and is stepped
     * back in onError when a load-more fails.
     */
    private int page = 1;
    List<CouponListAllEntity.DataBean.ContentBean> list = new ArrayList<>();

    private String serverPrice; //服务原价
    /**
     * Id of the selected coupon, or -1 for none. It is seeded from the intent and kept in step
     * with taps, so checking rows again after each page keeps the same row selected.
     */
    private int couponLogId; //优惠券ID


    /**
     * These extra keys must match the ones beforeContentViewSet reads; a missing couponLogId reads
     * back as -1.
     */
    public static void start(Context context, String serverPrice, int couponLogId) {
        Intent starter = new Intent(context, CouponSelectActivity.class);
        starter.putExtra("serverPrice", serverPrice);
        starter.putExtra("couponLogId", couponLogId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        serverPrice = i.getStringExtra("serverPrice");
        couponLogId = i.getIntExtra("couponLogId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_select;
    }


    @Override
    protected void initData() {
        setTitle("优惠券");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // Puts 15 dp of vertical space between rows.
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL,
                BannerUtils.dp2px(15), 0));

        adapter = new CouponSelectAdapter(R.layout.item_coupon_select, list);
        adapter.setOnItemClickListener(this);
        rv_card_list.setAdapter(adapter);

        btn_pay_button.setOnClickListener(this);
        //初始化查询数据
        usableCouponPage(1, true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts paging, and resetNoMoreData re-enables load-more after an
                // earlier short page switched it off.
                page = 1;
                refreshlayout.resetNoMoreData();
                usableCouponPage(1, true);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The field is advanced before the request is sent; onError steps it back if that
                // request fails.
                page++;
                usableCouponPage(page, false);
            }
        });


    }


    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    /**
     * Sets window opacity through setAttributes; for example, 0.5 makes the window half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_pay_button:
                finish();
                break;

        }
    }

    public void setTabStyle(int currentPosition) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice: tapping a usable row toggles it and unchecks all others. Tapping an
        // unusable row changes nothing.
        if (!list.get(position).isIfUsable()) {
            return;
        }
        // The loop flips the tapped row and clears every other row, so at most one row stays
        // checked. For example, tapping a row that is already checked unchecks it and leaves
        // nothing selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(position).setChecked(!list.get(position).isChecked());
                CouponListAllEntity.DataBean.ContentBean contentBean = list.get(position);
                if (contentBean.isChecked()) { //选中优惠券
                    // A selected coupon is posted with its type, amount and discount price as
                    // strings, plus its id.
                    couponLogId = contentBean.getCouponLogId();
                    //埋下优惠券金额
                    EventBus.getDefault().post(new CouponEvent(String.valueOf(contentBean.getCouponType()),
                            String.valueOf(contentBean.getAmount()),
                            String.valueOf(contentBean.getDiscountPrice()),
                            contentBean.getCouponLogId()));
                } else {
                    // Deselecting resets the id to -1 and posts the no-argument CouponEvent, which
                    // carries no coupon data.
                    couponLogId = -1;
                    EventBus.getDefault().post(new CouponEvent());
                }
            } else {
                list.get(i).setChecked(false);
            }
        }
        // Redraws all rows, because up to two rows changed state.
        adapter.notifyDataSetChanged();
    }


    /**
     * Here page is the parameter and shadows the field; onError reaches the field only as
     * CouponSelectActivity.this.page. isRefresh matters only on failure.
     */
    private void usableCouponPage(final int page, final boolean isRefresh) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverPrice", serverPrice);
        HttpClient.get("https://api.example/coupon/usableCouponPage", params, CouponListAllEntity.class, new JsonCallback<CouponListAllEntity>() {
            @Override
            public void onSuccess(CouponListAllEntity bean) {
                super.onSuccess(bean);
                // Page 1 replaces the list and any other page appends, so a refresh never
                // duplicates rows.
                if (page == 1) {
                    list.clear();
                }
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page shorter than 20 is taken as the last one. For example, 13 rows stops
                // load-more, but a final page of exactly 20 needs one more, empty request before
                // it stops.
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                list.addAll(bean.getData().getContent());
                // Scans the whole list after every page and checks the coupon that is currently
                // selected.
                for (int i = 0; i < list.size(); i++) {
                    // Matching by id restores the check mark on freshly loaded row objects, since
                    // a refresh replaces the earlier ones.
                    if (list.get(i).getCouponLogId() == couponLogId) {
                        list.get(i).setChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                // Only a failed load-more rolls back, and only if the field still equals the
                // failed page. For example, if page 3 fails, the field goes back to 2, so the next
                // load-more asks for page 3 again.
                if (!isRefresh && CouponSelectActivity.this.page == page) {
                    CouponSelectActivity.this.page = page - 1;
                }
                refreshLayout.finishRefresh();
                // finishLoadMore(false) ends the footer animation as a failure, so the user can
                // pull again.
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
