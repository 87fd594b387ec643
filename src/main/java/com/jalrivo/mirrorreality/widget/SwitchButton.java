/*
 * Draws a pill-shaped switch whose track colour and thumb position both follow fraction. A click
 * flips checked through setChecked(…, true), which animates fraction over 200 ms, while the public
 * setChecked jumps straight to the end value. Both paths notify the listener after the state has
 * changed.
 */
package com.jalrivo.mirrorreality.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下在开/关之间切换，滑块随之移动，状态变化时通知监听者
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private static final ArgbEvaluator BLEND = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /** 0 is off, 1 is on; moves between the two while the thumb slides. */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * A tap slides the thumb over; a change from code shows the new state at once.
     */
    private void setChecked(boolean checked, boolean animate) {
        // Setting the current state again returns here, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            // A running slide is cancelled so its updates can't overwrite fraction; the new slide
            // starts from wherever the thumb is, so a quick second tap reverses it midway.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, target).setDuration(200);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content gives 50 x 28 dp.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // ArgbEvaluator blends the two colours channel by channel, so the track changes colour
        // gradually as the thumb travels.
        paint.setColor((int) BLEND.evaluate(fraction, COLOR_OFF, COLOR_ON));
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = height / 14;
        // The thumb centre travels width - height, from left + radius to right - radius. Example:
        // a 100 x 56 track has radius 28, travel 44 and inset 4, so the thumb has radius 24 and at
        // fraction 0.5 its centre sits 50 from the left.
        float cx = track.left + radius + (width - height) * fraction;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
