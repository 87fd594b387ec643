// Stand-in for the video player library's BaseVideoController: the layer over the video that holds the
// control components and passes the player's state and progress to them.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    /** Component -> private (its view stays where the app put it). */
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();
    protected ControlWrapper mControlWrapper;
    private int playState = VideoView.STATE_IDLE;
    private boolean showing;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds components whose views are laid over the video, later ones on top. */
    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent component : list) {
            addControlComponent(component, false);
        }
    }

    /** Adds one component; a private one keeps its view where the app placed it and only gets the events. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        if (!isPrivate) {
            View view = component.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        component.onPlayStateChanged(playState);
    }

    /** Turning to full screen with the device is not done by this stand-in, so there is nothing to switch off. */
    public void setEnableOrientation(boolean enableOrientation) {
    }

    /** Called by VideoView#setVideoController. */
    public void setMediaPlayer(VideoView<?> player) {
        mControlWrapper = new ControlWrapper(player);
        for (IControlComponent component : components.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    /** Called by VideoView on every change of its play state. */
    public void setPlayState(int playState) {
        this.playState = playState;
        onPlayStateChanged(playState);
        for (IControlComponent component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    /** Called by VideoView while playing. */
    public void setProgress(int duration, int position) {
        for (IControlComponent component : components.keySet()) {
            component.setProgress(duration, position);
        }
    }

    /** Hook for subclasses, before the components hear of the change. */
    protected void onPlayStateChanged(int playState) {
    }

    protected boolean isShowing() {
        return showing;
    }

    /** Shows or hides the controls of all components. */
    protected void setShowing(boolean showing) {
        this.showing = showing;
        for (IControlComponent component : components.keySet()) {
            component.onVisibilityChanged(showing);
        }
    }
}
