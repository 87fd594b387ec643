// Stand-in for YImagePicker's CropPickerBuilder: grid pick with a preselected first item and video limits.
package com.ypx.imagepicker.builder;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class CropPickerBuilder extends BasePickerBuilder<CropPickerBuilder> {

    public CropPickerBuilder(IPickerPresenter presenter) {
        super(presenter);
    }

    /** Whether the grid cells are drawn with gaps between them. */
    public CropPickerBuilder assignGapState(boolean gap) {
        request.gap = gap;
        return this;
    }

    /** The item the screen opens with already ticked (matched by path); null for none. */
    public CropPickerBuilder setFirstImageItem(ImageItem item) {
        request.firstItem = item;
        return this;
    }

    /** Longest video, in milliseconds, that the grid lists. */
    public CropPickerBuilder setMaxVideoDuration(long millis) {
        request.maxVideoDuration = millis;
        return this;
    }

    /** Shortest video, in milliseconds, that the grid lists. */
    public CropPickerBuilder setMinVideoDuration(long millis) {
        request.minVideoDuration = millis;
        return this;
    }
}
