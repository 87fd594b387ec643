/*
 * Checks the "me" tab of the main screen for user 7. meTab answers the profile request and
 * switches to the tab, and myPage adds a full profile with the stylist flag chosen by the test.
 * tap clicks a view and takes the activity it started, failing with the view's resource name if
 * nothing was started. The tests cover the counts and the screen opened by each entry, the
 * stylist's page for stylists, a profile without its info block, and an expired login leading to
 * the login screen.
 */
package com.jalrivo.mirrorreality.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.CustomerServiceActivity;
import com.jalrivo.mirrorreality.ui.activity.MyFocusActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.UserInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityCenterActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyMirrorActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponListActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.DailyTaskActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MyConsultActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.BodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyEarningsActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyPublishActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportHistoryActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;

import org.junit.Test;

import java.util.Map;

public class MeFragmentTest extends MessagesTestCase {

    /** My page, opened from the main tabs with this profile answer. */
    private static IndexActivity meTab(String profile) throws Exception {
        // The profile answer is registered before the screen opens, so the tab's first request
        // already gets it.
        loggedIn("7");
        answer("customer/findById", profile);
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.rb_me).performClick();
        return index;
    }

    private static IndexActivity myPage(boolean master) throws Exception {
        // master is spliced in as a JSON boolean, and rank 12 only matters when it is true. The
        // counts 5, 8, 4 and 3 are distinct, so each one can be found in the texts.
        IndexActivity index = meTab("{\"customerId\":7,\"customerName\":\"13800000007\",\"followCount\":5,\"fansCount\":8,"
                + "\"postCount\":4,\"serverOrderCount\":3,\"ifMaster\":" + master + ",\"rank\":12,\"levelSort\":1,"
                + "\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\",\"infoSuggest\":\"爱穿搭\"}}");
        // 小七 comes from customerInfo, so waiting for it means the profile answer has been applied.
        waitFor(() -> texts(index).contains("小七"));
        return index;
    }

    private static Intent tap(IndexActivity index, int id) {
        index.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each tap sees only what it started itself
        // and not an earlier one.
        Intent started = shadowOf(index).getNextStartedActivity();
        if (started == null) throw new AssertionError("nothing opened by " + index.getResources().getResourceEntryName(id));
        return started;
    }

    /** My page shows my profile and counts, and each entry opens its screen. */
    @Test
    public void myPageShowsProfileAndOpensEntries() throws Exception {
        IndexActivity index = myPage(false);
        Map<String, Object> me = request("/customer/findById");
        // The profile is asked for with the logged-in id as mineCustomerId in the query string.
        assertEquals("7", query(me).get("mineCustomerId"));
        // 平台搭配师招募中 is the recruitment line shown when ifMaster is false.
        assertTrue(texts(index).containsAll(java.util.Arrays.asList("爱穿搭", "5", "8", "4", "3", "平台搭配师招募中")));

        // Each row holds a view id, the activity it must open and, where present, the label text
        // that view must show. Several ids read differently from what they open, so the label pins
        // down which entry is which.
        Object[][] entries = {
                {R.id.btn_edit, UserInfoActivity.class}, {R.id.ll_personal_home, PersonPublishAndCollectionActivity.class},
                {R.id.ll_post, PersonPublishAndCollectionActivity.class}, {R.id.cv_fashion_body_test, BodyTestActivity.class},
                {R.id.cv_fashion_mojing, BeautyMirrorActivity.class}, {R.id.cv_fashion_style_test, StyleTestActivity.class},
                {R.id.cv_fashion_test, FashionTestActivity.class}, {R.id.iv_set, SetActivity.class},
                {R.id.tv_my_feedback, CouponListActivity.class, "优惠券"}, {R.id.rl_service, CustomerServiceActivity.class},
                {R.id.tv_my_order, ActivityCenterActivity.class, "活动中心"}, {R.id.tv_my_teacher, MyConsultActivity.class, "我的咨询"},
                {R.id.tv_my_wallet, MyEarningsActivity.class, "我的收益"}, {R.id.tv_my_customer, DailyTaskActivity.class, "每日任务"},
                {R.id.tv_my_send, MyPublishActivity.class, "我的发布"}, {R.id.tv_my_like, MyPublishActivity.class, "我的点赞"},
                {R.id.tv_iden_report, ReportHistoryActivity.class, "鉴定报告"}, {R.id.iv_icon_tip, SimpleWebActivity.class},
                {R.id.ll_position, SimpleWebActivity.class}, {R.id.tv_my_collection, SimpleWebActivity.class, "我是搭配师"}};
        for (Object[] entry : entries) {
            if (entry.length > 2) {
                assertEquals("labelled by what it opens", entry[2], ((TextView) index.findViewById((Integer) entry[0])).getText().toString());
            }
            // The taps run in table order on the same page. A tap that starts nothing fails at
            // once in tap, naming the view.
            Intent started = tap(index, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // Fans and follows open the same activity, told apart by the "from" extra: 2 for fans, 1
        // for follows. The fans intent also carries the user's id as a string.
        Intent fans = tap(index, R.id.ll_fans);
        assertEquals(MyFocusActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(2, fans.getIntExtra("from", 0));
        assertEquals("7", fans.getStringExtra("customerId"));
        assertEquals(1, tap(index, R.id.ll_focus).getIntExtra("from", 0));
        // ll_position is tapped a second time, to check the recruitment page address it passes as
        // "url" for a user who is not a stylist.
        assertEquals("https://ypjh.mirrorreality.net/skipRecruit", tap(index, R.id.ll_position).getStringExtra("url"));
    }

    /** A stylist's entry opens their stylist page, not the recruitment notice. */
    @Test
    public void stylistEntryOpensStylistPage() throws Exception {
        // With ifMaster true and rank 12, the page shows the stylist's place 您是第12位搭配师 instead of
        // the recruitment line.
        IndexActivity index = myPage(true);
        waitFor(() -> texts(index).contains("您是第12位搭配师"));
        Intent started = tap(index, R.id.ll_position);
        assertEquals(TeacherDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A profile answered without its info block still shows the counts, and the app does not crash. */
    @Test
    public void profileWithoutInfoStillShowsCounts() throws Exception {
        // No customerInfo and no nickname are given, so the wait is on the counts 15, 18 and 14.
        // Reaching them shows the page still fills in without the info block.
        IndexActivity index = meTab("{\"customerId\":7,\"followCount\":15,\"fansCount\":18,\"postCount\":14}");
        waitFor(() -> texts(index).containsAll(java.util.Arrays.asList("15", "18", "14")));
    }

    /** An expired login on my page sends the user to the login screen. */
    @Test
    public void expiredLoginGoesToLogin() throws Exception {
        // The answer has code 100403 and success false, which is expected to send the user to the
        // login screen.
        meTab("{\"code\":100403,\"success\":false,\"message\":\"登录已过期\"}");
        Application app = context();
        waitFor(() -> {
            // The application's next started activity is only peeked while waiting, so it is still
            // there for getNextStartedActivity afterwards. The intent is started from the
            // application, not from index.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && NewLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The login screen is started with logout set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("logout", false));
    }
}
