/*
 * Shows the user's daily recommendations as a swipeable pager of cards with a depth transition.
 * initData requests the recommendations, and on success the list is refilled. initTab then builds
 * one NewCardFragment per entry and attaches TabAdapter, which serves pages straight from the
 * fragments list. The fragment is registered on EventBus from onStart until onDestroy, and a
 * NotifyEvent whose isTeacher is true triggers getTeacher. The status bar is set up through
 * ImmersionBar.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.entity.DailyEntity;
import com.jalrivo.mirrorreality.entity.TeacherEntity;
import com.jalrivo.mirrorreality.interfaces.NotifyEvent;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.NewCardFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.zhpan.bannerview.transform.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版发现页面
 */
public class NewDiscoverFragment extends BaseFragment implements SimpleImmersionOwner {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in the same order as dailyEntity; TabAdapter reads its count and items from this list.
     */
    private List<NewCardFragment> fragments = new ArrayList<>();
    private TabAdapter adapter;
    private List<DailyEntity.DataBean.RecommendEverydayVoListBean> dailyEntity = new ArrayList<>();
    private TabLayout.Tab selectTab;
    private List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList;

    public static NewDiscoverFragment newInstance() {
        Bundle args = new Bundle();
        NewDiscoverFragment fragment = new NewDiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // With a null root, the layout's own root gets no layout params from the container.
        return inflater.inflate(R.layout.fragment_new_discover, null);
    }

    private void initTab() {
        for (int i = 0; i < dailyEntity.size(); i++) {
            // One card page per recommendation, in list order.
            fragments.add(NewCardFragment.newInstance(dailyEntity.get(i), mContext));
        }
        // A limit equal to the page count keeps every card alive once it is created; for example,
        // 5 recommendations allow 5 pages on each side. With no entries this passes 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(dailyEntity.size());
        adapter = new TabAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }


    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

        }

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 获取每日推荐信息
     */
    private void getData() {

        HttpParams params = new HttpParams();
        // The current user id and a fixed recommendId are the only parameters.
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("recommendId", 48);
        HttpClient.get("https://ypjh.mirrorreality.net/customerArticle/getEverydayRecommend", params, DailyEntity.class, new JsonCallback<DailyEntity>() {
            @Override
            public void onSuccess(DailyEntity bean) {
                super.onSuccess(bean);
                // A reply without data or a list ends here, before initTab, so the pager gets no
                // adapter.
                try {
                    dailyEntity.clear();
                    dailyEntity.addAll(bean.getData().getRecommendEverydayVoList());
                    initTab();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void getTeacher() {
        // Requested with no query parameters.
        HttpClient.get("https://ypjh.mirrorreality.net/master/getWorthMasters", null, TeacherEntity.class, new JsonCallback<TeacherEntity>() {
            @Override
            public void onSuccess(TeacherEntity bean) {
                super.onSuccess(bean);
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(NotifyEvent event) {
        try {
            // Only teacher notifications start a request. The catch keeps any exception inside
            // this handler.
            if (event.isTeacher()) {
                getTeacher();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prevents a second EventBus registration when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initImmersionBar() {
        // ImmersionBar applies this because immersionBarEnabled returns true.
        ImmersionBar.with(this).applySystemFits(true).init();

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    /**
     * Hands out fragments that were already built. FragmentPagerAdapter calls getItem only when
     * the manager holds no fragment for that position.
     */
    class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        // 进行适配
        @Override
        public NewCardFragment getItem(int position) {
            return fragments.get(position);
        }

        // 返回数量
        @Override
        public int getCount() {
            return fragments.size();
        }

        // 获取TabLayout标题
        @Override
        public CharSequence getPageTitle(int position) {
            return "null";
        }
    }
}
