/*
 * An image view that clips its drawing to a rounded rectangle with a separate radius for each
 * corner and supports matrix-based zoom. Corner radii come from the RoundCornerImageView
 * attributes in init, and onDraw clips only when the laid-out size can hold them. setPicbig
 * toggles the scale about a given point, and setPicClear resets the matrix to identity. The nested
 * TouchListener is a small state machine for one-finger drag, two-finger pinch zoom and a 500 ms
 * long press, after which moving the finger moves the whole view's layout bounds. That listener
 * keeps its own matrices, separate from the view's matrix field.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalrivo.mirrorreality.R;

import java.util.Timer;
import java.util.TimerTask;

//放大缩小拖拽的ImageView
public class DragZoomImageView extends AppCompatImageView {
    /**
     * The rv_radius value, used as the fallback for any corner radius that resolves to 0.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int defaultRadius = 0;
    /**
     * Cached in onLayout; both stay 0 before the first layout, so any non-zero minHeight then
     * fails the clip check and drawing is unclipped.
     */
    private float width;
    private float height;


    public DragZoomImageView(Context context) {
        super(context);
        init(context, null);

    }

    public DragZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DragZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d("bzk ===== ", "DragZoomImageView: 22" );
        // This constructor passes null instead of attrs, so XML corner radii are not read here and
        // every corner ends at 0.
        init(context, null);
    }
    /**
     * The view's own matrix, changed only by setPicClear and setPicbig and read by getScale,
     * getTranX and getTranY; TouchListener's matrix field shadows this one inside the listener.
     */
    private Matrix matrix = new Matrix();
    private TouchListener touchListener = new TouchListener();

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported under hardware acceleration, so the view falls
        // back to a software layer to keep the rounded clip working.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rv_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rv_leftTopRadius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rv_rightTopRadius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rv_rightBottomRadius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_rv_leftBottomRadius, defaultRadius);

        // A corner left at 0 takes the general radius; for example, rv_radius of 8 px with no
        // rv_leftTopRadius gives a left-top radius of 8 px. A corner set explicitly to 0 also
        // takes the general radius, because the two cases look the same here.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        a.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For the clip, the larger radius on each side must fit. For example, left-top 20,
        // left-bottom 30 and both right corners 10 give maxLeft 30 and maxRight 10, so the width
        // must be at least 40. The height check uses a strict greater-than.
        int maxLeft = Math.max(leftTopRadius, leftBottomRadius);
        int maxRight = Math.max(rightTopRadius, rightBottomRadius);
        int minWidth = maxLeft + maxRight;
        int maxTop = Math.max(leftTopRadius, rightTopRadius);
        int maxBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int minHeight = maxTop + maxBottom;

        if (width >= minWidth && height > minHeight) {
            //clip path
            Path clip = new Path();
            //base on left top
            clip.moveTo(leftTopRadius, 0);
            //top line to right
            clip.lineTo(width - rightTopRadius, 0);
            //corner right top
            clip.quadTo(width, 0, width, rightTopRadius);
            //right line to bottom
            clip.lineTo(width, height - rightBottomRadius);
            //corner right bottom
            clip.quadTo(width, height, width - rightBottomRadius, height);
            //bottom line to left
            clip.lineTo(leftBottomRadius, height);
            //corner left bottom
            clip.quadTo(0, height, 0, height - leftBottomRadius);
            //left line to top
            clip.lineTo(0, leftTopRadius);
            //corner left top
            clip.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw cuts the drawn image to the outline; each quadTo uses
            // the corner point as its control point, which draws a curve close to a circular
            // corner.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }


    /**
     * mode holds 0 for idle, MODE_DRAG, MODE_ZOOM or MODE_LONG, and ACTION_MOVE acts only on the
     * current mode. Every event ends by applying this listener's matrix field to the image.
     */
    private final class TouchListener implements OnTouchListener {
        /**
         * 记录是拖拉照片模式还是放大缩小照片模式
         */
        private int mode = 0;// 初始状态
        /**
         * 拖拉照片模式
         */
        private static final int MODE_DRAG = 1;
        /**
         * 放大缩小照片模式
         */
        private static final int MODE_ZOOM = 2;
        /**
         * 长按拖拽
         */
        private static final int MODE_LONG = 3;

        /**
         * 用于记录开始时候的坐标位置
         */
        private PointF startPoint = new PointF();
        /**
         * 用于记录拖拉图片移动的坐标位置
         */
        private Matrix matrix = new Matrix();
        /**
         * 用于记录图片要进行拖拉时候的坐标位置
         */
        private Matrix currentMatrix = new Matrix();
        /**
         * 两个手指的开始距离
         */
        private double startDis;
        /**
         * 两个手指的中间点
         */
        private PointF midPoint;

        /**
         * A new Timer is made on each ACTION_DOWN. It is set back to null when a lift or a move of
         * more than 10 px cancels it, so the long-press task can tell it was cancelled.
         */
        Timer timer;

        /**
         * Set by the long-press task and cleared on ACTION_UP, so it is normally false when the
         * next ACTION_DOWN is handled.
         */
        private boolean mIsLongPressed = false;

        /**
         * The raw screen position used for the long-press move. Raw coordinates are used because
         * the view itself moves, and view-local coordinates would shift under the finger.
         */
        private PointF firistPont = new PointF();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            /** 通过与運算保留最後八位 MotionEvent.ACTION_MASK = 255 */
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 手指压下屏幕
                case MotionEvent.ACTION_DOWN:
                    // 长按事件 延迟500毫秒
                    final Timer pressTimer = timer = new Timer();
                    // The event is recycled after this call, so its coordinates are kept now. The
                    // task runs on the Timer's own thread and hands its work to the UI thread,
                    // where a timer cancelled in the meantime no longer counts.
                    final float downRawX = event.getRawX(), downRawY = event.getRawY(), downX = event.getX();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            post(() -> {
                                if (timer != pressTimer) return;
                                mIsLongPressed = true;
                                mode = MODE_LONG;
                                firistPont.set(downRawX, downRawY);
                                Log.d("bzk===== ", "run: 长按了 " + getLeft() + "dian : " + downX);
                            });
                        }
                    }, 500);
                    // Because ACTION_UP clears the flag, each new press starts in drag mode, even
                    // if the long-press task later switches it to MODE_LONG.
                    if (!mIsLongPressed) {
                        mode = MODE_DRAG;
                        // ImageView.ScaleType.MATRIX默认模式，图片从左上角开是放大裁剪，比例：1
                        if (getScaleType() != ImageView.ScaleType.MATRIX) {
                            setScaleType(ImageView.ScaleType.MATRIX);
                        }
                        // The base matrix is saved so that each MOVE rebuilds the matrix from this
                        // base plus the total offset, instead of adding up per-event deltas that
                        // would drift.
                        currentMatrix.set(getImageMatrix());//记录ImageView当前的移动位置
                        startPoint.set(event.getX(), event.getY());
                    }
                    break;
                // 另一个手指按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Zoom starts only when the fingers start more than 10 px apart; otherwise
                    // the mode stays as it was.
                    /** 计算两个手指间的距离 */
                    startDis = distance(event);
                    /** 计算两个手指间的中间点 */
                    if (startDis > 10f)
                    {
                        // A pinch replaces any drag. The midpoint is fixed here as the scale pivot
                        // for the whole gesture.
                        mode = MODE_ZOOM;
                        midPoint = mid(event);
                        //记录当前ImageView的缩放倍数
                        currentMatrix.set(getImageMatrix());
                    }
                    break;
                // 手指离开屏幕
                case MotionEvent.ACTION_UP:
                    // Reports a click on every lift, including lifts that end a drag or zoom.
                    performClick();
                    // A lift before 500 ms cancels the pending long-press timer.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    mIsLongPressed = false;
                    startPoint.set(event.getX(), event.getY());
                    // With mode back at 0, later MOVE events change nothing until the next
                    // ACTION_DOWN.
                    mode = 0;
                    break;
                // 当触点离开屏幕，但是屏幕上还有触点(手指)
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers ends the zoom. The remaining finger does not
                    // resume dragging until a new ACTION_DOWN.
                    mode = 0;
                    break;
                // 手指在屏幕上移动，改事件会被不断触发
                case MotionEvent.ACTION_MOVE:
                    // 移动超过10像素则取消长按计时
                    double moveDistance = Math.sqrt(((event.getX() - startPoint.x) * (event.getX() - startPoint.x)) + ((event.getY() - startPoint.y) * (event.getY() - startPoint.y)));
                    // The distance is measured from startPoint, which is the down position during
                    // a drag. For example, a move from (100, 100) to (106, 108) is 10 px and does
                    // not cancel the timer, but (106, 109) does.
                    if (moveDistance > 10) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                    // 拖拉照片
                    if (mode == MODE_DRAG) {
                        // The offset is taken from the down point, not the previous event. For
                        // example, a down at (100, 200) and a finger now at (130, 180) translate
                        // the saved base by (30, -20).
                        float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                        float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                    } else if (mode == MODE_ZOOM) {//放大缩小图片
                        double endDis = distance(event);// 结束距离
                        if (endDis > 10f) { // 两指距离大于10才缩放
                            // Scale is the current finger distance over the starting one. For
                            // example, a pinch from 200 px to 300 px gives 1.5 about midPoint,
                            // applied to the saved base matrix.
                            float scale = (float) (endDis / startDis);// 得到缩放倍数
                            matrix.set(currentMatrix);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    } else if (mode == MODE_LONG) {
                        /**
                         * 获取触动View的当前位置作为参数
                         */
                        int dx = (int) (event.getRawX() - firistPont.x);
                        int dy = (int) (event.getRawY() - firistPont.y);
                        // The view's bounds shift by the raw movement since the last event. For
                        // example, a finger moving 12 px right adds 12 to both left and right.
                        // firistPont is then reset, so each move adds only its own delta.
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;
                        v.layout(left, top, right, bottom);
                        firistPont.set(event.getRawX(), event.getRawY());
                    }
                    break;
            }

            // This applies the listener's own matrix after every event, including down and up,
            // where it is unchanged.
            setImageMatrix(matrix);
            // Returning true consumes the whole gesture, so later MOVE and UP events keep arriving
            // here.
            return true;
        }

        /**
         * 计算两个手指间的距离
         */
        private double distance(MotionEvent event) {
            // Uses pointer indices 0 and 1, so the event must carry at least two pointers;
            // distance and mid are only called from the two-finger branches or in zoom mode.
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            /** 使用勾股定理返回两点之间的距离 */
            return Math.sqrt(dx * dx + dy * dy);
        }

        /**
         * 计算两个手指间的中间点
         */
        private PointF mid(MotionEvent event) {
            // The plain average of the first two pointers' positions, used as the zoom pivot.
            float midX = (event.getX(1) + event.getX(0)) / 2;
            float midY = (event.getY(1) + event.getY(0)) / 2;
            return new PointF(midX, midY);
        }
    }

    /**
     * 获取当前缩放比例
     */
    public float getScale() {
        // These match the real scale and offset only while there is no rotation or skew.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The horizontal translation of the view's matrix in pixels, meaningful under the same
     * no-rotation condition as getScale.
     */
    public float getTranX() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTranY() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 恢复原图（无缩放且坐标复位）
     */
    public void setPicClear() {
        // A scale of 1 about (0, 0) is the identity matrix, which drops both zoom and translation.
        matrix.setScale(1.0f, 1.0f, 0, 0);
        setImageMatrix(matrix);
    }

    /**
     * 逐级放大点击的位置，循环大小
     */
    public void setPicbig(int x, int y) {
        // ImageView.ScaleType.MATRIX默认模式，图片从左上角开是放大裁剪，比例：1
        if (getScaleType() != ImageView.ScaleType.MATRIX) {
            setScaleType(ImageView.ScaleType.MATRIX);
        }
        int zoomX = x;// 设置基准点X
        int zoomY = y;// 设置基准点Y

        float oldScl = getScale();

        Log.d("bzk", "setPicbig: "+oldScl);
        float Scl;
        // The matrix starts as identity, and only this method and setPicClear change it, so the
        // scale toggles between 1 and 2: a first tap gives 2, and a second tap gives 1.
        if (oldScl == 2f) {// 循环放大
            Scl = 1f;
        } else {
            Scl = oldScl + 1f;
        }
        // setScale replaces the whole matrix instead of adding to it, so earlier translation is
        // dropped and the new tap point is the fixed pivot. For example, scale 2 about (100, 50)
        // leaves that point where it is and doubles distances from it.
        matrix.setScale(Scl, Scl, zoomX, zoomY);

        setImageMatrix(matrix);
    }

}
