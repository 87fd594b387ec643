// Stand-in for Sketch's DisplayHelper: one pending image load into a SketchImageView.
package me.panpf.sketch.request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import me.panpf.sketch.SketchImageView;

public class DisplayHelper {
    private final Context context;
    private final String uri;
    private final SketchImageView view;
    private boolean decodeGifImage;

    public DisplayHelper(Context context, String uri, SketchImageView view) {
        this.context = context;
        this.uri = uri;
        this.view = view;
    }

    /** Plays an animated GIF instead of showing its first frame. */
    public DisplayHelper decodeGifImage() {
        decodeGifImage = true;
        return this;
    }

    public void commit() {
        RequestManager glide = Glide.with(context);
        if (decodeGifImage || view.getOptions().isDecodeGifImage()) {
            glide.load(uri).into(view);
        } else {
            glide.asBitmap().load(uri).into(view);
        }
    }
}
