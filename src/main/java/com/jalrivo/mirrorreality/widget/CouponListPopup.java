/*
 * A centred popup that shows a list of coupon rows in a height-limited RecyclerView and forwards
 * row taps to the caller's listener. All setup happens in onShow: it looks up the views, sets the
 * close icon to dismiss, attaches a vertical layout with spacing, and creates a new adapter. It
 * then replaces the adapter's rows with five default-constructed entries and sets a fixed title
 * text.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CouponPopupAdapter;
import com.jalrivo.mirrorreality.entity.MasterOptionEntity;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListPopup extends CenterPopupView {

    private Context mContext;
    private int state;
    private TextView tv_confirm;
    private TextView tv_title;
    private boolean isComment = false;
    /**
     * Passed in at construction and attached to the adapter in onShow, so a tap on any coupon row
     * reaches the caller; the popup does not dismiss itself on a row tap.
     */
    private BaseQuickAdapter.OnItemClickListener listener;
    private MaxHeightRecyclerView rv_coupon;
    private CouponPopupAdapter adapter;

    /**
     * Starts empty and only seeds the adapter; setNewData later replaces the adapter's data, so
     * the rows shown come from list1, not from this field.
     */
    List<MasterOptionEntity.DataBean.OptionListBean> list = new ArrayList<> ();

    public CouponListPopup(@NonNull Context context, BaseQuickAdapter.OnItemClickListener nextClickListener) {
        super(context);
        mContext = context;
        this.listener = nextClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.coupon_list_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();

        // Views are looked up here rather than in onCreate, so they exist only once the popup is
        // being shown.
        rv_coupon = (MaxHeightRecyclerView) findViewById (R.id.rv_coupon);
        tv_title = (TextView) findViewById (R.id.tv_title);

        findViewById (R.id.iv_dismiss).setOnClickListener (new OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ();
            }
        });

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager (mContext);
        rv_coupon.setLayoutManager (commentLayoutManager);
        // The spacing between rows is 15 dp, converted to pixels for the current screen density by
        // BannerUtils.dp2px.
        rv_coupon.addItemDecoration (new SpaceItemDecoration (SpaceItemDecoration.VERTICAL, BannerUtils.dp2px (15), 0));
        adapter = new CouponPopupAdapter (R.layout.item_coupon_popup,
                 list);
        rv_coupon.setAdapter (adapter);
        adapter.setOnItemClickListener (listener);




        // Each of the five entries is default-constructed, so the list always shows exactly five
        // rows with whatever the adapter draws for empty beans.
        List<MasterOptionEntity.DataBean.OptionListBean> list1 = new ArrayList<>();
        list1.add(new MasterOptionEntity.DataBean.OptionListBean());
        list1.add(new MasterOptionEntity.DataBean.OptionListBean());
        list1.add(new MasterOptionEntity.DataBean.OptionListBean());
        list1.add(new MasterOptionEntity.DataBean.OptionListBean());
        list1.add(new MasterOptionEntity.DataBean.OptionListBean());

        adapter.setNewData(list1);

        tv_title.setText ("您有两张代金券待使用");

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
