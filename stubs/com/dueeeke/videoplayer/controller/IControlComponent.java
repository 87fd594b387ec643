// Stand-in for the video player library's IControlComponent: a piece of player UI that follows the player's state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    /** Gives the component the handle it uses to start, pause or seek the player. */
    void attach(ControlWrapper controlWrapper);

    /** The component's view; the controller lays it over the video unless it was added as private. */
    View getView();

    /** The controller's controls were shown (tap) or hidden. */
    void onVisibilityChanged(boolean isVisible);

    /** One of the VideoView.STATE_* values. */
    void onPlayStateChanged(int playState);

    /** Called about once a second while playing, in milliseconds. */
    void setProgress(int duration, int position);
}
