/*
 * Shows one topic circle. The header (name, intro, avatar, blurred background, member count,
 * follow label) is filled by a network request, and the circle's posts are split across three tab
 * fragments in a ViewPager. The circle id and name come from intent extras read in
 * beforeContentViewSet; initData then uses them for the header request and for each fragment. The
 * follow label's text is the only record of follow state: both the click handler and the follow
 * request's success path read it and flip it. EventBus events from other screens switch the tab or
 * toggle the send button, and the registration lasts from onStart to onDestroy.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.util.ImageFilter;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.entity.TopicCirceInfoEntity;
import com.jalrivo.mirrorreality.interfaces.TopicListScrollEvent;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateAttentionEvent;
import com.jalrivo.mirrorreality.ui.activity.qsj.PostsSearchActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.CorrelationTopicFragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.NewTopicFragment;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicCardListActivity extends BaseActivity {

    /**
     * The extra keys written here must match the ones read in beforeContentViewSet.
     */
    public static void start(Context context, int topicCircleId, String topicCircleName) {
        Intent intent = new Intent(context, TopicCardListActivity.class);
        intent.putExtra("topic_circle_id", topicCircleId);
        intent.putExtra("topic_circle_name", topicCircleName);
        context.startActivity(intent);
    }

    /**
     * These fields are filled by the generated injector and set back to null by its reset.
     */
    @InjectView(R.id.ll_title)
    LinearLayout ll_title;
    @InjectView(R.id.cstLayout)
    CollapsingToolbarLayout cstLayout;
    @InjectView(R.id.tv_center_title)
    TextView tv_center_title;
    @InjectView(R.id.civ_topic)
    CircleImageView civ_topic;
    @InjectView(R.id.tv_topic_content)
    TextView tv_topic_content;
    @InjectView(R.id.iv_topic_bg)
    ImageView iv_topic_bg;
    @InjectView(R.id.stl)
    SlidingTabLayout stl;
    @InjectView(R.id.vp)
    ViewPager mViewPager;
    @InjectView(R.id.detail_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_focus)
    TextView tv_focus;
    @InjectView(R.id.iv_send)
    ImageView iv_send;
    @InjectView(R.id.iv_search)
    ImageView iv_search;
    @InjectView(R.id.tv_hot_count)
    TextView tv_hot_count;
    /**
     * The offset listener reuses this instance to re-apply the title-bar styling each time the app
     * bar moves.
     */
    ImmersionBar immersionBar;

    private int topicCircleId;
    private String topicCircleName;
    private DeleteRecordDialog deleteRecordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // A missing id extra falls back to circle 1, not to an error.
        topicCircleId = intent.getIntExtra("topic_circle_id", 1);
        topicCircleName = intent.getStringExtra("topic_circle_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_card_list;
    }

    @Override
    protected void initData() {
        // The title bar starts with light status-bar icons, which suit the expanded header.
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
        setSupportActionBar(toolbar);

        // The request is asynchronous, so the header stays empty until its callback runs; the tabs
        // are built meanwhile.
        getTopicInfo(topicCircleId);

        //推荐topic列表
        mFragments.add(NewTopicFragment.newInstance(topicCircleId, topicCircleName, "https://api.example/topicCircle/getRecommendPostPage"));
        //最新topic列表
        mFragments.add(NewTopicFragment.newInstance(topicCircleId, topicCircleName, "https://api.example/topicCircle/getNewPostPage"));
        //与我相关topic
        mFragments.add(CorrelationTopicFragment.newInstance(topicCircleId, topicCircleName));

        // A limit of 2 with three pages keeps all three fragments alive from any tab. updatePage
        // relies on this to reach tabs that are not visible.
        mViewPager.setOffscreenPageLimit(2);
        mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // The tab strip takes its labels from mTitles by index, so mTitles and mFragments must
        // stay the same length and in the same order.
        stl.setViewPager(mViewPager, mTitles);
        // Moving to page 1 and back leaves the recommended tab (index 0) selected.
        mViewPager.setCurrentItem(1);
        mViewPager.setCurrentItem(0);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, with white back arrow and title, dark
                // status bar and follow button shown. For example, with a scroll range of 300, an
                // offset of -300 takes the collapsed branch and -150 the middle one. Both of those
                // give the same dark styling and hide the follow button.
                if (verticalOffset == 0) {
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back_white));
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv_focus.setVisibility(View.VISIBLE);
                    immersionBar.titleBar(toolbar)
                            .statusBarDarkFont(false)
                            .init();
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back));
                    tv_focus.setVisibility(View.GONE);
                    immersionBar.titleBar(toolbar)
                            .statusBarDarkFont(true)
                            .init();
                } else {
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back));
                    immersionBar.titleBar(toolbar)
                            .statusBarDarkFont(true)
                            .init();
                    tv_focus.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取此topic圈子的信息
     *
     * @param topicCircleId
     */
    private void getTopicInfo(int topicCircleId) {
        // The same circle id and user id pair identifies the request here and in attention.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("topicCircleId", topicCircleId);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/topicCircle/getTopicCircleInfo", params,
                TopicCirceInfoEntity.class,
                new JsonCallback<TopicCirceInfoEntity>() {
                    @Override
                    public void onSuccess(TopicCirceInfoEntity bean) {
                        super.onSuccess(bean);
                        // The result of getData is used without a null check. An attention status
                        // of "0" means not yet followed, so the button offers "关注".
                        TopicCirceInfoEntity.DataBean dataBean = bean.getData();
                        tv_center_title.setText(String.format("#%s#", dataBean.getTopicCircleName()));
                        tv_topic_content.setText(dataBean.getTopicCircleIntroduce());
                        GlideUtil.loadCirImage(dataBean.getTopicCircleInnerUrl(), civ_topic);
                        if (dataBean.getAttentionStatus().equals("0")) {
                            tv_focus.setText("关注");
                        } else {
                            tv_focus.setText("已关注");
                        }
                        // The heat value is shown as the member count, with the "成员" suffix.
                        tv_hot_count.setText(dataBean.getHeatValue() + "成员");
                        tv_center_title.setTextColor(Color.WHITE);

                        // The avatar URL is loaded a second time into the background image. Only
                        // the completion callback is handled; failure and cancel do nothing.
                        ImageLoader.getInstance().displayImage(dataBean.getTopicCircleInnerUrl(), iv_topic_bg, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The loaded bitmap is blurred with radius 20 and replaces the
                                // sharp image the loader would otherwise leave in place.
                                Bitmap bmp = ImageFilter.blurBitmap(mContext, bitmap, 20f);
                                iv_topic_bg.setImageBitmap(bmp);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                });
    }

    /**
     * 关注或取消关注
     */
    private void attention() {
        // One endpoint serves both follow and unfollow. On success the client flips the label
        // based on its current text instead of reading the server's state.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("topicCircleId", topicCircleId);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/attention", params,
                CommonEntity.class,
                new JsonCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity bean) {
                        super.onSuccess(bean);
                        // Other subscribers hear of the change before the label flips.
                        EventBus.getDefault().post(new UpdateAttentionEvent());
                        if (tv_focus.getText().equals("关注")) {
                            tv_focus.setText("已关注");
                        } else {
                            tv_focus.setText("关注");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_focus, R.id.iv_send, R.id.iv_search})
    @Override
    public void onClick(View v) {
        // One handler serves all four injected click targets, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                PostsSearchActivity.start(mContext, topicCircleId, topicCircleName);
                break;
            case R.id.iv_send:
                // Request code 1 is paired with the check in onActivityResult.
                Intent intent = new Intent(this, PublishPostActivity.class);
                intent.putExtra("topic_id", topicCircleId);
                this.startActivityForResult(intent, 1);
                break;
            case R.id.tv_focus:
                // When the label shows not-followed, following happens at once; unfollowing first
                // asks for confirmation in a dialog.
                if (tv_focus.getText().equals("关注")) {
                    attention();
                } else {
                    deleteRecordDialog = new DeleteRecordDialog(this).builder()
                            .setView("确认取消关注？", "确认", "关闭", v1 -> {
                                deleteRecordDialog.dismiss();
                                attention();
                            }, v1 -> deleteRecordDialog.dismiss());
                    deleteRecordDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞评论收藏Fragment刷新
     *
     * @param position 当前页面
     * @param isLike   是否点赞
     * @param id       点赞评论收藏资讯Id
     */
    public void updatePage(int position, boolean isLike, int id) {
        // Position 2 is the "related" tab: a change there is pushed to both list tabs. For
        // position 0 or 1, the related tab and the other list tab are updated. Any position
        // outside 0..2 throws.
        if (position == 2) {
            // The casts depend on the fragment order set in initData: indexes 0 and 1 hold list
            // fragments, index 2 holds the related fragment.
            if (mFragments.get(0) != null) {
                ((NewTopicFragment) mFragments.get(0)).updatePage(isLike, id);
            }
            if (mFragments.get(1) != null) {
                ((NewTopicFragment) mFragments.get(1)).updatePage(isLike, id);
            }
        } else {
            if (mFragments.get(2) != null) {
                ((CorrelationTopicFragment) mFragments.get(2)).updatePage(isLike, id);
            }
            // 1 - position swaps the two list tabs: position 0 updates index 1, and position 1
            // updates index 0.
            if (mFragments.get(1 - position) != null) {
                ((NewTopicFragment) mFragments.get(1 - position)).updatePage(isLike, id);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the publish screen switches to the newest tab (index 1), where
        // the new post would appear.
        if (requestCode == 1 && resultCode == 1) {
            mViewPager.setCurrentItem(1);
        }
    }

    // ------------------------------------ViewPager-----------------------------------------------
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Order matches mFragments: recommended, newest, related to me.
     */
    private final String[] mTitles = {
            "推荐", "最新", "与我相关"
    };

    private MyFragmentAdapter mFragmentAdapter;

    /**
     * The adapter creates nothing itself; it hands out the fragments already built in mFragments,
     * so the page count is that list's size.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(TopicUpdateEvent topicUpdateEvent) {
        // Any TopicUpdateEvent moves the pager to the newest tab.
        mViewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollchange(TopicListScrollEvent topicListScrollEvent) {
        // Scrolling up hides the send button and scrolling down shows it again; a null event
        // changes nothing.
        if (topicListScrollEvent != null) {
            if (topicListScrollEvent.isUp()) {
                iv_send.setVisibility(View.GONE);
            } else {
                iv_send.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again after the activity was
        // stopped. Unregistering happens only in onDestroy, so events still arrive while the
        // activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
