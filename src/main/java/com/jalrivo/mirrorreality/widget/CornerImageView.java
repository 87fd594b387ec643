/*
 * Draws the image clipped to a rounded rectangle the size of the view. setRoundCorner stores the
 * pixel radius and redraws, and onDraw rebuilds the reused path from the current size each time.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：四个角按 setRoundCorner 的半径（px）裁圆，半径为 0 时是直角
 */
public class CornerImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int radius;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corner radius in pixels; callers convert dp themselves where they want it.
     */
    public void setRoundCorner(int radius) {
        this.radius = radius;
        // invalidate makes the new radius show on the next draw instead of waiting for some other
        // change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius skips the path and the clip and draws as a plain image view.
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
