// Stand-in for BlurKit's BlurLayout: a FrameLayout whose background is a blurred picture of the views behind it.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {
    /** The picture is taken at 1/SCALE of the size, which also softens it. */
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    private boolean running;
    private boolean locked;
    private boolean hasPicture;

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the blurred picture before this layout is next drawn, unless a locked picture is already there. */
    public void startBlur() {
        running = true;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (running && !(locked && hasPicture)) {
                    BitmapDrawable picture = blurBehind();
                    if (picture != null) {
                        setBackground(picture);
                        hasPicture = true;
                    }
                }
                return true;
            }
        });
    }

    /** Drops a picture not yet taken; the current one stays. */
    public void pauseBlur() {
        running = false;
    }

    /** Keeps the first picture for good: later startBlur calls do not retake it. */
    public void lockView() {
        locked = true;
    }

    private BitmapDrawable blurBehind() {
        if (!(getParent() instanceof ViewGroup) || getWidth() < SCALE || getHeight() < SCALE) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        Bitmap bitmap = Bitmap.createBitmap(getWidth() / SCALE, getHeight() / SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-getLeft(), -getTop());
        // Only the siblings drawn before this layout lie behind it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling == this) {
                break;
            }
            if (sibling.getVisibility() == VISIBLE) {
                canvas.save();
                canvas.translate(sibling.getLeft(), sibling.getTop());
                sibling.draw(canvas);
                canvas.restore();
            }
        }
        boxBlur(bitmap);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /** Averages each pixel with its neighbours within RADIUS, rows then columns. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[pixels.length];
        blurPass(pixels, tmp, w, h, 1, w);
        blurPass(tmp, pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs lines of {@code length} pixels {@code step} apart; consecutive lines start {@code lineStep} apart. */
    private static void blurPass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
