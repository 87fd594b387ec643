package com.jalrivo.mirrorreality.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标签指示器的 ViewPager 页面适配器：一页一个 Fragment，标题由指示器给出
 */
public class TabIndicatorAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * Pages hear setUserVisibleHint when they come into view: LazyFragment pages load their data
     * on it.
     */
    public TabIndicatorAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
