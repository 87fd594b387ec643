/*
 * Covers the video with a replay panel only while the player reports that playback has completed,
 * and hides it for every other play state. The replay button calls replay on the ControlWrapper
 * that attach stored.
 */
package com.jalrivo.mirrorreality.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalrivo.mirrorreality.R;

/**
 * 播放完成面板：视频播完后盖在画面上，点“重新播放”从头再播，其他状态下隐藏
 */
public class YCompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public YCompleteView(Context context) {
        this(context, null);
    }

    public YCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_y_complete_view, this, true);
        setBackgroundColor(0x99000000);
        // While shown it takes the taps, so they don't reach the controls underneath.
        setClickable(true);
        findViewById(R.id.complete_replay).setOnClickListener(v -> {
            // Before attach there is no wrapper, so a tap does nothing.
            if (mControlWrapper != null) {
                mControlWrapper.replay();
            }
        });
        // Starts hidden until a completed state arrives.
        setVisibility(GONE);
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
        // Any state but completed hides the panel, so it goes away as soon as playback moves on.
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
