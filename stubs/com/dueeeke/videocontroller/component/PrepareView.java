// Stand-in for the video player library's PrepareView: a play button before playback and a spinner while preparing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {
    private final ImageView playButton;
    private final ProgressBar loading;
    private ControlWrapper controlWrapper;

    public PrepareView(Context context) {
        super(context);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.start();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onPlayStateChanged(VideoView.STATE_IDLE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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
        boolean idle = playState == VideoView.STATE_IDLE;
        boolean preparing = playState == VideoView.STATE_PREPARING;
        setVisibility(idle || preparing ? VISIBLE : GONE);
        playButton.setVisibility(idle ? VISIBLE : GONE);
        loading.setVisibility(preparing ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
