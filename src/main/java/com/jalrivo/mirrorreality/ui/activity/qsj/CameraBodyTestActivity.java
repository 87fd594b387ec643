/*
 * Opens the rear camera only after the preview is laid out and the camera permission is granted,
 * so cameraHelper stays null until then and each use checks for it. onGlobalLayout runs once and
 * either builds the camera or asks for the permission, and onRequestPermissionsResult finishes the
 * same path. The lifecycle methods stop, restart and release the camera. A shutter tap ends in
 * onTakePicture, which hands the frame on and closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.ui.activity.bzk.PhotoDescriptionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.ypx.imagepicker.temp.CameraHelper;
import com.ypx.imagepicker.temp.CameraListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Rear-camera screen of the body-shape test, the body counterpart of CameraStyleTestActivity. A
 * captured frame is passed as a sticky ByteEvent to PictureActivity in mode 1 (the camera body
 * test), together with the measure entity, and this screen then closes.
 */
public class CameraBodyTestActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextureView previewView;
    private ImageView iv_btn_help;
    private ImageView iv_top_back;
    private ImageView iv_takepack;

    /**
     * Only the camera permission is requested.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    private CameraHelper cameraHelper;

    /**
     * Passed unchanged to the help screen and the picture screen; it is null if the extra was
     * missing.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity) {
        Intent starter = new Intent(context, CameraBodyTestActivity.class);
        starter.putExtra("user_measure_entity", userMeasureEntity);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).transparentStatusBar().init();
        userMeasureEntity = (UserMeasureEntity.DataBean) intent.getSerializableExtra("user_measure_entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_body_test;
    }

    @Override
    protected void initData() {
        previewView = (TextureView) findViewById(R.id.textureView);
        iv_btn_help = (ImageView) findViewById(R.id.iv_btn_help);
        iv_top_back = (ImageView) findViewById(R.id.iv_top_back);
        iv_takepack = (ImageView) findViewById(R.id.iv_takepack);
        iv_btn_help.setOnClickListener(this);
        iv_top_back.setOnClickListener(this);
        iv_takepack.setOnClickListener(this);
        // The camera is set up after the first layout, when the preview has its size.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_help:
                // Any "from" other than 1 only shows the instructions and comes back here.
                PhotoDescriptionActivity.start(mContext, userMeasureEntity, 2);
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_takepack:
                // Null until the camera is built, so taps before the preview opens, or after the
                // permission was refused, do nothing.
                if (cameraHelper != null) {
                    cameraHelper.takePicture();
                }
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not build the camera again.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (checkPermissions(NEEDED_PERMISSIONS)) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
        }
    }

    private boolean checkPermissions(String[] neededPermissions) {
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // Every permission must be granted; an empty array would count as all granted.
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    private void initCamera() {
        // Only onTakePicture does anything; the other callbacks are left empty.
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(Exception e) {
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
            }

            @Override
            public void onTakePicture(int width, int height, CameraHelper.TakePictureType type, int rotation, byte[] data) {
                // Sticky, so PictureActivity can pick up the frame after it is created and
                // registers.
                EventBus.getDefault().postSticky(new ByteEvent(data));
                PictureActivity.start(mContext, 1, userMeasureEntity);
                // Closes the camera screen, so going back from the picture screen skips it;
                // onPause and onDestroy then stop and release the camera.
                finish();
            }
        };

        // Uses the TextureView's measured size, which is why the build waits for layout. Rotation
        // follows the display's current rotation.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .setContext(this)
                .build();

        cameraHelper.init();
        cameraHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the camera is not built yet, so this is skipped; after a pause it
        // restarts the preview.
        if (cameraHelper != null) {
            cameraHelper.start();
        }
    }

    @Override
    protected void onPause() {
        if (cameraHelper != null) {
            // Stopped before super.onPause, so the camera is not held while the screen is hidden.
            cameraHelper.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            // Releases the camera when the screen is destroyed; a null helper means it was never
            // built.
            cameraHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            // An empty result, as when the request is cancelled, counts as refused.
            boolean isAllGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                initCamera();
            } else {
                // On refusal only a message shows. The preview stays empty, and the permission is
                // not asked for again unless the screen is opened anew.
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
