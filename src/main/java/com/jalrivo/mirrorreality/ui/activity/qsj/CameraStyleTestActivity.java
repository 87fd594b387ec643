/*
 * Front-camera capture screen for a style test. initData waits for the TextureView's first layout
 * so its measured size is known. It then checks the camera permission and either opens the camera
 * through CameraHelper or requests the permission. A capture posts the bytes as a sticky
 * ByteEvent, opens PictureActivity in mode 2 with the user measure record taken from the intent,
 * and finishes. Once created, the helper is started in onResume, stopped in onPause and released
 * in onDestroy.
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.ui.activity.bzk.StylePhotoDesActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.ypx.imagepicker.temp.CameraHelper;
import com.ypx.imagepicker.temp.CameraListener;

import org.greenrobot.eventbus.EventBus;

public class CameraStyleTestActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @InjectView(R.id.textureView)
    TextureView previewView;
    @InjectView(R.id.iv_btn_help)
    ImageView iv_btn_help;
    @InjectView(R.id.iv_top_back)
    ImageView iv_top_back;
    @InjectView(R.id.iv_takepack)
    ImageView iv_takepack;

    /**
     * 所需的所有权限信息
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * 请求权限
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    /**
     * 相机辅助类，use to open/close camera
     */
    private CameraHelper cameraHelper;

    /**
     * Read from the intent extra and passed on unchanged to the help screen and to
     * PictureActivity. It is null if the screen was started without the extra.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    /**
     * The record travels as a Serializable extra under "user_measure_entity", the key that
     * beforeContentViewSet reads back.
     */
    public static void start(Context context, UserMeasureEntity.DataBean userMeasureEntity) {
        Intent starter = new Intent(context, CameraStyleTestActivity.class);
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
        return R.layout.activity_camera_style_test;
    }

    @Override
    protected void initData() {
        // The TextureView reports a measured size of zero until layout has run, so camera setup is
        // deferred to onGlobalLayout.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Clicks reach this method through the listeners installed by the generated injector.
     */
    @OnClick({R.id.iv_btn_help, R.id.iv_top_back, R.id.iv_takepack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_help:
                StylePhotoDesActivity.start(mContext, userMeasureEntity, 2);
                break;
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_takepack:
                // Before initCamera has run, for example while the permission is pending or after
                // it was denied, the shutter button does nothing.
                if (cameraHelper != null) {
                    cameraHelper.takePicture();
                }
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this setup run once; otherwise every later layout pass
        // would open another camera.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (checkPermissions(NEEDED_PERMISSIONS)) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
        }
    }


    /**
     * A null or empty list counts as granted. The &= loop checks every permission without stopping
     * early, and one denial makes the result false.
     */
    private boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }


        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    private void initCamera() {
        // Only onTakePicture acts; the other callbacks are left empty.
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
                // The event is sticky, so the captured bytes stay available to a subscriber that
                // registers after PictureActivity starts.
                EventBus.getDefault().postSticky(new ByteEvent(data));
                PictureActivity.start(mContext, 2,userMeasureEntity);
                // Finishing after the launch means pressing back in PictureActivity does not
                // return to this camera screen.
                finish();
            }
        };

        // The preview size comes from the measured TextureView, which is why this runs after
        // layout. Rotation follows the current display, and the front camera is used without
        // mirroring.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .setContext(this)
                .build();

        // init must come before start, because the helper is built but not yet set up.
        cameraHelper.init();
        cameraHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            cameraHelper.start();
        }
    }

    @Override
    protected void onPause() {
        // The camera is stopped before the superclass pause so the preview halts while this screen
        // is still active.
        if (cameraHelper != null) {
            cameraHelper.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as not granted. initCamera already starts the helper, so
        // the start below runs a second time.
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                initCamera();
                if (cameraHelper != null) {
                    cameraHelper.start();
                }
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
