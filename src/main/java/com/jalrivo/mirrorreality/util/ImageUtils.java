/*
 * Groups stateless image helpers: rounded loading through Universal Image Loader, bitmap mirroring
 * and rotation, EXIF orientation, JPEG saving, upload-sized shrinking, share thumbnails under a
 * byte limit, and full-screen preview. saveSmallBitmap chains several of them: it reads only the
 * bounds, picks a power-of-two sample size, decodes, turns the image upright with getBitmapDegree
 * and rotateBitmapByDegree, and compresses to the target. Every method is static and works only on
 * its arguments.
 */
package com.jalrivo.mirrorreality.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalrivo.mirrorreality.AppConfig;
import com.jalrivo.mirrorreality.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片处理工具
 */
public class ImageUtils {

    /** 微信分享缩略图的大小上限（128KB） */
    private static final int WX_THUMB_MAX_BYTES = 128 * 1024;
    /** 压缩后图片的最长边 */
    private static final int SMALL_MAX_SIDE = 1280;

    private ImageUtils() {
    }

    /**
     * 圆角图片：cornerRadius 为圆角半径，margin 为图片四周留白（px）；default 用于加载中和失败
     */
    public static void setRoundedImage(String url, int cornerRadius, int margin, int defaultImage, ImageView imageView) {
        // RGB_565 uses two bytes per pixel, half of ARGB_8888; memory and disk caching spare
        // repeat downloads of the same url.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadius, margin))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 水平镜像（前置摄像头拍的照片），输出 width x height
     */
    public static Bitmap convert(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // A scale of -1 on x flips the image left to right; width and height must fit inside the
        // bitmap, or createBitmap throws.
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 顺时针旋转 degree 度；失败（内存不足）时返回原图
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // createBitmap sizes the output to the rotated bounds, so a 4000x3000 image turned 90
        // degrees comes out 3000x4000.
        matrix.postRotate(degree);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // The caller gets the same object back on failure, so comparing references tells
            // whether the rotation happened.
            return bitmap;
        }
    }

    /**
     * 照片的 EXIF 方向对应的旋转角度（0、90、180 或 270），读不到时为 0
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as NORMAL, and mirrored or transposed orientations also give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 保存为 JPEG 到默认图片目录，文件名为当前毫秒数；失败时返回 null
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        File folder = new File(AppConfig.getDefaultPath(AppConfig.DEFAULT_SAVE_IMAGE_PATH));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        // If the folder could not be made, opening the stream throws a FileNotFoundException,
        // which is caught here and turned into null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a smaller JPEG of the image at filePath to targetPath: the longer side at most 1280
     * px (decoded with a power-of-two sample size), turned upright by its EXIF degree, quality 80.
     *
     * @throws FileNotFoundException when the image cannot be read or the target cannot be written
     */
    public static void saveSmallBitmap(String filePath, String targetPath) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode reads only the size, with no pixels, so the sample size can be chosen before
        // memory is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new FileNotFoundException("not an image: " + filePath);
        }
        int sampleSize = 1;
        // Example: 4000x3000 gives 4000 and then 2000, both over 1280, and 1000 at size 4; the
        // decoder returns about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > SMALL_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            throw new FileNotFoundException("cannot decode: " + filePath);
        }
        // The orientation is read from the source file because the decoded bitmap carries no EXIF
        // tags.
        int degree = getBitmapDegree(filePath);
        if (degree != 0) {
            bitmap = rotateBitmapByDegree(bitmap, degree);
        }
        // Failing to open the target throws FileNotFoundException to the caller, as the method
        // declares.
        FileOutputStream out = new FileOutputStream(targetPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 微信分享的缩略图数据：JPEG，质量逐步降低直到不超过 128KB。原图不回收
     */
    public static byte[] bitmapToWxByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 and stops at 10 even if the data is still over the limit.
        // Example: 300KB at 100, 150KB at 90 and 110KB at 80 returns the data at quality 80.
        while (out.size() > WX_THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 大图预览，从第 index 张开始；showDownButton 决定是否显示保存按钮
     */
    public static void preview(Activity activity, int index, List<String> images, boolean showDownButton) {
        // ImagePreview is a singleton, so every option is set again on each call; the indicator
        // shows only for more than one image.
        ImagePreview.getInstance().setContext(activity).setIndex(index).setImageList(images)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setFolderName("怎么穿好看")
                .setShowErrorToast(false)
                .setEnableClickClose(true).setEnableDragClose(true)
                .setShowCloseButton(false)
                .setShowDownButton(showDownButton).setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(images.size() > 1).setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }
}
