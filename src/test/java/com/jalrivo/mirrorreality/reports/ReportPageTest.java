/*
 * Tests what a report page's script can trigger through the Java objects its WebView exposes.
 * Robolectric runs no page script, so bridge() fetches the exposed object by name and the test
 * calls its method directly. Each object used here is the activity itself, hence the casts back to
 * the screen's class. The tests also cover the single-item guide built from the wearRules reply,
 * and the URLs the web screens load.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportHistoryActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportWebNoBackActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SingleGuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleToBodyWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TestWebActivity;

import org.junit.Test;

import java.util.List;

/** What a report page's script opens through the objects the screen hands it. */
public class ReportPageTest extends ReportsCase {

    private static ReportWebActivity report() {
        // Report 501 as a non-fashion report; every test here that calls report() uses it.
        Intent intent = new Intent(context(), ReportWebActivity.class).putExtra("measure_id", 501).putExtra("is_fashion", false);
        return open(ReportWebActivity.class, intent);
    }

    @Test
    public void itemsThatSuitMe() throws Exception {
        loggedIn("7");
        answer("wearRules", "{\"customerNickName\":\"小七\",\"shapeName\":\"沙漏\",\"styleName\":\"优雅型\","
                + "\"jacketList\":[{\"typeId\":1,\"typeName\":\"西装外套\"}],\"pantsList\":[{\"typeId\":2,\"typeName\":\"阔腿裤\"}],"
                + "\"overskirtList\":[{\"typeId\":3,\"typeName\":\"A字裙\"}],\"dressList\":[{\"typeId\":4,\"typeName\":\"收腰连衣裙\"}]}");
        ReportWebActivity report = report();
        ((ReportWebActivity) bridge(report, "report")).toSingleGuide();
        SingleGuideActivity guide = next(report, SingleGuideActivity.class);
        waitFor(() -> texts(guide).contains("收腰连衣裙"));
        List<String> shown = texts(guide);
        // Each list in the reply (jacket, pants, overskirt, dress) adds its typeName texts; the
        // nickname, shape and style are shown too, the last two with label prefixes.
        assertTrue(shown.toString(), shown.containsAll(List.of("小七", "体型：沙漏", "风格：优雅型", "西装外套", "阔腿裤", "A字裙")));
        assertEquals("7", query(request("/wearRules")).get("customerId"));
    }

    @Test
    public void menGetNoSkirtsOrDresses() throws Exception {
        loggedIn("8");
        // This reply has no overskirt or dress list.
        answer("wearRules", "{\"customerNickName\":\"阿辉\",\"shapeName\":\"腰果\",\"styleName\":\"绅士型\","
                + "\"jacketList\":[{\"typeId\":2,\"typeName\":\"夹克\"}],\"pantsList\":[{\"typeId\":1,\"typeName\":\"直筒裤\"}]}");
        SingleGuideActivity guide = open(SingleGuideActivity.class);
        waitFor(() -> texts(guide).contains("直筒裤"));
        // With those lists absent, the dress and skirt headers must be gone and tv_more_men_wear
        // shown instead.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_dress).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_overskirt).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_more_men_wear).getVisibility());
    }

    @Test
    public void topicCircles() {
        ReportWebActivity report = report();
        ((ReportWebActivity) bridge(report, "topicCircle")).toTopicCircle();
        next(report, TopicListActivity.class);
    }

    /** "Daily recommendations" closes the report and the list it came from, and the main screen shows home. */
    @Test
    public void dailyRecommendationsGoHome() throws Exception {
        loggedIn("7");
        IndexActivity index = meTab();
        tap(index, R.id.tv_iden_report);
        ReportHistoryActivity reports = next(index, ReportHistoryActivity.class);
        // Opened above the history list, so the call must finish both screens and leave the main
        // screen with rb_home checked.
        ReportWebActivity report = report();
        ((ReportWebActivity) bridge(report, "everyRecommend")).toEveryRecommend();
        waitFor(() -> report.isFinishing() && reports.isFinishing());
        assertTrue(((RadioButton) index.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void appraisalReportLeadsBackToTheApp() {
        Intent intent = new Intent(context(), ReportWebNoBackActivity.class)
                .putExtra("measure_id", 88).putExtra("is_fashion", true).putExtra("from", 2);
        ReportWebNoBackActivity report = open(ReportWebNoBackActivity.class, intent);
        // Id 88 goes in the path and is_fashion true becomes fashion=true.
        assertEquals("https://api.example/shareReport/88?fashion=true", page(report));
        // Back must leave this screen open. The "know" object is what moves on: it starts the main
        // screen and finishes this one.
        report.onBackPressed();
        assertTrue(!report.isFinishing());
        ((ReportWebNoBackActivity) bridge(report, "know")).toKnow();
        next(report, IndexActivity.class);
        assertTrue(report.isFinishing());
    }

    /** The web test and the measure report: their pages lead to the single-item guide, and "style" closes them. */
    @Test
    public void webTestAndMeasureReportPages() {
        TestWebActivity test = open(TestWebActivity.class, new Intent(context(), TestWebActivity.class)
                .putExtra("user_measure_id", 31).putExtra("userFaceRecordId", 6).putExtra("from", 1));
        // user_measure_id and userFaceRecordId are copied into the test page's query as
        // userMeasureId=31 and userFaceRecordId=6.
        assertEquals("https://www.styleapp.example/skipTest?userMeasureId=31&userFaceRecordId=6", page(test));
        ((TestWebActivity) bridge(test, "report")).toSingleGuide();
        next(test, SingleGuideActivity.class);
        ((TestWebActivity) bridge(test, "style")).toStyle("901", "31", "165", "52", "小七", "2");
        assertTrue(test.isFinishing());

        StyleToBodyWebActivity report = open(StyleToBodyWebActivity.class, new Intent(context(), StyleToBodyWebActivity.class).putExtra("measure_id", 901));
        ((StyleToBodyWebActivity) bridge(report, "style")).toStyle("901", "31", "165", "52", "小七", "2");
        assertTrue(report.isFinishing());
    }
}
