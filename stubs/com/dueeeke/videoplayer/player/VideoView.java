// Stand-in for the video player library's VideoView: plays a URL or file path with the platform MediaPlayer
// on a TextureView and reports its play state and progress to the controller set on it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.io.IOException;

/** P names the player engine in the library; this stand-in always uses MediaPlayer. */
public class VideoView<P> extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * Unlike the library's VideoView, this stub has no buffering states, so components never hear
     * that playback stalled to buffer.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Whole video inside the view, bars where the ratios differ. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    /** Video stretched to the view. */
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    /** Video fills the view, the overflow cut off. */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private boolean playWhenReady;
    private int scaleType = SCREEN_SCALE_DEFAULT;
    private int videoWidth;
    private int videoHeight;
    private int playState = STATE_IDLE;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && playState == STATE_PLAYING) {
                if (controller != null) {
                    controller.setProgress(player.getDuration(), player.getCurrentPosition());
                }
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** An http(s) URL, a file path or a content: URI; takes effect at the next start from idle. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** One of the SCREEN_SCALE_* values; other values behave as SCREEN_SCALE_DEFAULT. */
    public void setScreenScaleType(int screenScaleType) {
        // The library also has 16:9, 4:3 and original-size scale modes; this stub has no constants
        // for them and draws them as SCREEN_SCALE_DEFAULT.
        scaleType = screenScaleType;
        applyScale();
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (videoController != null) {
            if (videoController.getParent() != null) {
                ((ViewGroup) videoController.getParent()).removeView(videoController);
            }
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoController.setMediaPlayer(this);
            videoController.setPlayState(playState);
        }
    }

    public void start() {
        playWhenReady = true;
        switch (playState) {
            case STATE_IDLE:
            case STATE_ERROR:
                open();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_PLAYBACK_COMPLETED:
                player.start();
                setPlayState(STATE_PLAYING);
                break;
            default:
                // Preparing: playback starts once prepared. Playing: nothing to do.
                break;
        }
    }

    public void pause() {
        playWhenReady = false;
        if (playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Continues a paused (or still preparing) video. */
    public void resume() {
        if (playState == STATE_PAUSED || playState == STATE_PREPARED || playState == STATE_PREPARING) {
            start();
        }
    }

    /** Stops and frees the player; start() opens the URL again. */
    public void release() {
        playWhenReady = false;
        releasePlayer();
        videoWidth = 0;
        videoHeight = 0;
        applyScale();
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public long getDuration() {
        return hasPlayback() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return hasPlayback() ? player.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (hasPlayback()) {
            player.seekTo((int) position);
        }
    }

    private boolean hasPlayback() {
        return player != null && playState != STATE_IDLE && playState != STATE_PREPARING && playState != STATE_ERROR;
    }

    private void open() {
        releasePlayer();
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(p -> {
            setPlayState(STATE_PREPARED);
            if (playWhenReady) {
                p.start();
                setPlayState(STATE_PLAYING);
            } else {
                setPlayState(STATE_PAUSED);
            }
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            applyScale();
        });
        mp.setOnCompletionListener(p -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mp.setOnErrorListener((p, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        setPlayState(STATE_PREPARING);
        try {
            if (url.startsWith("content:")) {
                mp.setDataSource(getContext(), Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
            setPlayState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setPlayState(int state) {
        playState = state;
        removeCallbacks(progressTask);
        if (state == STATE_PLAYING) {
            post(progressTask);
        }
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    private void applyScale() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        Matrix matrix = new Matrix();
        if (videoWidth > 0 && videoHeight > 0 && viewWidth > 0 && viewHeight > 0
                && scaleType != SCREEN_SCALE_MATCH_PARENT) {
            float sx = (float) viewWidth / videoWidth;
            float sy = (float) viewHeight / videoHeight;
            float scale = scaleType == SCREEN_SCALE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            // The texture is stretched to the view; scale it back to the video's ratio around the centre.
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                    viewWidth / 2f, viewHeight / 2f);
        }
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
