package com.jalrivo.mirrorreality.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片堆叠布局：最后一条数据在最上面，往下最多再叠 CardConfig.MAX_SHOW_COUNT - 1 张，
 * 每往下一层缩小 SCALE_GAP 并下移 TRANS_Y_GAP，所有卡片居中摆放，不滚动
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Added from the bottom card up, so the last item is drawn on top and gets the touches.
        int bottomPosition = Math.max(0, itemCount - CardConfig.MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // level 0 is the top card; views are reused, so the top one is reset as well.
            int level = itemCount - 1 - position;
            float scale = 1 - CardConfig.SCALE_GAP * level;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
        }
    }
}
