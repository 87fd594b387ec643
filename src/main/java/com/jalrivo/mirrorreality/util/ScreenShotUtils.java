package com.jalrivo.mirrorreality.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 截图工具，单例 INSTANCE：把一个 View 画成 Bitmap，用于分享卡片
 */
public final class ScreenShotUtils {

    public static final ScreenShotUtils INSTANCE = new ScreenShotUtils();

    private ScreenShotUtils() {
    }

    /**
     * The view as it is drawn now, at its laid-out size. A view that has not been laid out yet is
     * measured and laid out at its wanted size first.
     */
    public Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The whole content of a scroll view, including the part scrolled out of sight, on white.
     */
    public Bitmap captureScrollView(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawn directly, not by its parent, so the scroll offset is not applied and the content
        // starts at its top whatever the user has scrolled to.
        scrollView.draw(canvas);
        return bitmap;
    }
}
