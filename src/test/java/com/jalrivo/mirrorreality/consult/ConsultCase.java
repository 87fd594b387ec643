package com.jalrivo.mirrorreality.consult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.View;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** Helpers for the consultation, earnings and stylist-application flows. */
public abstract class ConsultCase extends AppTestCase {

    /** The screen the application context started last (screens started with FLAG_ACTIVITY_NEW_TASK from it). */
    protected static <T extends Activity> T nextFromApp(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started");
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, intent);
    }

    /** The next screen the activity started, past the permission requests. */
    protected static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                intent = shadowOf(from).peekNextStartedActivity();
            }
            return intent != null;
        });
        return next(from, expected);
    }

    /** Asserts the activity opened no other screen (permission requests aside). */
    protected static void noScreenStarted(Activity from) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null) throw new AssertionError("started " + i.getComponent().getClassName());
        }
    }

    /** Runs a screen's own starter from a screen that calls it, and opens the screen it starts. */
    protected static <T extends Activity> T launch(java.util.function.Consumer<Activity> starter, Class<T> expected) {
        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return next(caller, expected);
    }

    /** Taps the title bar's menu entry, as the user does. */
    protected static void tapMenu(BaseActivity activity) {
        Menu menu = activity.getmToolbar().getMenu();
        if (menu.size() == 0) throw new AssertionError("no menu entry on " + activity.getClass().getSimpleName());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        waitFor(() -> true);
    }

    /** Taps the confirm button of the confirm dialog on screen. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
    }

    /** The picker the screen opened answers with these pictures (files on the device). */
    protected static void pickPictures(Activity activity, String... paths) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        if (picker == null || !picker.getComponent().getClassName().endsWith("PickerActivity")) {
            throw new AssertionError("no picker opened");
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.id = items.size() + 1;
            item.path = path;
            item.setMimeType("image/jpeg");
            items.add(item);
        }
        ImagePicker.closePickerWithCallback(items);
        waitFor(() -> true);
    }

    /** A small JPEG on the device. */
    protected static String picture(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the add tile (the last cell) of a picture grid. */
    protected static void tapAddPicture(Activity activity, int gridId) {
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(gridId);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add_pic).performClick();
        waitFor(() -> true);
    }

    /** The OSS token server hands out a token. */
    protected static void ossToken() throws Exception {
        java.nio.file.Files.write(new File(DATA, "oss-token.json").toPath(), ("{\"StatusCode\":200,\"AccessKeyId\":\"STS.id\","
                + "\"AccessKeySecret\":\"secret\",\"SecurityToken\":\"token\",\"Expiration\":\"2099-12-31T23:59:59Z\"}").getBytes());
    }

    /** The picture stored on the OSS stand-in under that bucket host and key. */
    protected static File ossObject(String host, String key) {
        return new File(DATA, "oss/" + host + "/" + key);
    }

    /** Turns the wheels of the picker dialog on screen to these rows and confirms. */
    protected static void pickInWheels(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new ArrayList<>();
        java.util.List<android.widget.TextView> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels, buttons);
        for (int i = 0; i < rows.length; i++) {
            ((com.lvfq.pickerview.lib.MatchWheelView) wheels.get(i)).setCurrentItem(rows[i]);
        }
        for (android.widget.TextView b : buttons) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        waitFor(() -> true);
    }

    private static void collect(View v, java.util.List<android.widget.NumberPicker> wheels, java.util.List<android.widget.TextView> buttons) {
        if (v instanceof android.widget.NumberPicker) {
            wheels.add((android.widget.NumberPicker) v);
            return;
        }
        if (v instanceof android.widget.TextView) buttons.add((android.widget.TextView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), wheels, buttons);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        waitFor(() -> true);
    }

    protected static String field(Map<String, Object> request, String name) {
        Object v = form(request).get(name);
        return v == null ? null : String.valueOf(v);
    }
}
