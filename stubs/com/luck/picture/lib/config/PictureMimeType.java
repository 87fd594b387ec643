// Stand-in for PictureSelector's PictureMimeType: the kind of media a selection is limited to.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
