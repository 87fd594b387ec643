// Stand-in for SmartRefreshLayout 1.1.x: a layout around one content view that calls its refresh and load-more listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is the first child that is not a header or footer. A refresh starts when the
 * content, scrolled to its top, is pulled down 60dp (the finger moves twice that) and released,
 * or on autoRefresh(). A load starts when the content, at its end, is pulled up as far, when it
 * is scrolled to its end (RecyclerView, ScrollView, NestedScrollView...), or on autoLoadMore().
 * Each needs its listener and its enable flag; neither starts while one of them runs, and loading
 * does not start while there is no more data. The header (footer) stays shown from the start
 * until finishRefresh (finishLoadMore...). Everything happens at once, on the calling thread.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int triggerDistance;
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    /** 1 while the finger pulls down, -1 while it pulls up, 0 otherwise. */
    private int dragDirection;
    private float downY;
    /** How far the content is moved: down when positive, up when negative. */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateIndicators();
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateIndicators();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as a pull would: shows the header and calls the refresh listener. Returns
     * false, doing nothing, when refresh is disabled, has no listener, or a refresh or load runs.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null || refreshing || loading) {
            return false;
        }
        refreshing = true;
        setOffset(header != null ? header.getView().getHeight() : 0);
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load as a pull would: shows the footer and calls the load-more listener. Returns
     * false, doing nothing, when load more is disabled, has no listener, there is no more data,
     * or a refresh or load runs.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        setOffset(footer != null ? -footer.getView().getHeight() : 0);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (offset > 0) {
                setOffset(0);
            }
            updateIndicators();
        }
        return this;
    }

    /** A failed refresh ends like a successful one; the next pull may try again. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    /** Ends the refresh and marks that there is no more data to load. */
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
        updateIndicators();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            if (offset < 0) {
                setOffset(0);
            }
            updateIndicators();
        }
        return this;
    }

    /** A failed load ends like a successful one; the next pull or scroll may try again. */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /** Ends the load; no load starts again until resetNoMoreData. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        updateIndicators();
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        updateIndicators();
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || child instanceof RefreshInternal) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else {
            child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + paddingX, widthMeasureSpec),
                resolveSize(height + paddingY, heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - paddingX, MeasureSpec.EXACTLY);
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (RefreshInternal indicator : new RefreshInternal[]{header, footer}) {
            if (indicator != null) {
                indicator.getView().measure(innerWidth, unbounded);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), right, top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, right, bottom + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(event.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                startDragIfPulled(dy);
                if (dragDirection > 0) {
                    setOffset(Math.max(0, (int) (dy * DRAG_RATE)));
                } else if (dragDirection < 0) {
                    setOffset(Math.min(0, (int) (dy * DRAG_RATE)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(event.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfPulled(float dy) {
        if (dragDirection != 0 || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && enableRefresh && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            dragDirection = -1;
        }
    }

    private void release(boolean released) {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction == 0) {
            return;
        }
        boolean armed = released && Math.abs(offset) >= triggerDistance;
        boolean started = armed && (direction > 0 ? autoRefresh() : autoLoadMore());
        if (!started) {
            setOffset(0);
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (View view : new View[]{content, header != null ? header.getView() : null,
                footer != null ? footer.getView() : null}) {
            if (view != null) {
                view.setTranslationY(offset);
            }
        }
        updateIndicators();
    }

    private void updateIndicators() {
        boolean armed = Math.abs(offset) >= triggerDistance;
        if (header != null) {
            header.onStateChanged(refreshing ? RefreshInternal.STATE_RUNNING
                    : dragDirection > 0 ? (armed ? RefreshInternal.STATE_RELEASE_TO_START : RefreshInternal.STATE_PULLING)
                    : RefreshInternal.STATE_NONE);
        }
        if (footer != null) {
            footer.onStateChanged(loading ? RefreshInternal.STATE_RUNNING
                    : noMoreData ? RefreshInternal.STATE_NO_MORE_DATA
                    : dragDirection < 0 ? (armed ? RefreshInternal.STATE_RELEASE_TO_START : RefreshInternal.STATE_PULLING)
                    : RefreshInternal.STATE_NONE);
        }
    }
}
