/*
 * Shows a list of images, one per page. The setters copy the given items into the pager's own
 * list, attach a fresh adapter over that list and jump to a page. The adapter creates an ImageView
 * for each page as the pager asks for it and loads it with Glide from the first non-empty of crop
 * URL, path and URI.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片翻页：每页一张图，图片地址取 ImageItem 的 cropUrl（网络图或裁剪图），没有时取本地 path
 */
public class ImagesViewPager extends ViewPager {

    /**
     * The adapter reads this list directly, so it is cleared and refilled only together with
     * setting a new adapter.
     */
    private final List<ImageItem> images = new ArrayList<>();

    public ImagesViewPager(Context context) {
        super(context);
    }

    public ImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the list from its first image.
     */
    public void setImageViewList(List<ImageItem> list) {
        setImageViewList2(list, 0);
    }

    /**
     * Shows the list and opens it at position.
     */
    public void setImageViewList2(List<ImageItem> list, int position) {
        images.clear();
        // A null list leaves an empty pager with no pages.
        if (list != null) {
            images.addAll(list);
        }
        // A new adapter makes the pager drop the old pages and build new ones for the new list.
        setAdapter(new ImagesAdapter());
        // Jumps without animation; ViewPager clamps a position past the end to the last page.
        setCurrentItem(position, false);
    }

    /**
     * For example, an item with an empty crop URL and the path "/sdcard/a.jpg" loads from the
     * path; the URI is used only when both strings are empty.
     */
    private static Object source(ImageItem item) {
        if (!TextUtils.isEmpty(item.getCropUrl())) {
            return item.getCropUrl();
        }
        if (!TextUtils.isEmpty(item.getPath())) {
            return item.getPath();
        }
        return item.getUri();
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(imageView).load(source(images.get(position))).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
