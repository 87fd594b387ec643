/*
 * Drives the post editor in Robolectric from both entry points. From a circle, the editor is
 * opened with the circle already chosen. From the topics tab, a circle has to be picked from a
 * list. Pictures arrive through the image picker's callback, text goes into the fields, and each
 * test then checks the requests recorded by the stub server and the state of the screens left
 * behind.
 */
package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.PublishPostActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.PickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Publishing a post in a circle, with pictures uploaded to OSS, or picking the circle first. */
public class PublishPostTest extends TopicsTestCase {

    @Test
    public void postWithPicturesFromACircleUploadsThemThenPublishes() throws Exception {
        // The signed-in id "7" is the customerId the publish form must carry, checked further
        // down.
        loggedIn("7");
        answer("topicCircle/getTopicCircleInfo", CircleTest.CIRCLE);
        // Every answer is registered before the screens open, because the circle page and the
        // editor load on start.
        answer("topicCircle/getNewPostPage", circlePage());
        // Without the token answer the pictures could not be uploaded, and publishing would not
        // reach the publishPost request.
        ossToken();
        TopicCardListActivity circle = CircleTest.openCircle();
        tap(circle.getWindow().getDecorView(), R.id.iv_send);
        PublishPostActivity publish = next(circle, PublishPostActivity.class);
        View screen = publish.getWindow().getDecorView();
        // Opened from inside a circle, the editor hides its circle chooser, since the circle is
        // already known.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_select_topic_circle).getVisibility());

        RecyclerView photos = publish.findViewById(R.id.rv_photo_image);
        // Row 0 is the add tile while no picture is chosen.
        tap(row(photos, 0), R.id.iv_add_pic);
        assertEquals(PickerActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        ImagePicker.closePickerWithCallback(picked(picture("look1.jpg"), picture("look2.jpg")));
        // Two pictures plus the add tile give three rows.
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        type(screen, R.id.et_title, "周末穿搭");
        type(screen, R.id.et_feedback, "简单舒服");
        tap(screen, R.id.tv_publish);

        Map<String, Object> sent = request("/topicCircle/publishPost");
        // Each picture is uploaded once, under /customerArticle/, before the post itself is sent.
        assertEquals(2, requests("/customerArticle/").size());
        List<String> urls = values(sent, "postUrl");
        // Picture URLs are checked by index, so the form keeps the order the pictures were picked
        // in.
        String look1 = uploadedName(urls.get(0), "https://cdn.example/customerArticle/", "look1\\.jpg");
        String look2 = uploadedName(urls.get(1), "https://cdn.example/customerArticle/", "look2\\.jpg");
        // The upload requests carry the OSS bucket host that the token answer points to.
        assertEquals("example--file.oss-cn-beijing.aliyuncs.com", requests("/customerArticle/" + look1).get(0).get("host"));
        assertEquals("example--file.oss-cn-beijing.aliyuncs.com", requests("/customerArticle/" + look2).get(0).get("host"));
        assertEquals("5", form(sent).get("topicCircleId"));
        assertEquals("周末穿搭", form(sent).get("postTitle"));
        assertEquals("简单舒服", form(sent).get("postContent"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals(2, count(sent, "postUrl"));
        waitFor(publish::isFinishing);
        // The editor finishes with result code 1, and the circle reacts by moving its pager to
        // page index 1.
        assertEquals(1, shadowOf(publish).getResultCode());
        assertEquals(1, ((ViewPager) circle.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void postFromTheTopicsTabNeedsACircleTitleAndText() throws Exception {
        loggedIn("7");
        // An empty topics feed is enough, because only the send button on that tab is needed here.
        answer("topicCircle/getHostPostPage", page());
        answer("topicCircle/getPage", "{\"content\":[" + CircleTest.CIRCLE + "]}");
        IndexActivity index = open(IndexActivity.class);
        tap(topicsTab(index), R.id.iv_send);
        PublishPostActivity publish = next(index, PublishPostActivity.class);
        View screen = publish.getWindow().getDecorView();

        // Checks run in order: circle, then title, then content, and each failed check gives its
        // own toast.
        publishTap(screen);
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
        publishTap(screen, R.id.tv_select_topic_circle);
        TopicListActivity circles = next(publish, TopicListActivity.class);
        RecyclerView list = circles.findViewById(R.id.rv_topic_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // Picking a row closes the circle list and writes that circle's name into the editor's
        // chooser.
        assertTrue(circles.isFinishing());
        assertEquals("穿搭", text(screen, R.id.tv_select_topic_circle));

        publishTap(screen);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_title, "周末穿搭");
        publishTap(screen);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Nothing is sent while any of the three fields is still missing.
        assertNull(last("/topicCircle/publishPost"));

        type(screen, R.id.et_feedback, "简单舒服");
        publishTap(screen);
        Map<String, Object> sent = request("/topicCircle/publishPost");
        assertEquals("5", form(sent).get("topicCircleId"));
        // With no pictures the form has no postUrl field at all, rather than an empty one.
        assertEquals(0, count(sent, "postUrl"));
    }

    @Test
    public void aPostTakesAtMostNinePictures() throws Exception {
        loggedIn("7");
        // Started directly with a topic_id extra, the editor takes circle 5 without a chooser.
        PublishPostActivity publish = open(PublishPostActivity.class, new android.content.Intent(context(), PublishPostActivity.class)
                .putExtra("topic_id", 5));
        RecyclerView photos = publish.findViewById(R.id.rv_photo_image);
        tap(row(photos, 0), R.id.iv_add_pic);
        java.io.File[] files = new java.io.File[9];
        for (int i = 0; i < 9; i++) files[i] = picture("look" + i + ".jpg");
        ImagePicker.closePickerWithCallback(picked(files));
        // Nine pictures fill nine rows, so no add tile is left and the count stays at nine.
        waitFor(() -> photos.getAdapter().getItemCount() == 9);
        // Clearing drops the picker start from the first tap, so only the tap below is checked.
        shadowOf(publish).clearNextStartedActivities();
        tap(row(photos, 8), R.id.iv_add_pic);
        // At nine pictures, a tap on the last row opens no picker.
        assertNull(shadowOf(publish).getNextStartedActivity());
    }

    /** A tap on publish (or another view) a second after the last one: quicker taps are ignored. */
    private static void publishTap(View screen, int... id) {
        // Two seconds of idle looper time move the clock past the window in which repeated taps
        // are dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen, id.length > 0 ? id[0] : R.id.tv_publish);
    }
}
