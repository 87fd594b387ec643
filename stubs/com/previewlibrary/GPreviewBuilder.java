// Stand-in for ZoomPreviewPicture's GPreviewBuilder: opens a GPreviewActivity (or subclass) on a list of images.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.entity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /** The page indicator: dots, drawn by a BezierBannerView in the screen's layout. */
    public enum IndicatorType {
        Dot
    }

    private final Activity activity;
    private Class<?> target = GPreviewActivity.class;
    private final ArrayList<String> urls = new ArrayList<>();
    private int index;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The screen to open: GPreviewActivity or a subclass of it. */
    public GPreviewBuilder to(Class<?> activityClass) {
        target = activityClass;
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        urls.clear();
        for (IThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        this.index = index;
        return this;
    }

    /** A fling always moves one page here. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    /** The preview closes by tap or back; there is no drag gesture. */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, target);
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        activity.startActivity(intent);
    }
}
