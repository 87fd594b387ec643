/*
 * Home screen fragment that shows a looping banner carousel above a paged list of teachers, with
 * pull-to-refresh, load-more and a search entry. initData wires up the refresh layout, the list
 * adapter and the search click. It then requests the first teacher page, configures the banner and
 * fetches the banner data. The page counter is shared by refresh, load-more, the NotifyEvent
 * handler and the request callbacks: refresh resets it to 1, load-more increments it, and a failed
 * load-more rolls it back. EventBus registration follows onStart and onDestroy, and banner looping
 * follows onResume and onPause.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.NetViewHolder;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.NewHomeTeacherListAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.TeacherSearchEntity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.TeacherSearchActivity;
import com.jalrivo.mirrorreality.entity.BannerEntity;
import com.jalrivo.mirrorreality.interfaces.NotifyEvent;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomePageFragment extends BaseFragment implements SimpleImmersionOwner, BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.bvp)
    BannerViewPager<BannerEntity.DataBean, NetViewHolder> mViewPager;
    @InjectView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @InjectView(R.id.ll_search)
    LinearLayout ll_search;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData over mList, so the adapter and the fragment share the same list
     * instance.
     */
    private NewHomeTeacherListAdapter newHomeTeacherListAdapter;
    /**
     * One-based page number of the most recent teacher request; getTeacher sends it as the page
     * parameter.
     */
    private int page = 1;
    /**
     * Teachers accumulated across pages; onItemClick indexes it by adapter position.
     */
    private List<TeacherSearchEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Banner entries fed to the pager; onPageClicked indexes it by banner position.
     */
    private List<BannerEntity.DataBean> dataBeans = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument Bundle; it takes no parameters.
     */
    public static NewHomePageFragment newInstance() {
        Bundle args = new Bundle();
        NewHomePageFragment fragment = new NewHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(R.layout.fragment_home_page_new, null);
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                TeacherSearchActivity.start(mContext);
                break;
        }
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier short page marked the list as exhausted,
                // then restarts from page 1.
                refreshLayout.resetNoMoreData();//重置“没有更多数据”的状态
                page = 1;
                getTeacher();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request; if the request fails, onError decrements it, so
                // the next load-more asks for the same page again.
                page++;
                getTeacher();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_teacher.setLayoutManager(linearLayoutManager);
        newHomeTeacherListAdapter = new NewHomeTeacherListAdapter(R.layout.item_home_teacher_list, mList);
        rv_teacher.setAdapter(newHomeTeacherListAdapter);
        newHomeTeacherListAdapter.setOnItemClickListener(this);

        ll_search.setOnClickListener(this);
        getTeacher();
        initBanner();
        getData();
    }

    private void getTeacher() {
        // Requests one page of 20 teachers. The success callback decides between refresh or
        // load-more handling by the current page value, then appends the results.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        HttpClient.get("https://api.service.example/master/getWorthMasters", params, TeacherSearchEntity.class, new JsonCallback<TeacherSearchEntity>() {
        @Override
        public void onSuccess(TeacherSearchEntity bean) {
            super.onSuccess(bean);

            // On page 1, the old items are cleared before the new ones are appended, so a refresh
            // replaces the list. A page with fewer than 20 items means there is nothing more to
            // load. For example, if page 3 returns 7 items, load-more is finished with no more
            // data.
            if (page == 1) {
                mList.clear();
                refreshLayout.finishRefresh();
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (bean.getData().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            // Runs on both branches: after a refresh it fills the emptied list, and after a
            // load-more it extends it.
            mList.addAll(bean.getData().getContent());
            newHomeTeacherListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // A failed refresh only stops the header. A failed load-more rolls back the page, for
            // example from 3 to 2, and stops the footer.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                page--;
                refreshLayout.finishLoadMore();
            }
        }
    });
    }

    private void initBanner() {
        // Assigns the builder's return value back to mViewPager; the chained setters configure
        // looping, the indicator, the page style and spacing, and the click handler.
        mViewPager = mViewPager
                .setAutoPlay(true)
                .setIndicatorSlideMode(3)
                .setInterval(4000)
                .setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_6))
                .setIndicatorSliderColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.video_delete))
                .setHolderCreator(NetViewHolder::new)
                .setPageStyle(8)
                .setPageMargin(BannerUtils.dp2px(10f))
                .setRevealWidth(BannerUtils.dp2px(10f))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).setOnPageClickListener(i -> onPageClicked(i));
    }

    private void onPageClicked(int position) {
        // Only banners whose type is "1" react to a click; other types do nothing.
        if (dataBeans.get(position).getBannerType().equals("1")) {
            // Reports the click to the server. Neither callback does more than its default, and
            // navigation below does not wait for this request.
            HttpClient.get("https://api.service.example/banner/clickBanner/" + dataBeans.get(position).getBannerId(), null, BaseBean.class, new JsonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    super.onSuccess(bean);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });
            // Links ending in "/skipShare" open ActivityWebActivity. All other links open
            // SimpleWebActivity with from set to 3, and both receive the banner's link and name.
            if (dataBeans.get(position).getBannerLink().endsWith("/skipShare")) {
                Intent i = new Intent(mContext, ActivityWebActivity.class);
                i.putExtra("url", dataBeans.get(position).getBannerLink());
                i.putExtra("title", dataBeans.get(position).getBannerName());
                startActivity(i);
            } else {
                Intent intent = new Intent(mContext, SimpleWebActivity.class);
                intent.putExtra("from", 3);
                intent.putExtra("url", dataBeans.get(position).getBannerLink());
                intent.putExtra("title", dataBeans.get(position).getBannerName());
                startActivity(intent);
            }
        }
    }

    private void getData() {
        HttpClient.get("https://api.service.example/banner/getBanners", null, BannerEntity.class, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity bean) {
                super.onSuccess(bean);
                // Appends the response to dataBeans and then builds the pager from that same list,
                // so click positions map into dataBeans.
                dataBeans.addAll(bean.getData());
                mViewPager.create(dataBeans);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a missing pager before stopping the automatic loop while the fragment is
        // paused.
        if (null != mViewPager) {
            mViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the automatic loop when the fragment returns to the foreground.
        if (null != mViewPager) {
            mViewPager.startLoop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(NotifyEvent event) {
        try {
            if (event.isTeacher()) {
                page = 1;
                getTeacher();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so repeated teardown does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check keeps repeated onStart calls from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).applySystemFits(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the teacher at the clicked position in mList, which is the
        // list backing the adapter.
        TeacherDetailActivity.start(mContext, mList.get(position).getCustomerId());
    }
}
