/*
 * Puts a cover, a play icon, a thin progress line and a draggable seek row over a video, and
 * updates them from the player's IControlComponent callbacks. attach stores the ControlWrapper,
 * and onPlayStateChanged switches which parts are visible. setProgress feeds both progress views,
 * while the seek bar's own listener turns a finished drag into a seekTo on the stored wrapper.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalrivo.mirrorreality.R;

import java.util.Locale;

/**
 * 抖音式视频页的控制组件（作为 TikTokController 的私有组件加入）：
 * 开始播放前显示封面 iv_thumb，暂停时显示播放图标，底部是细进度条和可拖动的进度栏。
 * 单击暂停/播放、切换底部两栏由页面（Tiktok2Adapter）的触摸监听做，这里只让自身接住整个点击。
 * 布局里写在本 View 下的子 View 加在自带的子 View 之后，盖在它们上面。
 */
public class TikTokView extends RelativeLayout implements IControlComponent {

    private ImageView thumb;
    private ImageView playIcon;
    private LinearLayout mBottomContainer;
    private ProgressBar mBottomProgress;
    private SeekBar seekBar;
    private TextView currTime;
    private TextView totalTime;
    private ControlWrapper mControlWrapper;
    /** True while the user drags the seek bar, so progress updates don't move it. */
    private boolean seeking;

    public TikTokView(Context context) {
        super(context);
        init(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        thumb = findViewById(R.id.iv_thumb);
        playIcon = findViewById(R.id.tiktok_play);
        mBottomContainer = findViewById(R.id.tiktok_bottom_container);
        mBottomProgress = findViewById(R.id.tiktok_bottom_progress);
        seekBar = findViewById(R.id.tiktok_seek);
        currTime = findViewById(R.id.tiktok_curr_time);
        totalTime = findViewById(R.id.tiktok_total_time);
        // A view that takes the down event also gets the up event, which the page's touch
        // listener counts as a tap.
        setClickable(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags update the time label here; setProgress writes it during playback,
                // and the actual seek waits until the finger lifts.
                if (fromUser) {
                    currTime.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                if (mControlWrapper != null) {
                    // The seek bar's max is the duration in milliseconds, so its progress is a
                    // position the player can seek to directly; before attach, a drag changes
                    // nothing.
                    mControlWrapper.seekTo(bar.getProgress());
                }
            }
        });
    }

    /**
     * The page shows and hides these two views in turn, so the getters hand it the same instances
     * this view resets for a new video.
     */
    public LinearLayout getmBottomContainer() {
        return mBottomContainer;
    }

    public ProgressBar getmBottomProgress() {
        return mBottomProgress;
    }

    public ControlWrapper getmControlWrapper() {
        return mControlWrapper;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // A new video: cover up, thin progress line at the start, seek bar row hidden.
                thumb.setVisibility(VISIBLE);
                playIcon.setVisibility(GONE);
                mBottomContainer.setVisibility(GONE);
                mBottomProgress.setVisibility(VISIBLE);
                mBottomProgress.setProgress(0);
                seekBar.setProgress(0);
                currTime.setText(time(0));
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                thumb.setVisibility(GONE);
                playIcon.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                playIcon.setVisibility(VISIBLE);
                break;
            // Any other state leaves the views as the last handled state set them.
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // A duration of 0 or less means none is known yet, so the bars keep their earlier max and
        // progress.
        if (duration <= 0) {
            return;
        }
        mBottomProgress.setMax(duration);
        mBottomProgress.setProgress(position);
        totalTime.setText(time(duration));
        // During a drag, the thin line and the total time still follow playback, but the seek bar
        // and current time keep showing the dragged position.
        if (!seeking) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            currTime.setText(time(position));
        }
    }

    /** Milliseconds as mm:ss, e.g. 75000 as 01:15. */
    private static String time(int millis) {
        // Minutes are not capped: 6,000,000 ms gives 6000 s and the text 100:00.
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
