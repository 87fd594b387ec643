// Stand-in for SmartRefreshLayout 1.1.x's RefreshInternal: a header or footer view told the state it should show.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_NONE = 0;
    /** Pulled, but not far enough to start on release. */
    int STATE_PULLING = 1;
    /** Pulled far enough: releasing starts the refresh or load. */
    int STATE_RELEASE_TO_START = 2;
    /** The refresh or load is running. */
    int STATE_RUNNING = 3;
    /** Footer only: the list has no more data to load. */
    int STATE_NO_MORE_DATA = 4;

    View getView();

    void onStateChanged(int state);
}
