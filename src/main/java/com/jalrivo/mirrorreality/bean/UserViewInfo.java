package com.jalrivo.mirrorreality.bean;

import android.graphics.Rect;

import com.previewlibrary.entity.IThumbViewInfo;

/**
 * An avatar handed to the image preview: its url (or local path) and the on-screen bounds of the
 * view showing it.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect mBounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }
}
