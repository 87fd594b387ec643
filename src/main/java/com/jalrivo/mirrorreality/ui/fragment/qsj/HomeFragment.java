/*
 * Hosts a four-page tabbed screen: a sliding tab strip above a pager of note fragments, with a
 * search entry and a back button. start passes the page to open as the "index" extra, and
 * beforeContentViewSet reads it into the index field. initData then builds the pages, wires the
 * tab strip to the pager and selects that page. Both clickable views share this class's onClick,
 * which opens search or closes the screen.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.TabIndicatorAdapter;
import com.jalrivo.mirrorreality.ui.activity.qsj.SearchActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现主页面
 */
public class HomeFragment extends BaseActivity {

    @InjectView(R.id.indicator)
    SlidingTabLayout indicator;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.rl_search)
    RelativeLayout rlSearch;
    private List<Fragment> fragments = new ArrayList<>();
    private int index;
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Opens this screen with the given page preselected; beforeContentViewSet reads the value back
     * under the same "index" key.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, HomeFragment.class);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }


    /**
     * The titles must match the fragments list in count and order, because the indicator
     * labels page n with title n.
     */
    private void initTab() {
        String[] titles = new String[]{"随便看看", "我的关注", "时尚解读", "素人改造"};
        // The screen itself is the listener, so taps on the search bar arrive in onClick below.
        rlSearch.setOnClickListener(this);
        fragments.add(HotNoteFragment.newInstance());
        fragments.add(AttentionNoteFragment.newInstance());
        fragments.add(UnderstandingFragment.newInstance());
        fragments.add(TransformationFragment.newInstance());
        // A limit of 3 keeps every page within three of the current one alive, so with four pages
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        TabIndicatorAdapter fmAdapter = new TabIndicatorAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(fmAdapter);
        indicator.setViewPager(viewPager, titles);
        // Runs after setAdapter so the pager has pages to select. For example, start(context, 2)
        // opens on the third tab.
        viewPager.setCurrentItem(index);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Falls back to the first page (0) when the starting Intent carries no "index" extra.
        index = i.getIntExtra("index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initData() {
        initTab();
        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id because the search bar and the back button share this listener.
        int id = v.getId();
        if (id == R.id.rl_search) {
            SearchActivity.start(mContext);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Holds the title TextView found in a tab item view by R.id.tab_item_title.
     */
    class ViewHolder {
        TextView mTabItemTitle;

        ViewHolder(View tabView) {
            this.mTabItemTitle = (TextView) tabView.findViewById(R.id.tab_item_title);
        }
    }
}
