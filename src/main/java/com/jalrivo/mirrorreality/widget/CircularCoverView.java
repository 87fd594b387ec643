/*
 * Paints the cover colour only in the four corner pieces, so whatever lies behind shows through
 * everywhere else. Colour and radius are read once in the constructor, and onDraw rebuilds the
 * reused path from the current size on every draw.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalrivo.mirrorreality.R;

/**
 * 透明圆角遮罩：盖在图片上面，只在四个角外侧画背景色，让下面的图片看起来是圆角。
 * 遮罩色（ccv_coverColor，默认白色）应和列表背景一致，半径 ccv_radius 默认 5dp。
 */
public class CircularCoverView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes fall back to the defaults given here when the layout does not set them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        paint.setColor(a.getColor(R.styleable.CircularCoverView_ccv_coverColor, Color.WHITE));
        radius = a.getDimension(R.styleable.CircularCoverView_ccv_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole view minus the rounded rectangle: only the four corner pieces are filled.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // EVEN_ODD is what makes the second shape cut a hole in the first: both shapes run
        // clockwise, so the default winding rule would fill the whole view.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(rect, Path.Direction.CW);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
