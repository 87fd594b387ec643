/*
 * Topic picker screen with two parts: category tabs paging through TopicFragment instances, and a
 * search field backed by a results list. Each non-empty edit stores the text in content and calls
 * getDatas, which drops replies for older text, replaces topicBeans and refills the adapter. The
 * adapter's convert reads titles from topicBeans by position and highlights the typed characters.
 * A header row above the results offers to create the typed topic when no result title matches it
 * exactly. The screen closes with RESULT_OK when a result is tapped (extra "topic"), when the
 * header is tapped (extra "addTopic"), or when rl_noTopic is tapped (no data); tv_cancel closes
 * without setting a result.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.wy.TopicFragment;
import com.jalrivo.mirrorreality.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicActivity extends BaseActivity implements SimpleImmersionOwner {

    @InjectView(R.id.rl_search_topic)
    RelativeLayout rlSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.rl_noTopic)
    RelativeLayout rlNoTopic;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.toolbar_topic)
    Toolbar toolbar_topic;
    @InjectView(R.id.et_topic_content)
    EditText et_topic_content;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * tabs and fragments are parallel lists: entry i of tabs is the title of page i in fragments,
     * and TabAdapter reads both.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Current search results, replaced whole by each accepted reply; convert indexes into this
     * list by row position, so it has to match the items last put into the adapter.
     */
    private List<TopicBean> topicBeans = new ArrayList<>();
    /**
     * Latest non-empty search text. It is not cleared when the field is emptied, and it serves
     * both to reject stale replies and as the "addTopic" result.
     */
    private String content;
    CommonAdapter adapter;

    /**
     * Scratch holder reused by initTabView and the tab listener; it carries nothing from one call
     * to the next.
     */
    private ViewHolder holder;
    /**
     * True while the search field holds text; getDatas only updates the create-topic header while
     * it is set.
     */
    private boolean isSearch = false;
    View headview;
    LinearLayout ll_addTopic;
    TextView tv_addTopic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the layout is drawn behind a transparent status bar, and LAYOUT_STABLE
            // keeps the insets fixed as system bars show or hide.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initData() {
        // The header is inflated with no parent and added as the list's first row, so it scrolls
        // with the results; ll_addTopic and tv_addTopic are kept so getDatas can show, hide and
        // relabel it.
        headview = View.inflate(mContext, R.layout.headview_topic, null);
        ll_addTopic = headview.findViewById(R.id.ll_addTopic);
        tv_addTopic = headview.findViewById(R.id.tv_addTopic);
        ll_addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the typed text rather than a TopicBean, so the caller can tell a new
                // topic from a picked one by the extra key.
                intent.putExtra("addTopic", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listView.addHeaderView(headview);
        // getView creates the adapter before the text watcher below is attached, because
        // afterTextChanged leads to getDatas, which calls adapter.clear.
        initTab();
        getView();
        et_topic_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // For IME_NULL (an Enter key) or the search action, the event is consumed only
                // when a KeyEvent comes with it; every other case returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent != null) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
        et_topic_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit with non-empty text starts a new request: typing "to" then "top"
                // sends two, and only the reply whose keyword equals content ("top") is applied.
                if (et_topic_content.getText().toString() != null && !et_topic_content.getText().toString().equals("")) {
                    isSearch = true;
                    content = et_topic_content.getText().toString();
                    getDatas(content);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the field hides the results but leaves content set, so a reply
                    // still in flight for that text refills the adapter while the header is left
                    // alone because isSearch is now false.
                    listView.setVisibility(View.GONE);
                    isSearch = false;
                }
            }
        });
    }

    /**
     * Highlights each character of key wherever it occurs in text, not key as a whole. With key
     * "ab" and text "banana", the b and all three a's turn blue.
     */
    private void setBlue(TextView view, String key, String text) {
        SpannableString sp = new SpannableString(text);
        //循环遍历关键字实现部分匹配
        for (int i = 0; i < key.length(); i++) {
            // 关键字一个字一个字的喂进来
            String keyChar = "" + key.charAt(i);
            // 文本中是否包含该字
            if (text.contains(keyChar)) {
                //获取关键字的起始位置
                int position = text.indexOf(keyChar);
                // 判断关键字是否有多个
                while (position != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5157F9"));
                    sp.setSpan(colorSpan, position, position + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    position = text.indexOf(keyChar, position + 1);
                }
            }
        }
        view.setText(sp);
    }


    private void getDatas(String keyword) {
        PXSJApi.getTopics(1, 10, keyword, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("TopicActivity.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // On any other code, or for a reply to text other than the latest search, the
                    // list and the header row stay as they were.
                    if (result.code == 0 && keyword.equals(content)) {
                        PagingBean pb = JsonCommon.PasePagingBean(t, TopicBean.class);
                        // topicBeans is reassigned before the adapter is refilled, because convert
                        // takes titles from topicBeans by position rather than from the item it is
                        // handed.
                        topicBeans = pb.content;
                        adapter.clear();
                        adapter.addAllItem(topicBeans);
                        if (isSearch) {
                            if (topicBeans.size() == 0) {
                                ll_addTopic.setVisibility(View.VISIBLE);
                                tv_addTopic.setText("创建话题 #" + keyword + "#");
                            } else {
                                // The header offers creation unless some result's trimmed title
                                // equals the keyword exactly: for "run", the titles "running" and
                                // "run " hide it, while "running" alone shows "创建话题 #run#".
                                boolean isShow = true;
                                for (TopicBean tb : topicBeans) {
                                    if (tb.getTopicTitle().trim().equals(keyword)) {
                                        isShow = false;
                                    }
                                }
                                if (isShow) {
                                    ll_addTopic.setVisibility(View.VISIBLE);
                                    tv_addTopic.setText("创建话题 #" + keyword + "#");
                                } else {
                                    ll_addTopic.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void getView() {
        // Each row highlights, in its topic title, every character of the current field text
        // through setBlue; rows with a null bean or null title keep whatever text the recycled
        // view already had.
        adapter = new CommonAdapter(mContext, R.layout.item_popup_topic) {
            @Override
            public void convert(com.jalrivo.mirrorreality.adapter.ViewHolder vh, Object item, final int position) {
                TextView tv_content = vh.getView(R.id.tv_content);
                if (topicBeans.size() > 0) {
                    if (topicBeans.get(position) != null) {
                        if (topicBeans.get(position).getTopicTitle() != null) {
                            setBlue(tv_content, et_topic_content.getText().toString(), topicBeans.get(position).getTopicTitle());
                        }
                    }
                }
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The chosen bean itself travels as the "topic" extra, so TopicBean must
                        // be Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("topic", topicBeans.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // The adapter starts out with the still-empty topicBeans list, so rows only appear after a
        // search reply is accepted.
        adapter.addAllItem(topicBeans);
    }

    /**
     * tablayout
     */
    private void initTab() {
        // Seven titles; each one is also passed to its TopicFragment, so the order here is both
        // the tab order and the page order.
        tabs.add("推荐");
        tabs.add("穿搭");
        tabs.add("美妆");
        tabs.add("护肤");
        tabs.add("购物");
        tabs.add("健身");
        tabs.add("其他");

        rlSearch.setOnClickListener(this);

        fragments.add(TopicFragment.newInstance(tabs.get(0)));
        fragments.add(TopicFragment.newInstance(tabs.get(1)));
        fragments.add(TopicFragment.newInstance(tabs.get(2)));
        fragments.add(TopicFragment.newInstance(tabs.get(3)));
        fragments.add(TopicFragment.newInstance(tabs.get(4)));
        fragments.add(TopicFragment.newInstance(tabs.get(5)));
        fragments.add(TopicFragment.newInstance(tabs.get(6)));

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per adapter page, labelled by getPageTitle, so
        // initTabView has to run after it or getTabAt would find no tabs.
        tabLayout.setupWithViewPager(viewPager);
        initTabView();
    }

    /**
     * 动态修改tab
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom tab_item view replaces the default label, and the first tab starts
            // selected at 18 sp to match the state the listener gives a selected tab.
            tab.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemTitle.setText(tabs.get(i));
            if (i == 0) {
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
            }
        }
        // Selecting a tab grows its title to 18 sp in bold and moves the pager there; the tab
        // being left returns to 14 sp at normal weight. Because the pager is linked, swipes also
        // trigger these callbacks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(false);
                holder.mTabItemTitle.setTextSize(14);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps the title text view of a tab_item custom view; a fresh holder is built for each use
     * rather than stored on the tab.
     */
    class ViewHolder {
        TextView mTabItemTitle;

        ViewHolder(View tabView) {
            mTabItemTitle = tabView.findViewById(R.id.tab_item_title);
        }
    }

    /**
     * Page count comes from fragments and titles from tabs, so both lists must be filled, and be
     * the same length, before this adapter is set.
     */
    class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        // Asks ImmersionBar for dark status bar text and icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true signals through SimpleImmersionOwner that the setup in initImmersionBar
        // should be applied.
        return true;
    }

    /**
     * 发送带tag的粘性event
     */
    private void postHideEvent(String key) {
        // Event type 109 carries key under "tag"; because it is posted sticky, subscribers that
        // register later still receive the most recent one.
        AnyEvent e = new AnyEvent(109);
        e.bundle.putString("tag", key);
        EventBus.getDefault().postSticky(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.rl_noTopic})
    @Override
    public void onClick(View view) {
        // rl_noTopic finishes with RESULT_OK and no data, while tv_cancel finishes without calling
        // setResult, so the caller receives RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.rl_noTopic:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
