/*
 * Shows a vertically paged feed of short videos for one article and plays the item on the current
 * page with a single shared VideoView. initData sets up the pager and the player, then loads page
 * 1 from one of two list endpoints, chosen by whether an other-customer id came in the intent.
 * Reaching the last loaded item fetches the next page, with the page, isGetting and stopGetData
 * fields gating those requests. startPlay moves the player into the selected page's container,
 * while the page-change listener pauses and resumes preloading around scrolls. Follow-state events
 * from EventBus update every list item by the same author.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.Tiktok2Adapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.VideoEntity;
import com.jalrivo.mirrorreality.interfaces.NotifyFocusEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.cache.PreloadManager;
import com.jalrivo.mirrorreality.util.cache.ProxyVideoCacheManager;
import com.jalrivo.mirrorreality.util.cache.TikTokController;
import com.jalrivo.mirrorreality.util.cache.VideoUtils;
import com.jalrivo.mirrorreality.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoNoteActivity extends BaseActivity  {
    /**
     * Backing list handed to the adapter; loads append to it and then call notifyDataSetChanged,
     * and startPlay indexes it by page position.
     */
    private List<VideoEntity.DataBean.ContentBean> mVideoList = new ArrayList<>();


    private PreloadManager mPreloadManager;
    /**
     * Position of the page that currently holds the player; starts at 0, is set only when
     * startPlay finds that page, and anchors preloading.
     */
    private int mCurPos;


    private TikTokController mController;
    private VideoView mVideoView;
    @InjectView(R.id.vvp)
    VerticalViewPager mViewPager;

    public Tiktok2Adapter mTiktok2Adapter;
    /**
     * 1-based number of the last page requested; the scroll listener increments it before a load
     * and onError rolls it back.
     */
    private int page = 1;
    /**
     * Set once a later page comes back empty, which ends further loads.
     */
    private boolean stopGetData = false;
    /**
     * True while a request is in flight, so reaching the end of the list cannot start a second
     * one.
     */
    private boolean isGetting = false;
    private int articleId;
    private String otherCustomerId;

    public static void start(Context context, int articleId, String otherCustomerId) {
        Intent starter = new Intent(context, VideoNoteActivity.class);
        starter.putExtra("article_id", articleId);
        starter.putExtra("otherCustomer_id", otherCustomerId);
        context.startActivity(starter);
    }
    /**
     * Without the other-customer extra, getStringExtra returns null in beforeContentViewSet and
     * initData uses the general video list endpoint.
     */
    public static void start(Context context, int articleId) {
        Intent starter = new Intent(context, VideoNoteActivity.class);
        starter.putExtra("article_id", articleId);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // -1 when the extra is missing; it is still sent as the articleId parameter.
        articleId = i.getIntExtra("article_id",-1);
        otherCustomerId = i.getStringExtra("otherCustomer_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_note;
    }

    @Override
    protected void initData() {
        // The adapter must exist before any load, since both success callbacks notify it.
        initViewPager();
        initVideoView();

        mPreloadManager = PreloadManager.getInstance(this);

        if (otherCustomerId!=null)
            getMyOrOtherData(page);
        else
            getData(page);
    }

    /**
     * Requests one page of 20 items for the article and current user; success appends the results
     * and, on page 1, plays the first item, while failure rolls back the page counter.
     */
    private void getData(int page) {
        isGetting = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("size", 20);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        httpParams.put("articleId", articleId);
        HttpClient.get("https://api.notes.example/mojing/videoList", httpParams, VideoEntity.class, new JsonCallback<VideoEntity>() {
            @Override
            public void onSuccess(VideoEntity bean) {
                super.onSuccess(bean);
                isGetting = false;
                // The page parameter shadows the field, so this tests the page that was requested,
                // not the latest one.
                if (page == 1) { //第一页
                    mVideoList.addAll(bean.getData().getContent());
                    mTiktok2Adapter.notifyDataSetChanged();
                    // startPlay is posted so it runs after the pager has had the chance to build
                    // child views for the new data; it only acts on a child whose holder reports
                    // position 0.
                    mViewPager.setCurrentItem(0);
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(0);
                        }
                    });
                } else { //其他页
                    // An empty or null later page sets stopGetData, so onPageSelected stops asking
                    // for more; the first page is appended without this check.
                    if (bean.getData().getContent() == null || bean.getData().getContent().size() == 0) {
                        stopGetData = true;
                    } else {
                        mVideoList.addAll(bean.getData().getContent());
                        mTiktok2Adapter.notifyDataSetChanged();
                        stopGetData = false;

                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                isGetting = false;
                // Rolls the field back so the same page is asked for again: if page 3 fails the
                // field becomes 2, and the next scroll to the end increments it back to 3.
                VideoNoteActivity.this.page = page - 1;
            }
        });
    }

    /**
     * Same flow as getData, but against the per-customer publish list and with otherCustomerId
     * added to the parameters.
     */
    private void getMyOrOtherData(int page) {
        isGetting = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("size", 20);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        httpParams.put("otherCustomerId", otherCustomerId);
        httpParams.put("articleId", articleId);
        HttpClient.get("https://api.notes.example/customerArticle/getMyOrOtherPublishList", httpParams, VideoEntity.class, new JsonCallback<VideoEntity>() {
            @Override
            public void onSuccess(VideoEntity bean) {
                super.onSuccess(bean);
                isGetting = false;
                if (page == 1) { //第一页
                    mVideoList.addAll(bean.getData().getContent());
                    mTiktok2Adapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(0);
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(0);
                        }
                    });
                } else { //其他页
                    if (bean.getData().getContent() == null || bean.getData().getContent().size() == 0) {
                        stopGetData = true;
                    } else {
                        mVideoList.addAll(bean.getData().getContent());
                        mTiktok2Adapter.notifyDataSetChanged();
                        stopGetData = false;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                isGetting = false;
                VideoNoteActivity.this.page = page - 1;
            }
        });
    }




    private void initVideoView() {
        // One player shared by all pages; startPlay moves it between page containers instead of
        // making one per page.
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);

    }


    private void initViewPager() {
        // Keeps several neighbouring pages alive as children, which startPlay searches by holder
        // position.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList,this);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Page that was current when the drag began, used to tell the scroll direction.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Dragging forward from page 5 reports position 5, which is ignored; dragging back
                // reports position 4, so mIsReverseScroll becomes true.
                if (position == mCurItem) {
                    return;
                }
                //是否是反方向滑动
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips a selection of the page already playing; mCurPos starts at 0, so playback
                // of the first item comes from the posted startPlay in the first-page load.
                if (position == mCurPos) return;
                startPlay(position);


                // Reaching the last loaded item requests the next page: with 20 items, selecting
                // position 19 loads page 2 unless a load is running or an empty page has already
                // been seen.
                if (position >= mVideoList.size() - 1) {
                    if (stopGetData || isGetting)
                        return;
                    page++;
                    if (otherCustomerId!=null)
                        getMyOrOtherData(page);
                    else
                        getData(page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading pauses for any drag or settle and resumes when the pager goes idle,
                // both anchored at mCurPos and the last scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Marks every item by the given author as followed, comparing against the item's customer id
     * as a string, then refreshes all pages; a null id throws, which change catches.
     */
    public void listFocus(String customerId) {
        for (VideoEntity.DataBean.ContentBean videoBean : mVideoList) {
            if (customerId.equals(String.valueOf(videoBean.getCustomerId()))) {
                videoBean.setFocusOrNot("1");
            }
        }
        mTiktok2Adapter.notifyDataSetChanged();
    }

    /**
     * Same as listFocus but sets the flag to "0", then passes the id on to updateControl.
     */
    public void listUnFocus(String customerId) {
        for (VideoEntity.DataBean.ContentBean videoBean : mVideoList) {
            if (customerId.equals(String.valueOf(videoBean.getCustomerId()))) {
                videoBean.setFocusOrNot("0");
            }
        }
        mTiktok2Adapter.notifyDataSetChanged();
        updateControl(customerId, "0");
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        //如果是player内部的View那么需要在添加到控制器之前关联一次
        //以便于在控制器中实现对应的控制
        int count = mViewPager.getChildCount();
        // Finds the live child whose holder is for this position; if that page has no view yet,
        // nothing plays and mCurPos is left as it was. Each child's tag must be a
        // Tiktok2Adapter.ViewHolder or the cast throws.
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The player is stopped and detached from its previous page before it is added to
                // another container.
                mVideoView.release();
                VideoUtils.removeViewFormParent(mVideoView);


                VideoEntity.DataBean.ContentBean ugcVideoBean = mVideoList.get(position);
                //设置视频地址
                String playUrl = mPreloadManager.getPlayUrl(ugcVideoBean.getArticleFile());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);

                mController.addControlComponent(viewHolder.mTikTokView, true);

                // Index 0 places the player beneath the container's other children.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if onStart registered this activity, then stops preloading, releases
        // the player and clears the proxy video cache.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
        ProxyVideoCacheManager.clearAllCache(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that is not already playing.
        if (!mVideoView.isPlaying()) mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    private void updateControl(String customerId, String isFocus) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
        }
    }

    /**
     * Runs on the main thread because it touches the list and adapter; an isFocus of "0" unfollows
     * and any other value follows, and any exception, such as from a null field in the event, is
     * printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(NotifyFocusEvent event) {
        try {
            if (event.getIsFocus().equals("0")) {
                listUnFocus(event.getCustomerId());
            } else {
                listFocus(event.getCustomerId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again after onStop, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
