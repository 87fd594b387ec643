/*
 * Covers tools reached from the "me" tab: the mirror screen's camera and its feedback link, the
 * message on a denied camera permission, the task list built from a canned reply, and the tip
 * screen's stored flag. The camera test calls cameras() before opening the mirror so the shadow
 * has front and back entries and the permission is granted.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyMirrorActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.DailyTaskActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MirrorFeedBackActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.AiRecomendActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.DailyWearFragment;
import com.jalrivo.mirrorreality.util.ConfigManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class MeToolsTest extends ReportsCase {

    @Test
    public void beautyMirrorShowsTheFrontCamera() throws Exception {
        loggedIn("7");
        cameras();
        IndexActivity index = meTab();
        tap(index, R.id.cv_fashion_mojing);
        BeautyMirrorActivity mirror = next(index, BeautyMirrorActivity.class);
        // ShadowCamera remembers the last opened id; cameras() registers each camera under its
        // facing constant, so comparing with CAMERA_FACING_FRONT checks the front camera was
        // opened.
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT);
        tap(mirror, R.id.tv_feedback);
        next(mirror, MirrorFeedBackActivity.class);
    }

    @Test
    public void beautyMirrorWithoutTheCamera() {
        BeautyMirrorActivity mirror = open(BeautyMirrorActivity.class);
        // Request code 1 with a denied result goes straight into the callback, with no dialog
        // involved, and must produce the toast.
        mirror.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyTasks() throws Exception {
        loggedIn("7");
        answer("task/findList", "{\"everydayTaskList\":[{\"taskContent\":\"发布一篇笔记\",\"taskPoint\":\"10\",\"taskCount\":\"3\",\"taskFinishCount\":\"1\",\"taskFinishStatus\":false}],"
                + "\"serverTaskList\":[{\"taskContent\":\"完成一次咨询\",\"taskPoint\":\"50\",\"taskFinishStatus\":true}]}");
        IndexActivity index = meTab();
        tap(index, R.id.tv_my_customer);
        DailyTaskActivity tasks = next(index, DailyTaskActivity.class);
        waitFor(() -> texts(tasks).contains("完成一次咨询"));
        List<String> shown = texts(tasks);
        // Each task is expected to show its points with a plus prefix and a finish ratio built as
        // taskFinishCount/taskCount, so 1 and 3 give "1/3". A status text is chosen by
        // taskFinishStatus. The whole list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("发布一篇笔记", "+10积分", "1/3", "未完成", "+50积分", "已完成")));
        // Here the customer id is part of the path. The request must go to a different host than
        // the measurement calls and carry user 7's token in its authorization header.
        Map<String, Object> asked = request("/task/findList/7");
        assertEquals("api.app.example", asked.get("host"));
        assertEquals("token-7", ((Map<?, ?>) asked.get("headers")).get("authorization"));
    }

    /** Opened by the Discover page's daily-wear entry while its tip flag is on; the tick turns the tip off. */
    @Test
    public void aiRecommendationTip() {
        AiRecomendActivity tip = open(AiRecomendActivity.class, new Intent(context(), AiRecomendActivity.class));
        // Read with a default of true, so this holds both when the flag is unset and when it is
        // on.
        assertTrue(ConfigManager.getBoolean("is_show_tip_style_picture", true));
        // The tick comes before OK. OK is then expected to store the flag as false, start
        // DailyWearFragment's component and finish the tip screen.
        tap(tip, R.id.iv_select);
        tap(tip, R.id.tv_ok);
        assertFalse(ConfigManager.getBoolean("is_show_tip_style_picture", true));
        assertEquals(DailyWearFragment.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());
    }
}
