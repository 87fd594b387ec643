/*
 * ViewPager whose swipe paging can be switched off. While the flag is false, both touch hooks
 * return false without calling the parent, so drags neither change the page nor are claimed, and
 * setCurrentItem still moves pages.
 */
package com.jalrivo.mirrorreality.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势翻页的 ViewPager：setScrollable(false) 后只能用 setCurrentItem 切页
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches that reach the pager unconsumed, so they go back to
        // its parent.
        return scrollable && super.onTouchEvent(ev);
    }
}
