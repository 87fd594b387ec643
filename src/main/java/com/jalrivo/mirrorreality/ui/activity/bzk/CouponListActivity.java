/*
 * Hosts four coupon fragments in a ViewPager under a tab strip and offers a redeem-code entry.
 * initData labels the title bar, builds the fragments, pairs them with the tab titles, and routes
 * the back button and tv_right to onClick. Tapping tv_right opens a redeem dialog through
 * onRightText. A non-empty code goes to verifyCode, which posts it with the user id from SPUtil.
 * On success it closes the dialog and posts a CouponPageRefreshEvent on the default EventBus.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.TabIndicatorAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.CouponListAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.MasterOptionEntity;
import com.jalrivo.mirrorreality.entity.StringEntity;
import com.jalrivo.mirrorreality.interfaces.CouponPageRefreshEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.CouponAllFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.CouponNotuseFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.CouponPassedFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.CouponUsedFragment;
import com.jalrivo.mirrorreality.util.ClickUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CouponPopup;
import com.jalrivo.mirrorreality.widget.GetCouponDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Coupon centre with four status tabs and a redeem-code entry: the title bar's tv_right opens the
 * redeem dialog.
 */
public class CouponListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.indicator)
    SlidingTabLayout indicator;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order matters here: page i is labelled titles[i] in initTab, so this list and the title
     * array must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in onCreate to the most recently created instance and cleared when that instance is destroyed.
     */
    public static CouponListActivity instance = null;

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    private CouponListAdapter adapter;
    private int tabIndex = 1;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    private GetCouponDialog gcDialog;
    List<MasterOptionEntity.DataBean.OptionListBean> list = new ArrayList<>();


    public static void start(Context context) {
        Intent starter = new Intent(context, CouponListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any earlier value, so with two instances alive the field points at the newer
        // one.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance's destruction from clearing the reference
        // that a newer instance has already set.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }


    @Override
    protected void initData() {
        // Dereferences the injected views, so binding must have completed before this runs.
        tv_title.setText("优惠券");
        initTab();

        hideLoading();

        // tv_right doubles as the redeem-code entry; both it and iv_back only work because their
        // clicks are routed to this activity's onClick.
        tv_right.setText("兑换码");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(Color.parseColor("#FFBE5C"));
        tv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void initTab() {
        final String[] titles = new String[]{"全部", "未使用", "已使用", "已过期"};

        fragments.add(CouponAllFragment.newInstance());
        fragments.add(CouponNotuseFragment.newInstance());
        fragments.add(CouponUsedFragment.newInstance());
        fragments.add(CouponPassedFragment.newInstance());
        //预先加载1页数据
        viewPager.setOffscreenPageLimit(1);
        // The adapter is built over the same fragments list. With the offscreen limit of 1 set
        // just above, the page beside the visible one stays loaded; for example, on 全部 the 未使用
        // page is already built.
        TabIndicatorAdapter fmAdapter = new TabIndicatorAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(fmAdapter);
        // setViewPager labels pages by index, giving four titles to four fragments, so each tab
        // maps to exactly one page.
        indicator.setViewPager(viewPager, titles);

    }


    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // The redeem dialog; the screen has no menu, so tv_right opens it.
        gcDialog = new GetCouponDialog(mContext, R.layout.dialog_get_coupon);

        // A fresh dialog is created on every call and stored in gcDialog. verifyCode's success
        // callback dismisses gcDialog, so it always closes the most recently opened dialog.
        gcDialog.setCancelClickListener(new GetCouponDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                gcDialog.dismiss();
            }

        }).setSendClickListener(new GetCouponDialog.onSendClickListener() {
            @Override
            public void onSendClick(String msg) {
                // An empty code never reaches the server; a toast asks for the code and the dialog
                // stays open.
                if (msg.length() == 0) {
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "请输入兑换码");
                } else {
                    verifyCode(msg);

                }
            }
        });
        gcDialog.show();
    }

    /**
     * Changes the whole window's opacity, where 0.5 makes it half transparent and 1.0 restores it.
     * The change takes effect only once the params are passed back to setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                // isFastClick drops rapid repeat taps, so a double tap does not stack two redeem
                // dialogs.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                onRightText(null);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row opens the same popup, and the popup's click handler only shows a failure
        // toast.
        CouponPopup centerPopup = new CouponPopup(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CouponListActivity.this, "授权失败", Toast.LENGTH_SHORT).show();

            }
        });
        new XPopup.Builder(mContext)
                .asCustom(centerPopup)
                .show();
    }

    private void verifyCode(String couponCode) {
        // showLoading is matched by hideLoading in both callbacks, so the spinner ends whether the
        // request succeeds or fails.
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("couponCode", couponCode);
        HttpClient.post("https://api.example/coupon/verifyCode", params, StringEntity.class, new JsonCallback<StringEntity>() {
            @Override
            public void onSuccess(StringEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // A response whose isSuccess is false counts as a refused code: a failure toast is
                // shown and the dialog stays open for another try.
                if (bean.isSuccess()) {
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "兑换成功");
                    gcDialog.dismiss();
                    // Posting CouponPageRefreshEvent lets any subscriber on the default EventBus
                    // reload after the redemption.
                    EventBus.getDefault().post(new CouponPageRefreshEvent());
                } else {
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "兑换失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Shows the msg from the error callback unchanged and leaves the dialog open.
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }
}
