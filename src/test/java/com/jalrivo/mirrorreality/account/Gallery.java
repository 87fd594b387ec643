/*
 * Serves the MediaStore authority from a list of JPEG files so the app's image picker lists photos
 * made during a test. photo() writes a small red JPEG to the cache directory and puts it at the
 * head of PHOTOS; the call made while PHOTOS is empty also registers this provider and grants the
 * media-read permissions. query() turns PHOTOS into cursor rows in that newest-first order, and
 * position() maps a file to its cell in the picker's grid. clear() empties the list, so the next
 * photo() sets the provider up again.
 */
package com.jalrivo.mirrorreality.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's photo gallery as the image picker reads it: a MediaStore holding the photos a test adds. */
public class Gallery extends ContentProvider {
    /**
     * Newest photo first. The list is static and shared across tests, so if it is not cleared, a
     * later test skips provider setup and sees earlier files.
     */
    private static final List<File> PHOTOS = new ArrayList<>();

    /** A new JPEG photo in the gallery (readable by the app). */
    static File photo(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering and granting run only when the list is empty, that is once per cleared
        // gallery.
        if (PHOTOS.isEmpty()) {
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        File file = new File(app.getCacheDir(), name);
        // The 40 by 30 size matches the WIDTH and HEIGHT that query reports.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Inserted at index 0 so the list stays newest first.
        PHOTOS.add(0, file);
        return file;
    }

    static void clear() {
        PHOTOS.clear();
    }

    /** Where the photo stands in the picker's grid, which lists the gallery newest first after its camera cell. */
    static int position(File photo, int gridSize) {
        // The photos fill the end of the grid. With a grid of 4 and three photos, the newest at
        // index 0 lands at 4 - 3 + 0 = 1, right after the camera cell.
        return gridSize - PHOTOS.size() + PHOTOS.indexOf(photo);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Builds one row per photo with only the requested columns: _ID is the list index plus
        // one, and unknown columns get null. Selection, arguments and sort order are ignored, so
        // rows always come back newest first.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < PHOTOS.size(); i++) {
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.MediaColumns._ID: row.add(i + 1); break;
                    case MediaStore.MediaColumns.DATA: row.add(PHOTOS.get(i).getAbsolutePath()); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row.add("image/jpeg"); break;
                    case MediaStore.MediaColumns.WIDTH: row.add(40); break;
                    case MediaStore.MediaColumns.HEIGHT: row.add(30); break;
                    default: row.add(null);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
