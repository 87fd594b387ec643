/*
 * Adds nothing to BaseVideoController beyond a constructor that passes the context up.
 */
package com.jalrivo.mirrorreality.util.cache;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 抖音式竖屏视频的控制器：自身没有控件，页面里的 TikTokView 作为私有组件加入，
 * 由它显示封面和播放状态、处理点击暂停
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
