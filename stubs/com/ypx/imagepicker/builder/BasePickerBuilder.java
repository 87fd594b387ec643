// Stand-in for YImagePicker's picker builders: the options both pick modes share.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Set;

public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final ImagePicker.Request request;

    BasePickerBuilder(IPickerPresenter presenter) {
        request = new ImagePicker.Request(presenter);
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }

    public B setMaxCount(int maxCount) {
        request.maxCount = maxCount;
        return self();
    }

    public B showCamera(boolean showCamera) {
        request.showCamera = showCamera;
        return self();
    }

    public B setColumnCount(int columnCount) {
        request.columnCount = columnCount;
        return self();
    }

    public B mimeTypes(Set<MimeType> mimeTypes) {
        request.mimeTypes = mimeTypes;
        return self();
    }

    /** A tapped video is returned alone, at once. */
    public B setVideoSinglePick(boolean videoSinglePick) {
        request.videoSinglePick = videoSinglePick;
        return self();
    }

    /** With a maximum of 1, a tap returns the item at once. */
    public B setSinglePickWithAutoComplete(boolean autoComplete) {
        request.singleAutoComplete = autoComplete;
        return self();
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.start(activity, request, listener);
    }
}
