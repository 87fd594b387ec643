/*
 * Hosts a four-tab topic feed (tab titles 关注, 推荐, 最新, 问答) in a ViewPager with a sliding tab strip,
 * and routes header clicks to the topic list, post search and post-publishing screens. The first
 * three tabs are AttentionTopicFragment instances that differ only in their string argument, and
 * the fourth is an AskTopicFragment. While registered on the default EventBus, it reacts to two
 * events: a topic update jumps to the third tab, and scroll direction shows or hides the publish
 * button.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.PublishPostActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.TabIndicatorAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewPostsSearchActivity;
import com.jalrivo.mirrorreality.interfaces.ScrollEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.ui.basefragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FashionTopicFragment extends LazyFragment implements View.OnClickListener {
    @InjectView(R.id.indicator)
    SlidingTabLayout indicator;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.iv_to_topiclist)
    ImageView iv_to_topiclist;
    @InjectView(R.id.ll_search)
    LinearLayout ll_search;
    @InjectView(R.id.iv_send)
    ImageView iv_send;
    /**
     * Owned by this fragment and handed to the adapter, so list order is tab order and must line
     * up with mTitles; initTab appends to it, so each extra call would add four more pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private IndexActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IndexActivity or this cast throws ClassCastException; the reference
        // supplies the activity's fragment manager to the tab adapter.
        activity = (IndexActivity) context;
    }

    private void initTab() {
        String[] mTitles = {"关注", "推荐", "最新", "问答"};
        fragments.add(AttentionTopicFragment.newInstance("2"));
        fragments.add(AttentionTopicFragment.newInstance("0"));
        fragments.add(AttentionTopicFragment.newInstance("1"));
        fragments.add(AskTopicFragment.newInstance());
        // Keeps one page on each side of the current tab alive, so neighbouring feeds are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        TabIndicatorAdapter tabAdapter = new TabIndicatorAdapter(fragments, activity.getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        indicator.setViewPager(viewPager, mTitles);
        // Opens on index 1, the 推荐 tab, rather than on the first tab.
        viewPager.setCurrentItem(1);
        iv_send.setOnClickListener(this);
    }

    /**
     * i is a page index from 0 to 3 in the same order as the titles in initTab.
     */
    public void setPage(int i) {
        viewPager.setCurrentItem(i);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fashion_topic;
    }

    @Override
    protected void initView() {
        initTab();
        iv_to_topiclist.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(TopicUpdateEvent topicUpdateEvent) {
        // Index 2 is the third tab, 最新; MAIN delivery keeps this ViewPager call on the UI thread
        // whichever thread posted the event.
        viewPager.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollchange(ScrollEvent event) {
        // A null event changes nothing; otherwise scrolling up hides the publish button and
        // scrolling down brings it back.
        if (event != null) {
            if (event.isUp()) {//向上
                iv_send.setVisibility(View.GONE);
            } else {//向下
                iv_send.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, and EventBus throws if the
        // same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means events are still handled while the
        // fragment is stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_to_topiclist:
                TopicListActivity.start(mContext);
                break;
            case R.id.ll_search:
                NewPostsSearchActivity.start(mContext, 0, "");
                break;
            case R.id.iv_send:
                PublishPostActivity.start(mContext, -1);
        }
    }
}
