/*
 * Shared base for the report and measurement tests. It installs a camera shadow that hands back a
 * real JPEG, and sets up cameras, a one-photo gallery provider and photo files. Its view helpers
 * tap, type, find views across every window, and read what a WebView loaded or exposes. Helpers
 * that act on the UI end with an always-true waitFor, so queued main-thread work runs before the
 * caller asserts. Sticky EventBus events are cleared after every test, so one test's preview setup
 * cannot reach the next.
 */
package com.jalrivo.mirrorreality.reports;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.ypx.imagepicker.PickerActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the test, report and measurement screens. */
@Config(shadows = {AppTestCase.ShadowNumericAddresses.class, ReportsCase.ShadowShutter.class})
abstract class ReportsCase extends AppTestCase {

    /** The camera hands the JPEG of a real photo to the picture callback (Robolectric's gives no bytes). */
    @Implements(Camera.class)
    public static class ShadowShutter extends ShadowCamera {
        /**
         * Robolectric fills this with the Camera being shadowed, so the callback receives the same
         * camera the app opened.
         */
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are never invoked; only the jpeg callback receives
            // bytes.
            jpeg.onPictureTaken(jpeg(), camera);
        }
    }

    @After
    public void dropStickyPhotos() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A small photo as JPEG bytes. */
    static byte[] jpeg() {
        // A 40 x 60 image in one flat color, compressed at quality 90, so callers get bytes any
        // JPEG decoder can read.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo file on the device. */
    static File photoFile() throws Exception {
        // The same cache path is rewritten on every call, so all callers in a test share one file
        // with identical bytes.
        File file = new File(context().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        return file;
    }

    /** The device has both cameras and the app may use them. */
    static void cameras() {
        shadowOf(context()).grantPermissions(Manifest.permission.CAMERA);
        // Each camera is registered under its facing constant as its id, which lets tests compare
        // an opened id with a facing value.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The device's gallery (MediaStore) holds one photo, and the app may read it. */
    static void gallery(File photo) {
        shadowOf(context()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.photo = photo;
        // Registering under MediaStore.AUTHORITY routes the app's gallery queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    // A media provider whose every query returns one row about the static photo; insert returns
    // null and delete and update change nothing.
    public static class Gallery extends ContentProvider {
        /**
         * Set by gallery() before registration; query reads it on every call.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor keeps exactly the caller's columns. _ID is 1, DATA the photo path and
            // MIME_TYPE JPEG, while any other column reads 40, for example width, height or size.
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = 1L; break;
                    case MediaStore.MediaColumns.DATA: row[i] = photo.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/jpeg"; break;
                    default: row[i] = 40;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /** Taps the first photo of the picker's grid. */
    static void pickFirst(PickerActivity picker) {
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        // Cells appear only after the looper runs, so the test waits for a first child before
        // clicking it.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        waitFor(() -> true);
    }

    /** Taps the row of a list at an adapter position. */
    static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A holder exists only once layout has bound that position, so the test waits for it; a
        // position never laid out keeps it null and the wait does not end.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    /** The screen the activity started (a permission request is no screen), or null. */
    static String started(Activity activity) {
        // Each getNextStartedActivity call removes one intent. The loop skips intents with no
        // component, such as a permission request, and stops at the first screen.
        for (android.content.Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) return intent.getComponent().getClassName();
        }
        return null;
    }

    /** The texts of every window on screen (screens, dialogs, popups). */
    static java.util.List<String> shownTexts() {
        java.util.List<String> all = new java.util.ArrayList<>();
        // getWindowViews gives the root of each window, so dialogs and popups outside the
        // activity's tree are included.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) all.addAll(texts(window));
        return all;
    }

    /** A view of the topmost window (popup, dialog or screen) that has it. */
    static View onScreen(int id) {
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Walks windows from last to first, so a view in a popup or dialog wins over one with the
        // same id beneath it; hidden matches are skipped.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(id);
            if (found != null && found.isShown()) return found;
        }
        // The failure names the id's resource entry rather than its number.
        throw new AssertionError("nothing on screen has " + context().getResources().getResourceEntryName(id));
    }

    // Depth-first search, root first and children in order; returns the first view of the type, or
    // null when none exists.
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The main screen on its "me" tab, for user 7 (logged in). */
    static IndexActivity meTab() throws Exception {
        // Registered before the main screen opens, so the profile reply is ready when it is
        // requested.
        answer("customer/findById", "{\"customerId\":7,\"customerName\":\"13800000007\","
                + "\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\"}}");
        IndexActivity index = open(IndexActivity.class);
        // Clicking the radio button selects the tab; the idle lets the tab switch finish.
        index.findViewById(R.id.rb_me).performClick();
        waitFor(() -> true);
        return index;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    // Sets text only, without idling; each caller here taps next, and tap idles.
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The object the page's script reaches under this name (Robolectric runs no page script). */
    static Object bridge(Activity activity, String name) {
        // Both lookups expect a WebView with id webView; without one the result is a null view or
        // a failed cast.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface(name);
    }

    static String page(Activity activity) {
        // Gives the URL of the last loadUrl call, so content loaded through loadData is not
        // reported here.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
