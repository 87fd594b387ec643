/*
 * Radio button that paints a red dot over its normal drawing while tipOn is set. The 4dp radius is
 * fixed at construction, and onDraw places the dot at the top padding edge, right of centre, kept
 * inside the view's right edge.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 首页底部的消息 tab：有未读时在图标（没有图标时在文字）右上角画一个小红点
 */
public class MainRadioButton extends AppCompatRadioButton {

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tipRadius;
    private boolean tipOn;

    public MainRadioButton(Context context) {
        super(context);
        tipRadius = init();
    }

    public MainRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipRadius = init();
    }

    public MainRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipRadius = init();
    }

    /**
     * Sets up the dot's paint and returns its radius, 4dp.
     */
    private float init() {
        tipPaint.setColor(Color.RED);
        return 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * Shows or hides the unread dot.
     */
    public void setTipOn(boolean tipOn) {
        // Redraws only on an actual change, so repeated calls with the same value do nothing.
        if (this.tipOn != tipOn) {
            this.tipOn = tipOn;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!tipOn) {
            return;
        }
        // Index 1 of the compound drawables is the top one.
        Drawable top = getCompoundDrawables()[1];
        float halfWidth = top != null ? top.getBounds().width() / 2f : getPaint().measureText(getText().toString()) / 2f;
        float cx = getWidth() / 2f + halfWidth;
        float cy = getPaddingTop() + tipRadius;
        // For example, a 100 px wide button with a 48 px icon and a 12 px radius gives cx = 50 +
        // 24 = 74, under the cap of 88, so the dot is centred on the icon's right edge.
        canvas.drawCircle(Math.min(cx, getWidth() - tipRadius), cy, tipRadius, tipPaint);
    }
}
