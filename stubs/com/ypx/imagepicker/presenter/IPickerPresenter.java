// Stand-in for YImagePicker's IPickerPresenter: what the app supplies to the picker screen.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public interface IPickerPresenter {
    /** Shows the item in the view (an ImageView); size is the cell size in px. */
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    /** Shows a short message to the user, e.g. when the maximum count is reached. */
    void tip(Context context, String msg);
}
