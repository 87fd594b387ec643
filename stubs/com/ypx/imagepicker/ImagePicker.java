// Stand-in for YImagePicker's ImagePicker: starts a pick on PickerActivity and hands the result to the listener.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class ImagePicker {

    /** What one pick asked for; the builders fill it and PickerActivity follows it. */
    public static class Request {
        public final IPickerPresenter presenter;
        public int maxCount = 9;
        public boolean showCamera;
        public int columnCount = 4;
        public Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
        public boolean gap = true;
        public ImageItem firstItem;
        public boolean videoSinglePick;
        public boolean singleAutoComplete;
        public long minVideoDuration;
        public long maxVideoDuration = Long.MAX_VALUE;
        public boolean crop;
        OnImagePickCompleteListener listener;

        public Request(IPickerPresenter presenter) {
            this.presenter = presenter;
        }
    }

    private static Request pending;
    private static WeakReference<Activity> screen;

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static CropPickerBuilder withCrop(IPickerPresenter presenter) {
        return new CropPickerBuilder(presenter);
    }

    /** Opens the picker screen for the request; the result goes to the listener. */
    public static void start(Activity activity, Request request, OnImagePickCompleteListener listener) {
        request.listener = listener;
        pending = request;
        activity.startActivity(new Intent(activity, PickerActivity.class));
    }

    /** Closes the picker screen if it is open and hands the items to the waiting listener. */
    public static void closePickerWithCallback(ArrayList<ImageItem> items) {
        Activity open = screen == null ? null : screen.get();
        screen = null;
        if (open != null && !open.isFinishing()) {
            open.finish();
        }
        Request request = pending;
        pending = null;
        if (request != null && request.listener != null) {
            request.listener.onImagePickComplete(items);
        }
    }

    /** Tells the waiting listener that the user left the picker without a result. */
    static void cancel() {
        Request request = pending;
        pending = null;
        if (request != null && request.listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) request.listener).onPickFailed(PickerError.CANCEL);
        }
    }

    /** Called by the picker screen when it opens; returns the request it serves, or null. */
    static Request attach(Activity activity) {
        screen = new WeakReference<>(activity);
        return pending;
    }
}
