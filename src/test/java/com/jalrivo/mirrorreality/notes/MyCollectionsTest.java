/*
 * Opens the user's collection and like lists from a plain host activity against canned list
 * answers, then checks both the requests and what the screens show. For collections, tapping a
 * live note must open its detail screen with the article id. Tapping a note flagged as deleted
 * must instead go through a confirm dialog and a removal request. For likes, unliking a note must
 * send its id and lower the shown count.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyLikeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

public class MyCollectionsTest extends NotesTestCase {

    /**
     * There are two rows: 111 is live (delFlag "0") and 112 is deleted (delFlag "1"). The
     * totalSize of 2 is what the header count shows.
     */
    static final String SAVED = "{\"totalSize\":2,\"content\":[{\"articleId\":111,\"articleTitle\":\"冬日叠穿\",\"fileType\":\"3\","
            + "\"customerId\":9,\"customerNickname\":\"小九\",\"articlePraise\":4,\"delFlag\":\"0\"},{\"articleId\":112,"
            + "\"articleTitle\":\"已删除的笔记\",\"fileType\":\"1\",\"customerId\":8,\"customerNickname\":\"小八\",\"delFlag\":\"1\"}]}";

    @Test
    public void myCollectionOpensANoteAndDropsARemovedOne() throws Exception {
        loggedIn("7");
        answer("mojing/collectList", SAVED);
        Activity me = Robolectric.setupActivity(Activity.class);
        MyCollectionActivity.start(me);
        MyCollectionActivity collection = next(me, MyCollectionActivity.class);
        waitFor(() -> texts(collection).containsAll(Arrays.asList("共收藏了2篇笔记", "冬日叠穿", "已删除的笔记")));
        Map<String, Object> list = request("/mojing/collectList");
        // For the user's own list, both the viewer id and the owner id are the logged-in id 7.
        assertEquals("7", query(list).get("customerId"));
        assertEquals("7", query(list).get("otherCustomerId"));

        tapRow(collection, "冬日叠穿");
        Intent opened = shadowOf(collection).getNextStartedActivity();
        assertEquals(FashionCheckDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("111", opened.getStringExtra("articleId"));

        // A deleted note does not open. A dialog appears, and confirming it sends
        // deleteLikeOrCollect with type 2 for a collection entry, after which the row leaves the
        // list.
        tapRow(collection, "已删除的笔记");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Map<String, Object> drop = request("/mojing/deleteLikeOrCollect");
        assertEquals("112", query(drop).get("articleId"));
        assertEquals("2", query(drop).get("type"));
        waitFor(() -> !texts(collection).contains("已删除的笔记"));
    }

    @Test
    public void myLikesListsTheNotesILikedAndUnlikesOne() throws Exception {
        loggedIn("7");
        // The same rows are reused, but the first is marked praise true so it starts liked. The
        // answer "0" to praiseOrNot makes the tap an unlike.
        answer("mojing/likeList", SAVED.replace("\"articlePraise\":4", "\"articlePraise\":4,\"praise\":true"));
        answer("customerArticle/praiseOrNot", "0");
        Activity me = Robolectric.setupActivity(Activity.class);
        MyLikeActivity.start(me);
        MyLikeActivity likes = next(me, MyLikeActivity.class);
        waitFor(() -> texts(likes).containsAll(Arrays.asList("共点赞了2篇笔记", "冬日叠穿", "4")));

        tap(likes.findViewById(R.id.ll_praise));
        assertEquals("111", form(request("/customerArticle/praiseOrNot")).get("articleId"));
        // Unliking lowers the first note's count from 4 to 3, and no 4 may remain on screen.
        waitFor(() -> texts(likes).contains("3"));
        assertFalse(texts(likes).contains("4"));
    }
}
