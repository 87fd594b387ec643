/*
 * Checks the event center and one invite event for a logged-in user. openEvent is the shared
 * start: it answers the event list with one event, taps that row, and checks that the web screen
 * shows the event's name and loads its link. One test opens the invitation record from the event's
 * menu, then checks the count, the earnings, each invitee's status and the customerId sent, and
 * finally checks the withdraw screen's balance. The other test opens the page's share sheet and
 * taps the share row when no app for it is installed.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityCenterActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.InvitedRecordActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.WithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The event list, an invite event page with its share sheet, and the invitation record. */
public class InvitationsTest extends ConsultCase {

    /**
     * Both tests start here, so any answers they need beyond the event list must be registered
     * before calling it.
     */
    private ActivityWebActivity openEvent() throws Exception {
        loggedIn("7");
        answer("banner/getActivities", "[{\"activityName\":\"邀请好友得红包\",\"activityPicUrl\":\"https://files.example/a.png\","
                + "\"activityLink\":\"https://app.example/skipShare\"}]");
        ActivityCenterActivity center = launch(ActivityCenterActivity::start, ActivityCenterActivity.class);
        RecyclerView list = center.findViewById(R.id.rv_topic_circle);
        // The list answer holds exactly one event, so a single child means the list has loaded
        // before row 0 is tapped.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ActivityWebActivity event = nextScreen(center, ActivityWebActivity.class);
        assertTrue(texts(event).contains("邀请好友得红包"));
        assertEquals("https://app.example/skipShare", shadowOf((WebView) event.findViewById(R.id.webView)).getLastLoadedUrl());
        return event;
    }

    @Test
    public void theInvitationRecordOfAnEventShowsCountEarningsAndInvitees() throws Exception {
        // These answers are set before openEvent, because the record and withdraw screens ask for
        // them later. invitationStatus "1" and "0" are expected to show as 注册成功 and 等待注册.
        answer("customer/invitePage", "{\"invitationCount\":\"3\",\"invitationPrice\":\"30.00\",\"invitationRecordPage\":"
                + "{\"content\":[{\"customerNickname\":\"小美\",\"invitationStatus\":\"1\"},{\"customerNickname\":\"阿杰\",\"invitationStatus\":\"0\"}]}}");
        answer("server/getMyMoney", "\"30.00\"");
        ActivityWebActivity event = openEvent();
        tapMenu(event);
        InvitedRecordActivity record = nextScreen(event, InvitedRecordActivity.class);
        waitFor(() -> texts(record).containsAll(Arrays.asList("3", "30.00", "小美", "注册成功", "阿杰", "等待注册")));
        // "7" is the user logged in by openEvent, sent as the inviter's customerId.
        assertEquals("7", field(request("/customer/invitePage"), "customerId"));

        click(record, R.id.tv_withdraw);
        WithdrawActivity withdraw = nextScreen(record, WithdrawActivity.class);
        // The withdraw screen builds its text from the getMyMoney answer "30.00".
        waitFor(() -> texts(withdraw).contains("可转出30.00元"));
    }

    @Test
    public void thePagesInviteButtonOffersWechatSharing() throws Exception {
        ActivityWebActivity event = openEvent();
        // toFashion is called on the activity directly instead of tapping a view. The sheet it
        // shows is then read as the application's latest popup window.
        event.toFashion();
        waitFor(() -> true);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.ll_share_wx).performClick();
        waitFor(() -> true);
        // The test environment has no app for this share row installed, so the tap ends in the
        // not-installed toast rather than a share.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
