package com.jalrivo.mirrorreality.style;

/**
 * 时装、美妆模板和帖子配图使用的图片选择器 presenter，加载与提示同 CustomImgPickerPresenter
 */
public class FashionModulePresenter extends CustomImgPickerPresenter {
}
