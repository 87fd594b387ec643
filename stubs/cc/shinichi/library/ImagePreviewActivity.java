// Stand-in for BigImageViewPager's preview screen: full-screen pages of the images set on ImagePreview.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    private List<String> images;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview options = ImagePreview.getInstance();
        images = options.imageList;
        OnBigImagePageChangeListener listener = options.pageChangeListener;
        boolean clickClose = options.enableClickClose;
        int errorPlaceHolder = options.errorPlaceHolder;
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page is a plain ImageView that Glide fills, so this stub offers no pinch
                // zoom, unlike the library's viewer, which lets large images be zoomed.
                RequestBuilder<?> request = Glide.with(ImagePreviewActivity.this).load(images.get(position));
                if (errorPlaceHolder != 0) {
                    request = request.error(errorPlaceHolder);
                }
                request.into(image);
                if (clickClose) {
                    image.setOnClickListener(v -> finish());
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showIndex(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        indicator.setVisibility(options.showIndicator ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = (int) (40 * density);
        root.addView(indicator, indicatorParams);

        if (options.showCloseButton) {
            ImageView close = new ImageView(this);
            close.setImageResource(options.closeIconResId != 0
                    ? options.closeIconResId : android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> finish());
            int size = (int) (40 * density);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            closeParams.setMargins(size / 2, size, size / 2, 0);
            root.addView(close, closeParams);
        }
        setContentView(root);

        int start = Math.max(0, Math.min(options.index, images.size() - 1));
        pager.setCurrentItem(start, false);
        showIndex(start);
    }

    private void showIndex(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }
}
