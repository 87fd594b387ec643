package com.jalrivo.mirrorreality.style;

/**
 * 发笔记（小红书式）的图片选择器 presenter：加载与提示同 CustomImgPickerPresenter
 */
public class RedBookPresenter extends CustomImgPickerPresenter {
}
