/*
 * Gives RecyclerView items a gap of space pixels below every row, or to the right of every column
 * except the last, and can fill those gaps with a colour. getItemOffsets decides which items get a
 * gap from the adapter position, the item count and the grid's span count. onDraw calls it again
 * for each visible child, so the painted bands match the reserved space exactly.
 */
package com.jalrivo.mirrorreality.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：VERTICAL(1) 在每行下面留 space 像素，HORIZONTAL(2) 在每列右边留 space 像素，
 * 网格里两种各加一个即可。color 不为 0 时间距里画这个颜色（-1 即白色），为 0 时透明。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private final int orientation;
    private final int space;
    private final Paint paint;
    /**
     * Reused for every child in onDraw instead of allocating a Rect per frame.
     */
    private final Rect gap = new Rect();

    public SpaceItemDecoration(int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a GridLayoutManager counts as one column, so a linear list is
        // treated as a grid with spanCount 1.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // Example: 7 items in 3 columns; the last row index is (7 - 1) / 3 = 2, so positions 0 to
        // 5 in rows 0 and 1 get the bottom gap and position 6 gets none.
        if (orientation == VERTICAL) {
            // Every row but the last gets the gap below it.
            if (position / spanCount < (count - 1) / spanCount) {
                outRect.bottom = space;
            }
        } else if (orientation == HORIZONTAL) {
            // Every column but the last gets the gap on its right; a plain list is one row.
            boolean lastColumn = spanCount > 1 ? position % spanCount == spanCount - 1 : position == count - 1;
            if (!lastColumn) {
                outRect.right = space;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null || space <= 0) {
            return;
        }
        // Paints exactly the gaps getItemOffsets leaves, so the last row or column gets none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // getItemOffsets only writes the sides it sets, so without clearing, one child's gap
            // would carry over to the next.
            gap.setEmpty();
            getItemOffsets(gap, child, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (gap.bottom > 0) {
                // The band starts below the child's margin, where the offset space begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + gap.bottom, paint);
            }
            if (gap.right > 0) {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + gap.right, child.getBottom(), paint);
            }
        }
    }
}
