package com.jalrivo.mirrorreality;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalrivo.mirrorreality.ui.activity.SplashActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the backend stand-in with the seed data of stubs/server/data, then the launcher as the
 * device starts it. Prints the texts of the screen it routes to and saves target/start.png.
 * -Dstart.loggedIn=true starts as the seed's logged-in user (user 1), else as a new user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        seedData();
        if (Boolean.getBoolean("start.loggedIn")) {
            loggedIn("1");
            SPUtil.setNoFirst(context(), "");
        }

        Activity splash = open(SplashActivity.class);
        Activity screen = next(splash, Class.forName(
                org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity().getComponent().getClassName())
                .asSubclass(Activity.class));
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);

        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) System.out.println(text);

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
