// Stand-in for YImagePicker's MultiPickerBuilder: grid pick, or pick one image and crop it.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class MultiPickerBuilder extends BasePickerBuilder<MultiPickerBuilder> {

    public MultiPickerBuilder(IPickerPresenter presenter) {
        super(presenter);
    }

    /** The picker always returns the original files, so there is no original/compressed choice. */
    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    /** The crop here is the centred square, with no crop frame on screen to keep a margin for. */
    public MultiPickerBuilder cropRectMinMargin(int margin) {
        return this;
    }

    /** Picks one image and returns it with getCropUrl() set to a square crop of it. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        request.crop = true;
        request.maxCount = 1;
        request.singleAutoComplete = true;
        ImagePicker.start(activity, request, listener);
    }
}
