package com.jalrivo.mirrorreality.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.ypx.imagepicker.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the notes and articles tests: pictures in the media store, the picker, the toolbar menu. */
public abstract class NotesTestCase extends AppTestCase {

    /** The device's media store: rows of id, path, mime type, width, height. */
    public static class MediaShelf extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.getPath().contains("/file")) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    /** The user has granted what the screens ask for at start (so no permission screen comes between them). */
    @Before
    public void grantPermissions() {
        shadowOf(context()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Runs what the last taps posted (ButterKnife lets a tap through only after the previous one's frame). */
    @After
    public void settle() {
        waitFor(() -> true);
    }

    /** Taps a view and lets the screen answer. */
    protected static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** Puts files with these names (a picture, or a video when the name ends in .mp4) in the media store. */
    protected static List<File> media(String... names) throws Exception {
        MediaShelf.ROWS.clear();
        Robolectric.setupContentProvider(MediaShelf.class, MediaStore.AUTHORITY);
        List<File> files = new ArrayList<>();
        for (String name : names) {
            File f = new File(context().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                if (name.endsWith(".mp4")) {
                    out.write(("bytes of " + name).getBytes());
                } else {
                    Bitmap picture = Bitmap.createBitmap(72, 96, Bitmap.Config.ARGB_8888);
                    picture.eraseColor(Color.rgb(200, 120 + files.size() * 40, 90));
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            files.add(f);
            MediaShelf.ROWS.add(new Object[]{(long) files.size(), f.getAbsolutePath(),
                    name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", 720, 960});
        }
        return files;
    }

    /** In the picker the activity opened, ticks the items at these positions (camera cell not counted) and confirms. */
    protected static void pick(Activity from, int... positions) {
        PickerActivity picker = next(from, PickerActivity.class);
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        int offset = grid.getAdapter().getItemCount() - MediaShelf.ROWS.size();
        for (int p : positions) {
            tap(grid.getLayoutManager().findViewByPosition(p + offset));
        }
        if (!picker.isFinishing()) {
            for (String t : texts(picker)) {
                if (t.startsWith("完成")) click(picker, t);
            }
        }
        waitFor(() -> true);
    }

    /** The files put to OSS (their object paths), oldest first. */
    protected static List<String> uploads() throws Exception {
        List<String> paths = new ArrayList<>();
        for (java.util.Map<String, Object> r : server.StubServer.requests(DATA)) {
            if ("PUT".equals(r.get("method")) && String.valueOf(r.get("host")).endsWith("aliyuncs.com")) paths.add((String) r.get("path"));
        }
        return paths;
    }

    /** Taps the toolbar's menu item (the screens' "right text"). */
    protected static void menu(BaseActivity activity) {
        activity.getmToolbar().getMenu().performIdentifierAction(activity.getmToolbar().getMenu().getItem(0).getItemId(), 0);
        waitFor(() -> true);
    }

    /** Taps the view showing this text (the tap goes to it or to the nearest parent that listens). */
    protected static void click(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(activity));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** Taps the row of a list (an AdapterView or a RecyclerView) that shows this text. */
    protected static void tapRow(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(activity));
        View row = v;
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        if (row.getParent() instanceof RecyclerView) {
            tap(row);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        waitFor(() -> true);
    }

    static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
