// Stand-in for ZoomPreviewPicture's GPreviewActivity: full-screen pages of the images GPreviewBuilder passed.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.wight.BezierBannerView;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    static final String EXTRA_URLS = "preview_urls";
    static final String EXTRA_INDEX = "preview_index";

    /**
     * The screen's layout; 0 (the default) builds a plain black one. The pages go into the
     * layout's ViewPager, or into one added behind the layout when it has none. A BezierBannerView
     * in the layout shows the page dots.
     */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        } else {
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            setContentView(root);
        }
        ViewGroup content = findViewById(android.R.id.content);
        ViewPager pager = find(content, ViewPager.class);
        if (pager == null) {
            pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            ViewGroup host = content.getChildAt(0) instanceof ViewGroup ? (ViewGroup) content.getChildAt(0) : content;
            host.addView(pager, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.setAdapter(new ImagePages(urls));
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        BezierBannerView dots = find(content, BezierBannerView.class);
        if (dots != null) {
            dots.attachToViewPager(pager);
        }
    }

    /** Closes the preview. */
    public void transformOut() {
        // Finishes at once here, without the library's animation that shrinks the image back onto
        // its thumbnail.
        finish();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private class ImagePages extends PagerAdapter {
        private final List<String> urls;

        ImagePages(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(GPreviewActivity.this);
            // A plain ImageView with no pinch zoom or drag-to-close, unlike the library's zoomable
            // preview pages.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.displayImage(GPreviewActivity.this, urls.get(position), image);
            } else {
                Glide.with(GPreviewActivity.this).load(urls.get(position)).into(image);
            }
            image.setOnClickListener(v -> transformOut());
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
