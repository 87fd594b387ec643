/*
 * Opens a camera with the Builder's settings, previews it on a TextureView and takes JPEG
 * pictures, reporting each event to a CameraListener. After build, init hooks the view's surface
 * events. start opens the camera, sets its display orientation, preview size and formats, then
 * starts the preview at once if the surface exists, or later from onSurfaceTextureAvailable. stop
 * closes the camera, which also happens when the surface is destroyed, and release also detaches
 * the view and drops the listener. start, takePicture, stop, release and onSurfaceTextureAvailable
 * are synchronized on the helper.
 */
package com.ypx.imagepicker.temp;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

/**
 * Drives the old android.hardware.Camera API on a TextureView: opens the chosen camera, shows its
 * preview and takes JPEG pictures, reporting each step to a CameraListener.
 */
public class CameraHelper implements TextureView.SurfaceTextureListener {

    /** Format of the bytes handed to CameraListener.onTakePicture. */
    public enum TakePictureType {
        JPEG
    }

    private final Point previewViewSize;
    private final int rotation;
    private final int specificCameraId;
    private final boolean isMirror;
    private final TextureView previewView;
    private CameraListener listener;

    private Camera camera;
    private int displayOrientation;
    /**
     * True from a successful startPreview until the next stop or picture; it keeps startPreview
     * from starting the preview twice.
     */
    private boolean previewing;

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewView = builder.previewView;
        listener = builder.listener;
    }

    /** Follows the preview view's surface; a mirrored helper flips the preview horizontally. */
    public void init() {
        previewView.setSurfaceTextureListener(this);
        previewView.setScaleX(isMirror ? -1f : 1f);
    }

    /** Opens the camera if it is closed and shows the preview once the view's surface exists. */
    public synchronized void start() {
        if (camera == null) {
            // An id outside 0 to getNumberOfCameras() - 1, such as -1, opens camera 0.
            int cameraId = specificCameraId >= 0 && specificCameraId < Camera.getNumberOfCameras() ? specificCameraId : 0;
            try {
                camera = Camera.open(cameraId);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int degrees = rotation * 90;
                // Example: a back camera mounted at 90 degrees on a device at rotation 0 gives (90
                // - 0 + 360) % 360 = 90; a front camera mounted at 270 gives (360 - 270) % 360 =
                // 90.
                displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + degrees) % 360) % 360
                        : (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(displayOrientation);
                Camera.Parameters parameters = camera.getParameters();
                // Must follow the orientation step above, because bestPreviewSize reads
                // displayOrientation to decide whether to compare against the view turned
                // sideways.
                Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
                parameters.setPreviewFormat(ImageFormat.NV21);
                parameters.setPictureFormat(ImageFormat.JPEG);
                camera.setParameters(parameters);
                // Each preview frame goes to the listener as NV21 bytes, the format set just
                // below.
                camera.setPreviewCallback((data, c) -> {
                    if (listener != null) {
                        listener.onPreview(data, c);
                    }
                });
            } catch (RuntimeException e) {
                // A camera that opened but failed later is released, so the next start tries again
                // from scratch; onCameraOpened and the preview are skipped.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                if (listener != null) {
                    listener.onCameraError(e);
                }
                return;
            }
            if (listener != null) {
                listener.onCameraOpened(camera, cameraId, displayOrientation, isMirror);
            }
        }
        startPreview();
    }

    private void startPreview() {
        // Without an available surface nothing happens here; onSurfaceTextureAvailable calls this
        // again once the surface appears.
        if (camera == null || previewing || !previewView.isAvailable()) {
            return;
        }
        try {
            camera.setPreviewTexture(previewView.getSurfaceTexture());
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onCameraError(e);
            }
        }
    }

    /** The supported size whose shape is nearest the preview view's, the larger one on a tie. */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        // Without a list or a positive view size there is nothing to match, and start then leaves
        // the camera's default preview size.
        if (sizes == null || previewViewSize == null || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return null;
        }
        // Camera sizes are landscape; a rotated preview shows them turned by 90 degrees.
        float target = displayOrientation % 180 == 0
                ? (float) previewViewSize.x / previewViewSize.y : (float) previewViewSize.y / previewViewSize.x;
        // Example: a 1080 x 1920 view at orientation 90 gives a target of 1920 / 1080 ≈ 1.78; 1280
        // x 720 and 1920 x 1080 both differ by about 0, within 0.01 of each other, so the larger
        // 1920 x 1080 wins.
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            if (diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** Takes a JPEG picture; the listener gets it, and the preview goes on afterwards. */
    public synchronized void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, (data, c) -> {
                Camera.Size size = c.getParameters().getPictureSize();
                // The camera stops its preview after taking a picture, so the preview is marked
                // stopped and restarted before the listener runs.
                previewing = false;
                startPreview();
                if (listener != null) {
                    // The listener gets orientation, width, type, height and data in that order; a
                    // missing size is reported as 0 x 0.
                    listener.onTakePicture(displayOrientation, size == null ? 0 : size.width,
                            TakePictureType.JPEG, size == null ? 0 : size.height, data);
                }
            });
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onCameraError(e);
            }
        }
    }

    /** Stops the preview and closes the camera; start() opens it again. */
    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        // Clearing the callback first means no further frame reaches the listener while the camera
        // is closing.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
        if (listener != null) {
            listener.onCameraClosed();
        }
    }

    /** Closes the camera and lets go of the view and the listener. */
    public synchronized void release() {
        stop();
        // Without this, the view would keep calling back into the released helper.
        previewView.setSurfaceTextureListener(null);
        listener = null;
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        // Returning true lets the TextureView release the surface, which the camera has already
        // stopped using.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public static class Builder {
        private Point previewViewSize;
        private int rotation;
        private int specificCameraId;
        private boolean isMirror;
        private TextureView previewView;
        private CameraListener listener;

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        /** The display rotation, a Surface.ROTATION_* value. */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /** The camera id to open; an id the device lacks opens camera 0. */
        public Builder specificCameraId(int specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder cameraListener(CameraListener listener) {
            this.listener = listener;
            return this;
        }

        /** The camera needs no context; the preview view carries its own. */
        public Builder setContext(Context context) {
            return this;
        }

        public CameraHelper build() {
            // The view is the only setting build insists on; a missing previewViewSize only skips
            // preview size matching.
            if (previewView == null) {
                throw new IllegalStateException("previewOn(TextureView) is required");
            }
            return new CameraHelper(this);
        }
    }
}
