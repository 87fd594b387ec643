/*
 * Covers two feedback forms reached from the "me" tab. The one under settings posts text to
 * /customer/feedback; the beauty-mirror one sends text and picked pictures to /mojing/feedback as
 * a multipart upload. Each test opens its form through the screens a user taps, fills it, and
 * checks the sent fields, the toast and whether the screen finished. Gallery supplies the photos
 * the picker lists. The picture tests rely on the adapter keeping an add slot after the pictures
 * until three are held.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.FeedbackActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyMirrorActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MirrorFeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** Feedback from the settings screen, and beauty-mirror feedback with pictures. */
public class FeedbackTest extends AccountTestCase {

    /**
     * Goes profile tab, settings icon, feedback entry, taking each screen as the one the previous
     * screen started.
     */
    private static FeedbackActivity feedbackScreen() throws Exception {
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.iv_set);
        SetActivity settings = next(index, SetActivity.class);
        tap(settings, R.id.tv_set_feedback);
        return next(settings, FeedbackActivity.class);
    }

    /**
     * Goes profile tab, beauty-mirror card, its feedback link, taking each screen from the one
     * before.
     */
    private static MirrorFeedBackActivity mirrorFeedbackScreen() throws Exception {
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.cv_fashion_mojing);
        BeautyMirrorActivity mirror = next(index, BeautyMirrorActivity.class);
        tap(mirror, R.id.tv_feedback);
        return next(mirror, MirrorFeedBackActivity.class);
    }

    @Test
    public void feedbackFromTheSettingsIsSent() throws Exception {
        FeedbackActivity feedback = feedbackScreen();
        type(feedback, R.id.et_feedback, "希望能多一些通勤穿搭");
        // The counter shows characters typed against the limit of 100, so the ten-character text
        // gives "10/100".
        assertEquals("10/100", text(feedback, R.id.tv_text_count));
        tap(feedback, R.id.rl_upLoad);
        Map<String, Object> sent = form(request("/customer/feedback"));
        assertEquals("希望能多一些通勤穿搭", sent.get("context"));
        assertEquals("7", sent.get("customerId"));
        // Settings feedback carries backStatus "0" and the logged-in customer 7.
        assertEquals("0", sent.get("backStatus"));
        waitFor(feedback::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefusedAndARefusalKeepsTheText() throws Exception {
        // The server refuses the second attempt with its own message, registered before the screen
        // opens.
        answer("customer/feedback", "{\"code\":100020,\"success\":false,\"message\":\"反馈过于频繁\",\"data\":null}");
        FeedbackActivity feedback = feedbackScreen();
        // Whitespace alone counts as empty, so nothing is sent.
        type(feedback, R.id.et_feedback, "   ");
        tap(feedback, R.id.rl_upLoad);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(last("/customer/feedback"));

        type(feedback, R.id.et_feedback, "再试一次");
        tap(feedback, R.id.rl_upLoad);
        request("/customer/feedback");
        // On a refusal the server's message is toasted while the screen stays open with the typed
        // text kept, so it can be sent again.
        waitFor(() -> "反馈过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertEquals("再试一次", text(feedback, R.id.et_feedback));
    }

    @Test
    public void beautyMirrorFeedbackSendsTheTextAndThePickedPicture() throws Exception {
        File photo = Gallery.photo("mirror.jpg");
        MirrorFeedBackActivity feedback = mirrorFeedbackScreen();
        type(feedback, R.id.et_title, "口红颜色偏暗");
        RecyclerView pictures = feedback.findViewById(R.id.rv_feed_image);
        // Row 0 starts as the add slot. After picking, the adapter holds the picture plus a fresh
        // add slot.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_add_pic));
        pick(feedback, photo);
        assertEquals(2, pictures.getAdapter().getItemCount()); // the picture and a new add slot
        tap(feedback, R.id.btn_commit);

        Map<String, Object> sent = request("/mojing/feedback");
        // The upload is multipart and carries the picked file under feedbackFile, whose value ends
        // in .jpg.
        assertTrue(String.valueOf(((Map<?, ?>) sent.get("headers")).get("content-type")).startsWith("multipart/"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("口红颜色偏暗", form(sent).get("context"));
        assertTrue(String.valueOf(form(sent).get("feedbackFile")).endsWith(".jpg"));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The view with this id in the picture row at position, scrolled into sight. */
    private static View slot(RecyclerView pictures, int position, int id) {
        pictures.scrollToPosition(position);
        waitFor(() -> pictures.findViewHolderForAdapterPosition(position) != null);
        return pictures.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aMirrorFeedbackPictureIsReplacedInItsSlotAndDeletingOneOfThreeLeavesAnAddSlot() throws Exception {
        File first = Gallery.photo("first.jpg");
        File second = Gallery.photo("second.jpg");
        File third = Gallery.photo("third.jpg");
        MirrorFeedBackActivity feedback = mirrorFeedbackScreen();
        RecyclerView pictures = feedback.findViewById(R.id.rv_feed_image);
        // Tapping slot 0 again once it holds a picture replaces that picture, so the count stays
        // at two.
        tap(slot(pictures, 0, R.id.iv_add_pic));
        pick(feedback, first);
        tap(slot(pictures, 0, R.id.iv_add_pic));
        pick(feedback, second);
        assertEquals(2, pictures.getAdapter().getItemCount()); // the replaced picture and the add slot

        tap(slot(pictures, 1, R.id.iv_add_pic));
        pick(feedback, third);
        // With a third picture the add slot disappears, so the count remains three.
        tap(slot(pictures, 2, R.id.iv_add_pic));
        pick(feedback, first);
        assertEquals(3, pictures.getAdapter().getItemCount()); // three pictures, no add slot
        // Deleting one of three pictures brings the add slot back, so the count is still three:
        // two pictures and the slot.
        tap(slot(pictures, 0, R.id.btn_module_delete));
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the add slot
        // a row that shows a picture, bound again as the add slot when the list recycles it
        RecyclerView.ViewHolder shown = pictures.findViewHolderForAdapterPosition(0);
        // The holder that showed a picture at position 0 is bound as position 2, the add slot, and
        // must lose its delete button.
        pictures.getAdapter().bindViewHolder(shown, 2);
        assertEquals(View.GONE, shown.itemView.findViewById(R.id.btn_module_delete).getVisibility());
    }

    @Test
    public void beautyMirrorFeedbackWantsText() throws Exception {
        // Committing with no text at all is refused before any upload.
        MirrorFeedBackActivity feedback = mirrorFeedbackScreen();
        tap(feedback, R.id.btn_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(last("/mojing/feedback"));
    }
}
