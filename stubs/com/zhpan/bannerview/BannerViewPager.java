// Stand-in for BannerViewPager 2.x: a ViewPager of pages made by the caller's holders, with dots and optional auto-play.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {
    /** setIndicatorGravity values. */
    public static final int INDICATOR_CENTER = 0;
    public static final int INDICATOR_START = 2;
    public static final int INDICATOR_END = 4;
    /** setPageStyle value of one full-width page; any other style shows the neighbours' edges. */
    public static final int PAGE_STYLE_NORMAL = 0;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final Indicator indicator;
    private final List<T> data = new ArrayList<>();
    private final Runnable loop = this::showNextPage;
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener pageClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay;
    private boolean looping;
    private int interval = 3000;
    private int pageStyle = PAGE_STYLE_NORMAL;
    private int pageMargin;
    private int revealWidth;
    private int indicatorGravity = INDICATOR_CENTER;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        addView(indicator);
        setIndicatorMargin(0, 0, 0, BannerUtils.dp2px(10));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                indicator.current = position;
                indicator.invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A swipe by hand starts the auto-play wait again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && looping) {
                    removeCallbacks(loop);
                    postDelayed(loop, interval);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows one page per item, each made by a holder from the holder creator, and starts auto-play. */
    public void create(List<T> list) {
        stopLoop();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (pageStyle != PAGE_STYLE_NORMAL) {
            viewPager.setClipToPadding(false);
            viewPager.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
        }
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                VH holder = holderCreator.createViewHolder();
                View page = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
                page.setOnClickListener(v -> {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(position);
                    }
                });
                holder.onBind(page, data.get(position), position, data.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.current = 0;
        indicator.requestLayout();
        indicator.invalidate();
        startLoop();
    }

    /** Starts moving to the next page every interval, if auto-play is on and there are pages to move to. */
    public void startLoop() {
        if (autoPlay && !looping && data.size() > 1) {
            looping = true;
            postDelayed(loop, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loop);
    }

    private void showNextPage() {
        if (!looping || data.size() < 2) {
            return;
        }
        int next = (viewPager.getCurrentItem() + 1) % data.size();
        viewPager.setCurrentItem(next, next != 0);
        postDelayed(loop, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    /** Milliseconds between auto-play page changes. */
    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Pages slide at the ViewPager's own speed here. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    /** PAGE_STYLE_NORMAL, or any other value to show the edges of the neighbouring pages. */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /** Gap between pages, in px. */
    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of each neighbouring page shows, in px, when the page style is not normal. */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** The dots are always drawn as rounded bars of the set sizes. */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    /** The current dot moves at once when the page changes. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    /** INDICATOR_CENTER, INDICATOR_START or INDICATOR_END, along the bottom edge. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        setIndicatorMargin(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(indicatorGravity == INDICATOR_START ? ALIGN_PARENT_START
                : indicatorGravity == INDICATOR_END ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        params.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(params);
        return this;
    }

    /** Colours of the other dots and of the current one. */
    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        indicator.radius = radius;
        indicator.requestLayout();
        return this;
    }

    /** Widths of the other dots and of the current one, in px. */
    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.checkedWidth = checkedWidth;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicator.height = height;
        indicator.requestLayout();
        return this;
    }

    /** One rounded bar per page; the current one in its own colour and width. Sizes of 0 follow the radius. */
    private class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int current;
        int normalColor = 0x88FFFFFF;
        int checkedColor = Color.WHITE;
        int radius = BannerUtils.dp2px(3);
        int normalWidth;
        int checkedWidth;
        int height;
        int gap = BannerUtils.dp2px(6);

        Indicator(Context context) {
            super(context);
        }

        private int width(boolean checked) {
            int width = checked ? checkedWidth : normalWidth;
            return width > 0 ? width : radius * 2;
        }

        private int barHeight() {
            return height > 0 ? height : radius * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = data.size();
            int total = count < 2 ? 0 : width(true) + (count - 1) * (width(false) + gap);
            setMeasuredDimension(total, count < 2 ? 0 : barHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (data.size() < 2) {
                return;
            }
            float x = 0;
            for (int i = 0; i < data.size(); i++) {
                boolean checked = i == current;
                paint.setColor(checked ? checkedColor : normalColor);
                rect.set(x, 0, x + width(checked), barHeight());
                canvas.drawRoundRect(rect, radius, radius, paint);
                x += width(checked) + gap;
            }
        }
    }
}
