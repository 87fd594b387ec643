package com.jalrivo.mirrorreality.util;

import android.graphics.Bitmap;

import com.jalrivo.mirrorreality.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap 工具
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Writes the bitmap as a JPEG (quality 100) to a new file in the app's cache folder, named by
     * the current time, so it can be handed on as a file (e.g. to compress and upload). Returns
     * null when it cannot be written.
     */
    public static File getFile(Bitmap bitmap) {
        File file = new File(AppContext.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
