package com.jalrivo.mirrorreality.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;

import org.junit.Before;
import com.ypx.imagepicker.PickerActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Helpers of the account tests: taps as a user makes them, typing, and a child screen's result. */
public abstract class AccountTestCase extends AppTestCase {

    @Before
    public void clearGallery() {
        Gallery.clear();
    }

    /**
     * The main tabs on the "me" tab for user 7, whose profile (customer/findById's "customerInfo") is the given JSON;
     * the account has a password and its phone number is 13800000007.
     */
    protected static IndexActivity meTab(String customerInfo) throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerName\":\"13800000007\",\"customerPassword\":\"set\","
                + "\"customerInfo\":" + customerInfo + "}");
        IndexActivity index = open(IndexActivity.class);
        tap(index, R.id.rb_me);
        waitFor(() -> texts(index).contains("平台搭配师招募中")); // the profile has arrived
        return index;
    }

    protected static final String PROFILE = "{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\","
            + "\"infoMobile\":\"13800000007\",\"infoBirthday\":\"1995-05-04\",\"infoSuggest\":\"爱穿搭\"}";

    /** A tap, with the frames before and after it run (the debouncer takes one tap a frame). */
    protected static void tap(View view) {
        frame();
        view.performClick();
        frame();
    }

    /** Runs the main looper through the next frame (posted work, then layout and drawing). */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the text on the screen: the view showing it, or the row around it that takes the tap. */
    protected static void tapText(Activity screen, String label) {
        View view = find(screen.getWindow().getDecorView(), label);
        if (view == null) throw new AssertionError("no \"" + label + "\" in " + texts(screen));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** On the picker screen the activity opened: taps the gallery photo, then "完成" unless one tap completes the pick. */
    protected static void pick(Activity from, File photo) {
        PickerActivity picker = next(from, PickerActivity.class);
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> grid.findViewHolderForAdapterPosition(Gallery.position(photo, grid.getAdapter().getItemCount())) != null);
        tap(grid.findViewHolderForAdapterPosition(Gallery.position(photo, grid.getAdapter().getItemCount())).itemView);
        for (String text : texts(picker)) {
            if (text.startsWith("完成") && !picker.isFinishing()) tapText(picker, text);
        }
        waitFor(picker::isFinishing);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view of the latest dialog that shows this text. */
    protected static void tapInDialog(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View view = find(root, label);
        if (view == null) throw new AssertionError("no \"" + label + "\" in " + texts(root));
        tap(view);
    }

    private static View find(View view, String label) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The screen the activity started last, as the program starts it; a permission prompt that a screen's late
     * answer raised in between (it names no screen of the app) is passed over.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, intent);
    }

    /** Hands a finished child screen's result to the screen that started it for a result. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** True when the activity started no screen of the app (a permission request may be pending). */
    protected static boolean startedNothing(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null;
    }
}
