package com.jalrivo.mirrorreality;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalrivo.mirrorreality.util.ClickUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import butterknife.internal.DebouncingOnClickListener;
import server.StubServer;

/**
 * Base of the app's tests: the backend stand-in runs on this machine with a fresh data folder for each test,
 * the app's host names resolve to it (surefire's argLine), and the helpers drive screens on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.ShadowNumericAddresses.class)
public abstract class AppTestCase {
    protected static final File DATA = new File("target/test-backend");

    /** Robolectric's InetAddresses takes any resolvable host for an address; the OSS client needs the real rule. */
    @Implements(android.net.InetAddresses.class)
    public static class ShadowNumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|\\[?[0-9a-fA-F:]*:[0-9a-fA-F:.]*\\]?");
        }
    }

    @Before
    public void startBackend() throws Exception {
        deleteTree(DATA);
        StubServer.start(DATA);
        // Tap guards are static and outlive a test: ButterKnife's debouncer is turned back on by a post to the
        // main looper, and ClickUtil keeps the last tap's time on a clock that restarts with each test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Fills the data folder with the seed data of the start command (stubs/server/data). */
    protected static void seedData() throws Exception {
        Path seed = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = DATA.toPath().resolve(seed.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    protected static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state a login leaves: the user id, the token the backend gave and the remembered login. */
    protected static void loggedIn(String userId) {
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
        context().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", "token-" + userId).commit();
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("auto_login", true).commit();
    }

    /** The backend's answer (its "data", or a whole envelope with "code") for a path. */
    protected static void answer(String path, String json) throws Exception {
        StubServer.answer(DATA, path, json);
    }

    /**
     * Waits for the latest request to a path and returns it (method, path, query, form, headers, body); the server
     * records it once answered, and the main looper then runs a little longer for the answer to be handled.
     */
    protected static Map<String, Object> request(String path) throws Exception {
        waitFor(() -> last(path) != null);
        long end = System.currentTimeMillis() + 100;
        waitFor(() -> System.currentTimeMillis() > end);
        return last(path);
    }

    protected static Map<String, Object> last(String path) {
        try {
            return StubServer.last(DATA, path);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The OSS object name at the end of a picture URL sent to the server, checked to be base, a fresh "<uuid>_" prefix
     * and the picked file's name (a regex), so that two pictures with the same file name never share an object.
     */
    protected static String uploadedName(String url, String base, String file) {
        if (url == null || !url.startsWith(base) || !url.substring(base.length()).matches("[0-9a-f-]{36}_" + file)) {
            throw new AssertionError("not " + base + "<uuid>_" + file + ": " + url);
        }
        return url.substring(base.length());
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> form(Map<String, Object> request) {
        return (Map<String, Object>) request.get("form");
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> query(Map<String, Object> request) {
        return (Map<String, Object>) request.get("query");
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads), for up to 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen the activity started last, as the program starts it (its intent and extras). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, intent);
    }

    /** The texts the screen shows. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
