package com.jalrivo.mirrorreality.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照等与文件路径有关的操作
 */
public class PathHelper {

    /** 拍照的请求码，结果在 onActivityResult 中按它取回 */
    public static final int REQUEST_TAKE_PHOTO = 2720;

    private PathHelper() {
    }

    /**
     * Opens the camera to take one photo into file; the result comes back to the activity's
     * onActivityResult with REQUEST_TAKE_PHOTO. From Android 7 the file is handed over through the
     * app's FileProvider (authority: package name + ".fileProvider").
     */
    public static void takePicture(Activity activity, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
}
