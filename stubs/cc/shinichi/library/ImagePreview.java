// Stand-in for BigImageViewPager's ImagePreview: options of a full-screen image preview, opened by start().
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    /** How images are loaded; every image here is loaded as given. */
    public enum LoadStrategy {
        Default
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    List<String> imageList = new ArrayList<>();
    int index;
    boolean enableClickClose = true;
    boolean showIndicator = true;
    boolean showCloseButton;
    int closeIconResId;
    int errorPlaceHolder;
    OnBigImagePageChangeListener pageChangeListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    /** Position of the image shown first, from 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    /** Folder for downloaded images; there is no download here, see setShowDownButton. */
    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    /** Pages change at once here; there is no zoom-in transition to time. */
    public ImagePreview setZoomTransitionDuration(int millis) {
        return this;
    }

    /** A failed image shows the error placeholder, never a toast. */
    public ImagePreview setShowErrorToast(boolean show) {
        return this;
    }

    /** A tap on an image closes the preview. */
    public ImagePreview setEnableClickClose(boolean enable) {
        enableClickClose = enable;
        return this;
    }

    /** The preview closes by tap or back; there is no drag gesture. */
    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setCloseIconResId(int resId) {
        closeIconResId = resId;
        return this;
    }

    /** The preview offers no download, so the button is never shown. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setDownIconResId(int resId) {
        return this;
    }

    /** Shows "n/total" over the images. */
    public ImagePreview setShowIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int resId) {
        errorPlaceHolder = resId;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    /** Opens ImagePreviewActivity with the options set so far. */
    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
    }
}
