/*
 * Checks two lists: the report history and the report times of one measurement. For each it checks
 * the rows shown from a canned reply, the query sent and the page URL opened for a tapped row. It
 * also deletes a report through a long press, against a server that accepts or refuses.
 * reportTimes() opens the time list for user measure 31 with status "1", holding reports 901 and
 * 902. longPress() returns the delete question for one row.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportHistoryActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportTimeActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleToBodyWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

public class ReportListTest extends ReportsCase {

    @Test
    public void myReportsOpenOne() throws Exception {
        loggedIn("7");
        answer("fashion/queryRecordPage", "{\"content\":["
                + "{\"measureId\":501,\"userName\":\"小七\",\"gender\":\"2\",\"height\":\"165\",\"weight\":\"52\",\"type\":\"0\",\"shapeName\":\"沙漏\",\"createTime\":\"2024-05-01\"},"
                + "{\"measureId\":502,\"userName\":\"小七\",\"gender\":\"2\",\"type\":\"1\",\"styleName\":\"优雅型\",\"createTime\":\"2024-05-02\"}]}");
        IndexActivity index = meTab();
        tap(index, R.id.tv_iden_report);
        ReportHistoryActivity reports = next(index, ReportHistoryActivity.class);
        // Rows of type "0" and "1" get different report labels, and the height string is shown
        // with a prefix and "cm".
        waitFor(() -> texts(reports).contains("风格报告"));
        assertTrue(texts(reports).contains("体型报告"));
        assertTrue(texts(reports).contains("身高：165cm"));
        Map<String, Object> asked = request("/fashion/queryRecordPage");
        assertEquals("GET", asked.get("method"));
        assertEquals("7", query(asked).get("customerId"));
        assertEquals("1", query(asked).get("page"));

        tapRow(reports, R.id.recyclerView, 1);
        // Row 1 is measure 502; its page URL puts the id in the path and fashion=false in the
        // query.
        assertEquals("https://api.example/shareReport/502?fashion=false", page(next(reports, ReportWebActivity.class)));
    }

    @Test
    public void noReportsYet() throws Exception {
        loggedIn("7");
        answer("fashion/queryRecordPage", "{\"content\":[]}");
        ReportHistoryActivity reports = open(ReportHistoryActivity.class);
        // An empty content array must leave the list showing its empty-state text.
        waitFor(() -> texts(reports).contains("暂无内容"));
    }

    private static ReportTimeActivity reportTimes() throws Exception {
        loggedIn("7");
        answer("fashionIdentification/getAppraisalReportList", "{\"reportLists\":["
                + "{\"measureId\":901,\"timeStr\":\"2024-05-01 10:00\",\"type\":\"1\"},"
                + "{\"measureId\":902,\"timeStr\":\"2024-05-03 18:30\",\"type\":\"2\"}]}");
        // user_measure_id is passed as an int but must reach the list query as the string "31".
        Intent intent = new Intent(context(), ReportTimeActivity.class)
                .putExtra("user_measure_id", 31).putExtra("status", "1");
        ReportTimeActivity times = open(ReportTimeActivity.class, intent);
        waitFor(() -> texts(times).contains("2024-05-03 18:30"));
        assertEquals("31", query(request("/fashionIdentification/getAppraisalReportList")).get("userMeasureId"));
        return times;
    }

    /** A press held on a row and let go: the delete question, and no report opened behind it. */
    private static Dialog longPress(ReportTimeActivity times, int position) {
        RecyclerView list = times.findViewById(R.id.rv_report_time);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Both events share one downTime, so the row reads them as one gesture; (5, 5) falls
        // inside the row.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A full second of main-looper time passes the long-press timeout before the up event, so
        // the press counts as long rather than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> true);
        // started() drains the queue of started intents, so null means the press opened no report.
        assertNull(started(times));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除该条记录？"));
        return ask;
    }

    @Test
    public void deleteOneReportThenOpenAnother() throws Exception {
        answer("fashionIdentification/deleteAppraisalReportList", "null");
        ReportTimeActivity times = reportTimes();
        // Row 1 is report 902, whose time "2024-05-03 18:30" must vanish once the delete succeeds.
        longPress(times, 1).findViewById(R.id.tv_confirm).performClick();

        // Expected as a DELETE, with the status, report id and user measure id all as query
        // parameters.
        Map<String, Object> sent = request("/fashionIdentification/deleteAppraisalReportList");
        assertEquals("DELETE", sent.get("method"));
        assertEquals("1", query(sent).get("status"));
        assertEquals("902", query(sent).get("measureId"));
        assertEquals("31", query(sent).get("userMeasureId"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(times).contains("2024-05-03 18:30"));

        // Row 0 is report 901, whose page comes from a different host than the history reports and
        // carries no fashion flag.
        tapRow(times, R.id.rv_report_time, 0);
        assertEquals("https://service.example/shareReport/901", page(next(times, StyleToBodyWebActivity.class)));
    }

    @Test
    public void refusedDeleteKeepsTheReport() throws Exception {
        // A refusal with success false: its message must be toasted and the row kept.
        answer("fashionIdentification/deleteAppraisalReportList", "{\"code\":500,\"success\":false,\"message\":\"删除失败\"}");
        ReportTimeActivity times = reportTimes();
        longPress(times, 1).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(times).contains("2024-05-03 18:30"));
    }
}
