// Stand-in for ZoomPreviewPicture's IThumbViewInfo: one image handed to GPreviewBuilder.setData.
package com.previewlibrary.entity;

public interface IThumbViewInfo {
    /** URL or file path of the image. */
    String getUrl();
}
