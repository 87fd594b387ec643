/*
 * Checks the service that floats the picked pictures over other apps. Overlays are counted through
 * the shadow of the window manager, so the service's single added view can be found. With the
 * overlay permission granted, starting the service with three picture paths adds one overlay
 * showing "1/3". The test then pages through the pictures and closes the service, which must stop
 * it, clear FloatingPicService.isStarted and remove the view. Without the permission, starting it
 * adds nothing.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.service.FloatingPicService;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class FloatingPicServiceTest extends MessagesTestCase {

    /**
     * Every view currently added to the window manager, as Robolectric's shadow records it. The
     * service's overlay is the newest of them.
     */
    private static List<View> overlays() {
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The picked pictures float over other apps; next and previous page through them; close ends it. */
    @Test
    public void floatingPicturesPageAndClose() {
        // The permission is set explicitly, because the second test turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String p : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"}) {
            ImageItem item = new ImageItem();
            item.setPath(p);
            picked.add(item);
        }
        // Counts are taken relative to before, since other views may already be attached when the
        // test starts.
        int before = overlays().size();
        ServiceController<FloatingPicService> controller = Robolectric.buildService(FloatingPicService.class,
                new Intent(context(), FloatingPicService.class).putExtra("picList", picked)).create().startCommand(0, 1);
        assertTrue(FloatingPicService.isStarted);
        assertEquals(before + 1, overlays().size());
        View overlay = overlays().get(overlays().size() - 1);
        TextView counter = overlay.findViewById(R.id.tv_num_show);
        assertEquals("1/3", counter.getText().toString());

        // Three taps of next from 1/3 end at 3/3. Paging stops at the last picture instead of
        // wrapping round to 1/3.
        overlay.findViewById(R.id.iv_floating_next).performClick();
        overlay.findViewById(R.id.iv_floating_next).performClick();
        overlay.findViewById(R.id.iv_floating_next).performClick();
        assertEquals("3/3", counter.getText().toString());
        overlay.findViewById(R.id.iv_floating_prev).performClick();
        assertEquals("2/3", counter.getText().toString());

        // The delete icon only makes the service stop itself. destroy() runs the teardown that the
        // last two asserts depend on: isStarted goes back to false and the overlay is removed.
        overlay.findViewById(R.id.iv_floating_delete).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertFalse(FloatingPicService.isStarted);
        assertEquals(before, overlays().size());
    }

    /** Without the permission to draw over other apps nothing is shown. */
    @Test
    public void nothingShownWithoutOverlayPermission() {
        // An empty list is enough here, since the count must stay the same whatever the pictures
        // are.
        ShadowSettings.setCanDrawOverlays(false);
        int before = overlays().size();
        Robolectric.buildService(FloatingPicService.class,
                new Intent(context(), FloatingPicService.class).putExtra("picList", new ArrayList<ImageItem>())).create().startCommand(0, 1);
        assertEquals(before, overlays().size());
    }
}
