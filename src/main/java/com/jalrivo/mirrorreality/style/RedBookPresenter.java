package com.jalrivo.mirrorreality.style;

import android.app.Activity;
import android.content.Intent;

import com.jalrivo.mirrorreality.ui.activity.ImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 发笔记（小红书式）的图片选择器 presenter：加载与提示同 CustomImgPickerPresenter，
 * 选完后不直接返回，而是带着所选图片打开笔记编辑页 ImagePickerActivity
 */
public class RedBookPresenter extends CustomImgPickerPresenter {

    /**
     * Called by the picker when the user taps complete. The picker stays open under the note
     * editor, which receives the selection as extra "pickerResult" and later closes the picker
     * with ImagePicker.closePickerWithCallback. Returns true: the completion is taken over here.
     */
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("pickerResult", selectedList);
        activity.startActivity(intent);
        return true;
    }
}
