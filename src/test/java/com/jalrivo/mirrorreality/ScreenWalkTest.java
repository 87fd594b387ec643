/*
 * Walks from the splash screen through login and the main tabs on a fixed 360 x 740 dp screen,
 * tapping as a finger does. Every clickable control found must be shown and have a size and
 * content. It must also lie inside the window unless a scrolling parent holds it, and it must be
 * what a hit test at its centre reaches. touch() runs check() on a view before dispatching a
 * down/up pair through the window root, so a control that fails check() is never tapped. walk()
 * skips pages a pager keeps off screen, and check() skips the position tests for views in
 * scrolling parents.
 */
package com.jalrivo.mirrorreality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;
import com.jalrivo.mirrorreality.ui.activity.SplashActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.util.SPUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * The ways in from the start on a phone of 360 x 740 dp, by touch: each control that a screen shows must have a size,
 * lie on the screen (or in a list or scroll view that brings it there) and take the touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestCase {

    @Test
    public void theStartScreensTabsAndDialogsCanBeTouched() throws Exception {
        seedData();
        NewLoginActivity login = next(open(SplashActivity.class), NewLoginActivity.class);
        checkControls(login.getWindow().getDecorView());
        // This link raises a dialog whose controls are checked next. The dialog is dismissed so it
        // cannot cover the later touches.
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.tv_getCode_failure));
        checkControls(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.tv_login_pw));
        // Tapping the password-login link must bring the code-login link on screen.
        assertTrue(login.findViewById(R.id.tv_login_code).isShown());

        loggedIn("1");
        SPUtil.setNoFirst(context(), "");
        IndexActivity index = next(open(SplashActivity.class), IndexActivity.class);
        View root = index.getWindow().getDecorView();
        // Home is tapped last, so each tap selects a different tab, and the walk ends where the
        // screen started.
        for (int tab : new int[]{R.id.rb_msg, R.id.rb_find, R.id.rb_me, R.id.rb_home}) {
            touch(root, index.findViewById(tab));
            long end = System.currentTimeMillis() + 1000;
            // Gives the tab one second of main-looper time, because its content arrives from
            // worker threads.
            waitFor(() -> System.currentTimeMillis() > end);
            // The radio group must hold the tapped tab, which shows the touch reached the button
            // and not a view over it.
            assertEquals(tab, ((android.widget.RadioGroup) index.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
            checkControls(root);
            if (tab == R.id.rb_find) {
                // The first card row; the list must have loaded at least one row, or row is null
                // below.
                View row = ((RecyclerView) index.findViewById(R.id.rv_card_list)).getChildAt(0);
                touch(root, row.findViewById(R.id.ll_to_personal));
                // getNextStartedActivity consumes the intent, so the later check sees only screens
                // started afterwards.
                assertEquals(PersonPublishAndCollectionActivity.class.getName(),
                        shadowOf(index).getNextStartedActivity().getComponent().getClassName());
                touch(root, row.findViewById(R.id.iv_more));
                // iv_more may raise a dialog or a PopupWindow. The isShowing test keeps the
                // dismissed login dialog, still the latest one, from being checked again.
                checkControls(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : popup());
            }
            if (tab == R.id.rb_me) {
                touch(root, index.findViewById(R.id.iv_set));
                assertEquals(SetActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /** The latest attached window that is not an activity's (a PopupWindow). */
    @SuppressWarnings("unchecked")
    private static View popup() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // mViews holds each attached window root in attach order, so the last entry is the window
        // added most recently.
        java.util.List<View> roots = (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
        return roots.get(roots.size() - 1);
    }

    /** Touches the centre of the view through the window, as a finger does, and lets the screen answer. */
    private static void touch(View root, View view) {
        check(view, root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window pixels, e.g. a 200 x 60 view at (40, 100) is touched at (140, 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, so the view reads it as a plain click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A click runs in work the view posts to the main looper, so the looper must run before
        // the result can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown control with a click handler: not 0 px, with a picture or word, and on the screen. */
    private static void checkControls(View root) {
        walk(root, root);
    }

    private static void walk(View view, View root) {
        if (!view.isShown() || inHiddenPage(view)) return;
        // A TextView counts as a control only with text or a background. Any other view with a
        // click listener always counts.
        boolean control = view.hasOnClickListeners()
                && (!(view instanceof TextView) || ((TextView) view).getText().length() > 0 || view.getBackground() != null);
        if (control) check(view, root);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), root);
        }
    }

    private static void check(View view, View root) {
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows nothing", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null
                || view.getBackground() != null);
        // Views inside a scrolling parent or pager may lie off screen by design, so only the size
        // and content tests apply to them.
        if (scrolls(view)) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The root is the window, 720 x 1480 px at xhdpi for 360 x 740 dp, and the control must
        // fit inside it.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        assertTrue(name + " takes no touch", hit != null);
        // Climbs from the hit view to the control. A clickable child inside the control passes,
        // but an unrelated view climbs past the decor view, whose parent is not a View, and fails.
        for (View v = hit; v != view; v = (View) v.getParent()) {
            assertTrue(name + " is covered by " + hit, v.getParent() instanceof View);
        }
    }

    /** The deepest shown view under a point that would take a touch there (the last drawn wins). */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children draw on top, so they are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.isShown() && x >= at[0] && y >= at[1] && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View found = hit(child, x, y);
                    // A child that takes no touch here yields null, and the loop goes on to the
                    // sibling beneath it.
                    if (found != null) return found;
                }
            }
        }
        // With no child taking the point, the view itself is returned only if it is clickable or
        // has a click listener.
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView
                    || p instanceof NestedScrollView || p instanceof ViewPager) return true;
        }
        return false;
    }

    /** A view in a pager's page that is not the current one is off screen by design. */
    private static boolean inHiddenPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                int[] pager = new int[2];
                ((View) v.getParent()).getLocationInWindow(pager);
                // A page lying wholly left or right of its pager is hidden. With a pager at x 0
                // that is 720 px wide, a page at x 720 or at x -720 is hidden.
                if (at[0] + v.getWidth() <= pager[0] || at[0] >= pager[0] + ((View) v.getParent()).getWidth()) return true;
            }
        }
        return false;
    }
}
