/*
 * Covers the note composer: posting pictures with a label, the release checks, a video note with
 * its cover, the image grid opened with picked items, the topic screen's two kinds of result, and
 * a refused publish that is retried. Pictures come from the media store set up by media() and are
 * chosen through pick(). Child screens' results are delivered to the composer by hand. Each
 * publish is read back as form fields, and the tests check that the screen finishes only once a
 * post succeeds.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.ImagePickerActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesLabelActivity;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.ui.activity.wy.ArticlePreviewActivity;
import com.jalrivo.mirrorreality.topics.TopicsTestCase;
import com.jalrivo.mirrorreality.ui.activity.wy.TopicActivity;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class PostNotesTest extends NotesTestCase {

    private static PostNotesActivity openPostNotes() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The type 1 opens the composer in its picture-note mode, as the fileType "1" in the first
        // test shows.
        PostNotesActivity.start(host, 1);
        return next(host, PostNotesActivity.class);
    }

    private static void addPictures(PostNotesActivity post, int... positions) {
        RecyclerView grid = post.findViewById(R.id.rv_photo_image);
        // The add tile is the last child of the photo grid, so it stays reachable after pictures
        // are added in front of it.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add_pic));
        pick(post, positions);
    }

    @Test
    public void postsANoteWithPicturesAndALabel() throws Exception {
        loggedIn("7");
        media("a.jpg", "b.jpg");
        // The single category "风格" holds labels 3 and 4, and the test picks 4.
        answer("customerArticle/getArticleLabels", "[{\"cateName\":\"风格\",\"articleLabels\":"
                + "[{\"labelId\":3,\"labelText\":\"通勤\"},{\"labelId\":4,\"labelText\":\"街头\"}]}]");
        PostNotesActivity post = openPostNotes();
        addPictures(post, 0, 1);
        ((EditText) post.findViewById(R.id.et_title)).setText("周末穿搭");
        ((EditText) post.findViewById(R.id.et_feedback)).setText("简单舒服");

        tap(post.findViewById(R.id.ll_preview));
        ArticlePreviewActivity preview = next(post, ArticlePreviewActivity.class);
        assertTrue(texts(preview).containsAll(java.util.Arrays.asList("周末穿搭", "简单舒服")));

        tap(post.findViewById(R.id.rll_add_label));
        PostNotesLabelActivity labels = next(post, PostNotesLabelActivity.class);
        waitFor(() -> texts(labels).contains("街头"));
        click(labels, "街头");
        menu(labels);
        assertTrue(labels.isFinishing());
        // The label screen's result must be delivered before the composer can show the chosen
        // label.
        shadowOf(post).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        waitFor(() -> texts(post).contains("街头"));

        tap(post.findViewById(R.id.btn_release));
        Map<String, Object> sent = request("/customerArticle/publishArticle");
        assertEquals("POST", sent.get("method"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("周末穿搭", form(sent).get("articleTitle"));
        assertEquals("简单舒服", form(sent).get("articleContent"));
        assertEquals("1", form(sent).get("fileType"));
        // Only label 4 was ticked, so labelIds is just "4".
        assertEquals("4", form(sent).get("labelIds"));
        assertEquals("b.jpg", form(sent).get("articleFile"));
        waitFor(post::isFinishing);
    }

    @Test
    public void labelPageOpensAgainAfterRecreation() throws Exception {
        loggedIn("7");
        answer("customerArticle/getArticleLabels", "[{\"cateName\":\"风格\",\"articleLabels\":"
                + "[{\"labelId\":4,\"labelText\":\"街头\"}]}]");
        org.robolectric.android.controller.ActivityController<PostNotesLabelActivity> labels =
                Robolectric.buildActivity(PostNotesLabelActivity.class).setup();
        waitFor(() -> texts(labels.get()).contains("街头"));
        labels.recreate();
        waitFor(() -> texts(labels.get()).contains("街头"));
    }

    @Test
    public void releaseNeedsAPictureAndATitle() throws Exception {
        loggedIn("7");
        media("a.jpg");
        PostNotesActivity post = openPostNotes();
        // Checks run in order: a missing picture is reported before a missing title. Neither case
        // sends a publish request.
        tap(post.findViewById(R.id.btn_release));
        assertEquals("请上传图片或视频", ShadowToast.getTextOfLatestToast());
        addPictures(post, 0);
        tap(post.findViewById(R.id.btn_release));
        assertEquals("请填写标题名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("/customerArticle/publishArticle"));
    }

    @Test
    public void videoNoteNeedsACover() throws Exception {
        loggedIn("7");
        // The video sits at position 0 and the picture at 1, so picking 0 chooses the video.
        media("clip.mp4", "cover.jpg");
        PostNotesActivity post = openPostNotes();
        addPictures(post, 0);
        assertTrue(post.findViewById(R.id.rl_video_area).isShown());
        ((EditText) post.findViewById(R.id.et_title)).setText("一分钟穿搭");
        tap(post.findViewById(R.id.btn_release));
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("/customerArticle/publishArticle"));

        // The cover tile opens the picker again, and position 1 is cover.jpg.
        tap(post.findViewById(R.id.iv_cover));
        pick(post, 1);
        tap(post.findViewById(R.id.btn_release));
        Map<String, Object> sent = request("/customerArticle/publishArticle");
        // A video note is sent with fileType 2, against 1 for the picture note, together with its
        // cover and video file names.
        assertEquals("2", form(sent).get("fileType"));
        assertEquals("cover.jpg", form(sent).get("articleCover"));
        assertEquals("clip.mp4", form(sent).get("articleFile"));
    }

    /** The note composer opened with two picked pictures (its "pickerResult" extra): both show, and one is closed. */
    @Test
    public void noteComposerShowsThePickedPicturesAndClosesOne() throws Exception {
        loggedIn("7");
        ArrayList<ImageItem> picked = TopicsTestCase.picked(media("a.jpg", "b.jpg").toArray(new File[0]));
        ImagePickerActivity composer = open(ImagePickerActivity.class,
                new Intent(context(), ImagePickerActivity.class).putExtra("pickerResult", picked));
        ViewGroup grid = composer.findViewById(R.id.gridLayout);
        // The grid holds one tile per picked picture plus the add tile.
        assertEquals("two pictures and the add tile", 3, grid.getChildCount());
        // The second child of the first tile is its close control; tapping it removes that picture
        // and leaves one picture and the add tile.
        tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        assertEquals(2, grid.getChildCount());
    }

    /** The topic screen as the note composer opens it (for a result): pick a topic of a category, or create the typed one. */
    @Test
    public void topicScreenReturnsThePickedOrTypedTopic() throws Exception {
        loggedIn("7");
        answer("mojing/topicList", "{\"content\":[{\"topicId\":5,\"topicTitle\":\"早春穿搭\",\"topicJoin\":12}],"
                + "\"totalSize\":1,\"pageIndex\":1}");
        answer("esCustomerArticleController/searchTopic", "{\"content\":[],\"totalSize\":0,\"pageIndex\":1}");
        Activity composer = Robolectric.setupActivity(Activity.class);
        // The topic screen is opened for a result, as the composer does, so it can finish with the
        // choice.
        composer.startActivityForResult(new Intent(composer, TopicActivity.class), 3);
        TopicActivity topics = next(composer, TopicActivity.class);
        waitFor(() -> texts(topics).contains("#早春穿搭#"));
        assertEquals("7", form(request("/mojing/topicList")).get("customerId"));
        tapRow(topics, "#早春穿搭#");
        assertTrue(topics.isFinishing());
        // A picked topic comes back as a serialized TopicBean carrying its id, here 5.
        assertEquals(5, ((TopicBean) shadowOf(topics).getResultIntent().getSerializableExtra("topic")).getTopicId());

        composer.startActivityForResult(new Intent(composer, TopicActivity.class), 3);
        TopicActivity again = next(composer, TopicActivity.class);
        ((EditText) again.findViewById(R.id.et_topic_content)).setText("小个子");
        // When the typed topic is not found, the screen offers a row to create it. Tapping that
        // row returns the typed text under addTopic.
        waitFor(() -> texts(again).contains("创建话题 #小个子#"));
        click(again, "创建话题 #小个子#");
        assertEquals("小个子", shadowOf(again).getResultIntent().getStringExtra("addTopic"));
    }

    @Test
    public void aRefusedPostShowsWhyAndCanBeSentAgain() throws Exception {
        loggedIn("7");
        media("a.jpg");
        // A refusal is answered with success false and a message. The screen must show that
        // message as a toast and stay open.
        answer("customerArticle/publishArticle", "{\"code\":1,\"success\":false,\"message\":\"标题含有敏感词\",\"data\":null}");
        PostNotesActivity post = openPostNotes();
        addPictures(post, 0);
        ((EditText) post.findViewById(R.id.et_title)).setText("周末穿搭");
        tap(post.findViewById(R.id.btn_release));
        request("/customerArticle/publishArticle");
        waitFor(() -> "标题含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!post.isFinishing());

        // Recorded requests are cleared so that the next request() call sees only the retry.
        server.StubServer.clear(DATA);
        answer("customerArticle/publishArticle", "{"); // not JSON: the stand-in fails with HTTP 500
        tap(post.findViewById(R.id.btn_release));
        request("/customerArticle/publishArticle");
        // After the failed request, no dialog is left showing, so the user can try again.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        server.StubServer.clear(DATA);
        // With a null answer, the publish goes through with the same title and the screen
        // finishes.
        answer("customerArticle/publishArticle", "null");
        tap(post.findViewById(R.id.btn_release));
        assertEquals("周末穿搭", form(request("/customerArticle/publishArticle")).get("articleTitle"));
        waitFor(post::isFinishing);
    }
}
