// Stand-in for Sketch: loads an image URI or URL into a SketchImageView (through Glide).
package me.panpf.sketch;

import android.content.Context;

import me.panpf.sketch.request.DisplayHelper;

public class Sketch {
    private final Context context;

    private Sketch(Context context) {
        this.context = context;
    }

    public static Sketch with(Context context) {
        return new Sketch(context);
    }

    /** Prepares showing uri in view; commit() on the returned helper starts the load. */
    public DisplayHelper display(String uri, SketchImageView view) {
        return new DisplayHelper(context, uri, view);
    }
}
