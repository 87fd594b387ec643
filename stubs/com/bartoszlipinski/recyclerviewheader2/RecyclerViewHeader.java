// Stand-in for RecyclerViewHeader2: a layout shown above a RecyclerView's first row that scrolls away with the list.
package com.bartoszlipinski.recyclerviewheader2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Place it in the same parent as the RecyclerView, over the RecyclerView's top edge (for example
 * after it in a FrameLayout). attachTo makes room for it above the first row and moves it with
 * that row; vertical drags that start on it scroll the list.
 */
public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView recycler;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The RecyclerView must already have its LayoutManager. */
    public void attachTo(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            throw new IllegalStateException("Set a LayoutManager on the RecyclerView before attaching a header.");
        }
        recycler = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (b - t != oldB - oldT) {
                recyclerView.invalidateItemDecorations();
            }
        });
    }

    /** Keeps the header just above the first row, or out of sight when that row has scrolled away. */
    private void follow() {
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            setTranslationY(0);
            return;
        }
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        setTranslationY(first == null ? -getHeight()
                : recycler.getLayoutManager().getDecoratedTop(first.itemView) + recycler.getTop() - getTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (recycler != null) {
            MotionEvent copy = MotionEvent.obtain(event);
            copy.offsetLocation(getLeft() + getTranslationX() - recycler.getLeft(),
                    getTop() + getTranslationY() - recycler.getTop());
            recycler.onTouchEvent(copy);
            copy.recycle();
        }
        return super.dispatchTouchEvent(event) || recycler != null;
    }
}
