/*
 * Exercises the screens that show measurement photos, driven partly by intent extras and partly by
 * EventBus events told apart by code. Code 302 carries a replacement photo into the check screen.
 * Code 300 is posted sticky before a preview opens, giving it a tag and an optional "way". Code
 * 301 is what the preview posts when its photo is deleted. Every photo slot receives the same
 * cached JPEG file. Sticky events would outlive a test, so ReportsCase clears them after each one.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.activity.CheckMeasurePhotoActivity;
import com.jalrivo.mirrorreality.ui.activity.PreviewActivity;
import com.jalrivo.mirrorreality.ui.activity.PreviewPhotoActivity;
import com.jalrivo.mirrorreality.ui.activity.PreviewPhotoDeleteActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

/** The four photos of a measurement and the previews of one photo. */
public class MeasurePhotoTest extends ReportsCase {

    @Test
    public void scanPhotosAndAReplacedOne() throws Exception {
        File photo = photoFile();
        // No frontFile extra is given, so the front slot should stay empty while the others load;
        // with measureType "1" ll_gone is expected shown and ll_fine hidden.
        Intent intent = new Intent(context(), CheckMeasurePhotoActivity.class).putExtra("measureType", "1")
                .putExtra("leftFile", photo).putExtra("backFile", photo).putExtra("rightFile", photo);
        CheckMeasurePhotoActivity photos = open(CheckMeasurePhotoActivity.class, intent);
        assertTrue(texts(photos).contains("照片预览"));
        assertEquals(View.GONE, photos.findViewById(R.id.ll_fine).getVisibility());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.ll_gone).getVisibility());
        ImageView front = photos.findViewById(R.id.iv_photo_front);
        // Images load after the looper runs, so a filled left slot is awaited before asserting the
        // front slot is still empty.
        waitFor(() -> ((ImageView) photos.findViewById(R.id.iv_photo_left)).getDrawable() != null);
        assertEquals(null, front.getDrawable());

        // Code 302 with tag "frontFile" names the slot the file replaces; posting it must fill the
        // front image.
        AnyEvent replaced = new AnyEvent(302);
        replaced.bundle.putString("tag", "frontFile");
        replaced.bundle.putSerializable("file", photo);
        EventBus.getDefault().post(replaced);
        waitFor(() -> front.getDrawable() != null);
    }

    @Test
    public void deleteFromThePreview() throws Exception {
        Intent intent = new Intent(context(), PreviewActivity.class).putExtra("file", photoFile());
        PreviewActivity preview = open(PreviewActivity.class, intent);
        tap(preview, R.id.iv_delete);
        // Delete is expected to end the preview with RESULT_OK and an int "tag" of 1 for its
        // caller.
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra("tag", 0));
    }

    /**
     * Keeps the tag of the latest code-301 event it receives; events with other codes leave it
     * unchanged.
     */
    public static class Removed {
        String tag;

        @Subscribe
        public void on(AnyEvent event) {
            if (event.code == 301) tag = event.bundle.getString("tag");
        }
    }

    /**
     * Builds an intent holding one absolute photo path in the "preview_urls" list, passed to each
     * full-screen preview below.
     */
    private static Intent pages(Class<? extends Activity> screen) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(photoFile().getAbsolutePath());
        return new Intent(context(), screen).putStringArrayListExtra("preview_urls", urls);
    }

    @Test
    public void fullScreenPreviews() throws Exception {
        // Sticky, so the screen still receives it when it registers on creation; with no "way"
        // value the delete button must stay hidden.
        AnyEvent viewOnly = new AnyEvent(300);
        viewOnly.bundle.putString("tag", "backFile");
        EventBus.getDefault().postSticky(viewOnly);
        PreviewPhotoActivity look0 = open(PreviewPhotoActivity.class, pages(PreviewPhotoActivity.class));
        assertEquals(View.GONE, look0.findViewById(R.id.iv_delete).getVisibility());

        // The same tag with "way" 1 must make the delete button available.
        AnyEvent editable = new AnyEvent(300);
        editable.bundle.putString("tag", "backFile");
        editable.bundle.putInt("way", 1);
        EventBus.getDefault().postSticky(editable);
        PreviewPhotoActivity preview = open(PreviewPhotoActivity.class, pages(PreviewPhotoActivity.class));
        // Focus is delivered by hand before measuring; the frame height must equal width * 4 / 3
        // in integer math, so a 300 px width gives 400.
        preview.onWindowFocusChanged(true);
        View frame = preview.findViewById(R.id.preview_image);
        assertEquals(frame.getLayoutParams().width * 4 / 3, frame.getLayoutParams().height);
        // Registered only around the tap, so it sees the event that delete posts and nothing else.
        Removed removed = new Removed();
        EventBus.getDefault().register(removed);
        tap(preview, R.id.iv_delete);
        EventBus.getDefault().unregister(removed);
        assertEquals("backFile", removed.tag);
        assertTrue(preview.isFinishing());

        // A fresh intent from pages() opens the third screen; closing it with iv_close must finish
        // it.
        PreviewPhotoDeleteActivity look = open(PreviewPhotoDeleteActivity.class, pages(PreviewPhotoDeleteActivity.class));
        look.onWindowFocusChanged(true);
        tap(look, R.id.iv_close);
        assertTrue(look.isFinishing());
    }
}
