/*
 * Camera setup waits for the first layout pass, because the preview size comes from the
 * TextureView's measured size. After that it either opens the camera or asks for permission, and a
 * granted request calls initCamera. The cameraHelper field is the shared state. It stays null
 * until initCamera runs, so the lifecycle hooks check for null, then start, stop and release it.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.ypx.imagepicker.temp.CameraHelper;
import com.ypx.imagepicker.temp.CameraListener;

/**
 * 美妆魔镜: the front camera shown full screen as a mirror for trying make-up, with the feedback
 * entry (MirrorFeedBackActivity) in the title bar.
 */
public class BeautyMirrorActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Only one permission is requested, and the result handler checks only index 0 of
     * grantResults.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Matched in onRequestPermissionsResult so that results from other requests are ignored.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    private TextureView previewView;
    private TextView tv_feedback;

    /**
     * Null until initCamera runs, which needs both a finished layout and the camera permission. If
     * permission is denied, it stays null for the life of the screen.
     */
    private CameraHelper cameraHelper;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeautyMirrorActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_mirror;
    }

    @Override
    protected void initData() {
        setTitle("美妆魔镜");
        previewView = (TextureView) findViewById(R.id.textureView);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_feedback.setOnClickListener(this);
        // Defers camera setup until the TextureView has been measured. Before layout,
        // getMeasuredWidth and getMeasuredHeight would give 0 for the preview size.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_feedback) {
            MirrorFeedBackActivity.start(mContext);
        }
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so later layout passes cannot set up the camera a second
        // time. As a result, setup is attempted only once per screen.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
        }
    }

    private void initCamera() {
        // The mirror needs only the live preview, so the error callback, which shows a toast, is
        // the only one that does anything.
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
                Toast.makeText(mContext, "相机打开失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
            }

            @Override
            public void onTakePicture(int width, int height, CameraHelper.TakePictureType type, int rotation, byte[] data) {
            }
        };

        // The front camera's preview is already shown mirrored by the system.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .setContext(this)
                .build();
        // init must come before start. onResume also calls start, but on first launch onResume
        // runs before layout while cameraHelper is still null, so this call is the first start.
        cameraHelper.init();
        cameraHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            // Restarts the preview that onPause stopped. On the first resume cameraHelper is still
            // null and this is skipped.
            cameraHelper.start();
        }
    }

    @Override
    protected void onPause() {
        if (cameraHelper != null) {
            // Stops the preview when the screen leaves the foreground, and onResume starts it
            // again.
            cameraHelper.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            // Releases the camera when the screen is destroyed; it was only stopped on pause.
            cameraHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            // An empty grantResults array counts as a denial. After a denial nothing retries,
            // because the layout listener has already been removed, so the user must reopen the
            // screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCamera();
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
