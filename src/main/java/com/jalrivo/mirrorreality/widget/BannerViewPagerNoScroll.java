package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 不能用手滑动的轮播：页面只由 setCurrentItem 切换（首页卡片的上一张/下一张按钮），
 * 横向拖动被这里拦下，页面里的点击照常。
 * 链式设置方法在这里返回本类，好接着调用本类新增的方法。
 */
public class BannerViewPagerNoScroll<T, VH extends ViewHolder<T>> extends BannerViewPager<T, VH> {

    private final int touchSlop;
    private float downX;
    private float downY;

    public BannerViewPagerNoScroll(Context context) {
        this(context, null);
    }

    public BannerViewPagerNoScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPagerNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The pager the banner shows its pages in. */
    private ViewPager pager() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                return (ViewPager) getChildAt(i);
            }
        }
        throw new IllegalStateException("banner has no pager");
    }

    public void setCurrentItem(int item) {
        pager().setCurrentItem(item);
    }

    /** Pages kept alive on each side of the current one. */
    public BannerViewPagerNoScroll<T, VH> setOffScreenPageLimit(int limit) {
        pager().setOffscreenPageLimit(limit);
        return this;
    }

    /** The pages are never repeated round, so false is what the banner does anyway. */
    public BannerViewPagerNoScroll<T, VH> setCanLoop(boolean canLoop) {
        return this;
    }

    /** Pages move with the pager's own slide; style 0 is that plain slide. */
    public BannerViewPagerNoScroll<T, VH> setPageTransformerStyle(int style) {
        return this;
    }

    /** Shows or hides the page dots (every child beside the pager). */
    public BannerViewPagerNoScroll<T, VH> setIndicatorVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ViewPager)) {
                child.setVisibility(visibility);
            }
        }
        return this;
    }

    /** One width, in px, for the current dot and the others. */
    public BannerViewPagerNoScroll<T, VH> setIndicatorSliderWidth(int width) {
        setIndicatorSliderWidth(width, width);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setScrollDuration(int scrollDuration) {
        super.setScrollDuration(scrollDuration);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorStyle(int indicatorStyle) {
        super.setIndicatorStyle(indicatorStyle);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorSliderGap(int gap) {
        super.setIndicatorSliderGap(gap);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorSlideMode(int slideMode) {
        super.setIndicatorSlideMode(slideMode);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorSliderRadius(int radius) {
        super.setIndicatorSliderRadius(radius);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        super.setIndicatorSliderColor(normalColor, checkedColor);
        return this;
    }

    @Override
    public BannerViewPagerNoScroll<T, VH> setIndicatorHeight(int height) {
        super.setIndicatorHeight(height);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways drag is taken from the pager before it can start paging; the parents
                // still see it, so the card list's swipe gets it.
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
