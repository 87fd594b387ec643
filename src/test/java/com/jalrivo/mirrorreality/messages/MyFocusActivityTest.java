/*
 * Drives MyFocusActivity in the three modes chosen by the "from" extra: follows (1), fans (2) and
 * new followers (3). Each mode is backed by its own list endpoint. focusList builds the intent,
 * users supplies the fixture rows, and page reads the "page" parameter of the latest request to a
 * path. Together they let the tests check that scrolling asks for page 2. Follow and unfollow are
 * triggered from a row's iv_state icon; unfollow goes through a confirmation dialog and follow
 * does not.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.MyFocusActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MyFocusActivityTest extends MessagesTestCase {

    /** As MeFragment and the profile screens open it: whom customerId follows (from 1), their fans (2), new followers (3). */
    private static MyFocusActivity focusList(int from, String customerId) {
        Intent intent = new Intent(context(), MyFocusActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("customerId", customerId);
        return open(MyFocusActivity.class, intent);
    }

    private static String page(String path) {
        // Returns null while no request to the path has been recorded yet. This lets the waits
        // below poll it before the first load without passing null to query.
        Map<String, Object> r = last(path);
        return r == null ? null : (String) query(r).get("page");
    }

    /** My follows are listed; scrolling loads page 2; unfollow asks first, follow does not. */
    @Test
    public void followingListLoadMoreUnfollowAndFollow() throws Exception {
        loggedIn("7");
        // With the prefix "10", rows 0 and 1 carry customerFollowId 101 and 102, which is what the
        // form checks below expect.
        answer("customer/followList", users(15, "customerFollowId", "10"));
        answer("customer/cancelFollow", "\"0\"");
        answer("customer/follow", "\"1\"");
        MyFocusActivity screen = focusList(1, "7");
        assertEquals("7", query(request("/customer/followList")).get("customerId"));
        assertEquals("1", page("/customer/followList"));
        waitFor(() -> texts(screen).contains("name1"));
        assertTrue(texts(screen).contains("我的关注"));
        // The empty-list hint must stay hidden when rows are present.
        assertFalse("no empty-list text under a full list", texts(screen).contains("列表空空如也，快去关注你的小伙伴吧~"));

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        // First waits for any request whose page is not 1, then requires it to be exactly 2. A
        // repeat of page 1 or a jump past page 2 both fail.
        waitFor(() -> !"1".equals(page("/customer/followList")));
        assertEquals("2", page("/customer/followList"));

        ListView list = screen.findViewById(R.id.listView);
        // Unfollowing row 0 must first raise a confirmation dialog; cancelFollow is sent only
        // after tv_confirm is tapped.
        row(list, 0).findViewById(R.id.iv_state).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("真的不再关注了吗？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        Map<String, Object> unfollow = request("/customer/cancelFollow");
        assertEquals("7", form(unfollow).get("customerId"));
        assertEquals("101", form(unfollow).get("customerFollowId"));
        waitFor(() -> !confirm.isShowing());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        loaded();

        // Row 1's icon sends follow straight away, with no dialog in between.
        row(list, 1).findViewById(R.id.iv_state).performClick();
        assertEquals("102", form(sent("/customer/follow")).get("customerFollowId"));
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        loaded();
    }

    /** A refused unfollow shows the server's message and keeps the confirmation open. */
    @Test
    public void refusedUnfollowKeepsConfirmation() throws Exception {
        loggedIn("7");
        answer("customer/followList", users(3, "customerFollowId", "1"));
        // A failure body with success false. Its message is expected as the toast text.
        answer("customer/cancelFollow", "{\"code\":500,\"success\":false,\"message\":\"操作太频繁\"}");
        MyFocusActivity screen = focusList(1, "7");
        row((ListView) screen.findViewById(R.id.listView), 0).findViewById(R.id.iv_state).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        request("/customer/cancelFollow");
        waitFor(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the dialog stays open, so the user can retry or cancel.
        assertTrue(confirm.isShowing());
    }

    /** Another user's fans come from their list, asked with both ids. */
    @Test
    public void othersFansComeFromTheirList() throws Exception {
        loggedIn("7");
        answer("customer/otherFansList", users(2, "customerId", "0"));
        // Mode 2 with customerId 12 shows another user's fans. The request names the viewer 7 as
        // customerId and the profile owner 12 as otherCustomerId.
        MyFocusActivity screen = focusList(2, "12");
        Map<String, Object> fans = request("/customer/otherFansList");
        assertEquals("7", query(fans).get("customerId"));
        assertEquals("12", query(fans).get("otherCustomerId"));
        waitFor(() -> texts(screen).contains("name2"));
        assertTrue(texts(screen).contains("TA的粉丝"));
    }

    /** New followers (from 3) are marked read, and scrolling asks for the next page, not page 1 again. */
    @Test
    public void newFollowersLoadTheNextPage() throws Exception {
        loggedIn("7");
        answer("customer/fansMessageList", users(15, "producerCustomerId", "0"));
        MyFocusActivity screen = focusList(3, "7");
        // The new-followers mode marks message type 1 as read, whereas the comments screen uses
        // type 3.
        assertEquals("1", form(request("/customer/readMessageType")).get("messageType"));
        assertEquals("1", query(request("/customer/fansMessageList")).get("page"));
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 15);

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        // A count of 30 shows that page 2's fifteen rows were appended after page 1's rather than
        // replacing them.
        waitFor(() -> list.getAdapter().getCount() == 30);
        assertEquals("2", page("/customer/fansMessageList"));
    }
}
