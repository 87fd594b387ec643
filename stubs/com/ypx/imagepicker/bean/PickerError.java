// Stand-in for YImagePicker's PickerError: why a pick ended without a result.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL
}
