/*
 * Callbacks that report an android.hardware.Camera's opening, errors, closing, orientation
 * changes, preview frames and captured pictures to a listener.
 */
package com.ypx.imagepicker.temp;

import android.hardware.Camera;

public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);
    void onCameraError(Exception e);
    void onCameraClosed();
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
    void onPreview(byte[] nv21, Camera camera);
    /**
     * The capture type sits between width and height, so implementers must match arguments by
     * position.
     */
    void onTakePicture(int cameraDisplayOrientation, int width, CameraHelper.TakePictureType takePictureType, int height, byte[] data);

}
