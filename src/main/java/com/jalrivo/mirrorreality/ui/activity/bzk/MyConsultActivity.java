/*
 * Shows the user's consultation totals and a pager with a sent-consultations page and, for
 * customer type "1", a received-consultations page. initData requests the totals for the stored
 * user id. Only the success callback fills the counters, records customerType, adds the settings
 * menu for type "1" and then builds the pager, so no fragments exist until a reply arrives. Tab
 * taps and page swipes both update mCurrShowFragment and call updateTabButton, which keeps the
 * cursor and button colours in line with the visible page.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.MyConsultEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultSettingActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ConsultListFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ServerConsultFragment;
import com.jalrivo.mirrorreality.util.SPUtil;

import java.util.ArrayList;

public class MyConsultActivity extends BaseActivity {

    @InjectView(R.id.btn_send_consult)
    Button btn_send_consult;
    @InjectView(R.id.btn_receive_consult)
    Button btn_receive_consult;
    @InjectView(R.id.tv_answer_count)
    TextView tv_answer_count;
    @InjectView(R.id.tv_earns)
    TextView tv_earns;
    @InjectView(R.id.tv_question_count)
    TextView tv_question_count;
    @InjectView(R.id.id_tab_cursor)
    View id_tab_cursor;
    @InjectView(R.id.id_tab_cursor2)
    View id_tab_cursor2;
    @InjectView(R.id.id_consul_view_pager)
    ViewPager id_consul_view_pager;

    /**
     * Holds one or two pages and is built in initViewPager; SchedulerFrameAdapter reads it
     * directly for both page lookup and page count.
     */
    private ArrayList<Fragment> mArrFragmentList;
    ConsultListFragment sendFragment;
    ServerConsultFragment receiveFragment;
    @InjectView(R.id.ll_get)
    LinearLayout ll_get;


    //当前界面显示的fragment
    private int mCurrShowFragment = 0;
    /**
     * Stays null until the server reply sets it, and initViewPager calls equals on it, so the
     * pager must only be built from the success callback.
     */
    private String customerType;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyConsultActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Configures the status bar with dark icons before the layout is inflated, because this hook
     * runs ahead of content setup.
     */
    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(
                        true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_consult;
    }

    @Override
    protected void initData() {
        setTitle("我的咨询");
        getData();
    }

    /**
     * Appends the stored user id to the request path; nothing here handles a failed request, so
     * the counters and pager stay empty in that case.
     */
    private void getData() {
        HttpClient.get("https://consult-api.example/server/getServerCount/" + SPUtil.getUserId(mContext), null, MyConsultEntity.class, new JsonCallback<MyConsultEntity>() {
            @Override
            public void onSuccess(MyConsultEntity bean) {
                super.onSuccess(bean);
                tv_answer_count.setText(bean.getData().getOfferCount());
                tv_earns.setText(bean.getData().getIncomeCount());
                tv_question_count.setText(bean.getData().getAdvisoryCount());
                // Must be stored before initViewPager runs below, because the pager decides its
                // page count from this value.
                customerType = bean.getData().getCustomerType();

                if (customerType.equals("1")) {
                    setRight(R.menu.menu_right_setting);
                }

                // The pager is built only after the reply, because whether the received page
                // exists depends on customerType.
                initViewPager();
            }
        });
    }

    /**
     * Opens consult settings; the menu item that triggers this is added in getData only for
     * customer type "1".
     */
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        ConsultSettingActivity.start(mContext);
    }


    @OnClick({R.id.btn_send_consult, R.id.btn_receive_consult})
    @Override
    public void onClick(View v) {
        // Sets the index, moves the pager and restyles the tabs; when the page actually changes,
        // onPageSelected restyles a second time with the same index.
        switch (v.getId()) {
            case R.id.btn_send_consult:
                mCurrShowFragment = 0;
                id_consul_view_pager.setCurrentItem(mCurrShowFragment);
                updateTabButton();
                break;
            case R.id.btn_receive_consult:
                mCurrShowFragment = 1;
                id_consul_view_pager.setCurrentItem(mCurrShowFragment);
                updateTabButton();
                break;
            default:
                break;
        }
    }


    private void initViewPager() {

        // Starts with a fresh list, so a repeated call replaces the pages instead of appending to
        // them.
        mArrFragmentList = new ArrayList<Fragment>();
        try {

            sendFragment = ConsultListFragment.newInstance(0);
            mArrFragmentList.add(sendFragment);

            // only service providers get the received-consultation tab
            if (customerType.equals("1")) {
                receiveFragment = ServerConsultFragment.newInstance(1);
                mArrFragmentList.add(receiveFragment);
                // The container is shown only when the second page exists, so it is visible
                // exactly when the list holds two fragments.
                ll_get.setVisibility(View.VISIBLE);

            } else {
                ll_get.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter reads mArrFragmentList directly, so the list has to be filled before this
        // line.
        id_consul_view_pager.setAdapter(new SchedulerFrameAdapter(getSupportFragmentManager()));

        id_consul_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page 0 to the sent tab and any other position to the received tab, so
                // swipes restyle the tabs just as the buttons do.
                if (position == 0) {
                    mCurrShowFragment = 0;
                } else {
                    mCurrShowFragment = 1;
                }
                updateTabButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Highlights one tab and dims the other. For example, with index 1 the second cursor shows and
     * the receive button turns dark grey (#333333) while the send button turns light grey
     * (#999999).
     */
    private void updateTabButton() {
        if (mCurrShowFragment == 0) {
            id_tab_cursor.setVisibility(View.VISIBLE);
            id_tab_cursor2.setVisibility(View.GONE);
            btn_send_consult.setTextColor(Color.parseColor("#333333"));
            btn_receive_consult.setTextColor(Color.parseColor("#999999"));

        } else {
            id_tab_cursor.setVisibility(View.GONE);
            id_tab_cursor2.setVisibility(View.VISIBLE);
            btn_send_consult.setTextColor(Color.parseColor("#999999"));
            btn_receive_consult.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Serves the pages straight from mArrFragmentList, so the page count always equals the list
     * size, either 1 or 2.
     */
    private class SchedulerFrameAdapter extends FragmentPagerAdapter {

        public SchedulerFrameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mArrFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mArrFragmentList.size();
        }

    }
}
