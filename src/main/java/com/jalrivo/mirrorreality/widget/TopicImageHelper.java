/*
 * Inflates one image item view per helper, loads a URL into its zoomable image and adds that
 * single view to the given container.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.GlideUtil;

public class TopicImageHelper {
    private DragZoomImageView dragZoomImageView;
    private Context context;
    private View view;
    private LinearLayout container;

    public TopicImageHelper(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        view = View.inflate(context, R.layout.item_producation2, null);
        dragZoomImageView = view.findViewById(R.id.iv_production);
    }

    public void addView(String url) {
        GlideUtil.loadImage(context, url, dragZoomImageView);
        // Each call adds the same view instance, so it must be detached first, for example through
        // removeViews, or Android throws IllegalStateException.
        container.addView(view);
    }

    /**
     * Returns this so a caller can write removeViews().addView(url).
     */
    public TopicImageHelper removeViews() {
        container.removeAllViews();
        return this;
    }
}
