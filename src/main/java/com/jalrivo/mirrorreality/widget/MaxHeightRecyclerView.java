/*
 * Replaces the parent's height spec with an AT_MOST spec of half the display height, so the list
 * grows with its rows up to that cap.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 最高只占屏幕一半的 RecyclerView，弹窗里的列表超出后在里面滚动。
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A 2400 px tall display gives at most 1200 px, whatever the parent offers.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
