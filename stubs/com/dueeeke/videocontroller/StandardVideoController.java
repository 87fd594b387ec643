// Stand-in for the video player library's StandardVideoController: a controller whose controls a tap shows or hides.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setShowing(!isShowing()));
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Controls come up by themselves when playback stops, so the user can play again.
        if (playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            if (!isShowing()) {
                setShowing(true);
            }
        }
    }
}
