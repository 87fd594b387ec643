// Stand-in for ZoomPreviewPicture's IZoomMediaLoader: what the app supplies to load preview images.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    /** Loads the image at path (URL or file path) into imageView. */
    void displayImage(Context context, String path, ImageView imageView);
}
