/*
 * Covers the stylist list screen and the home search screen. The list loads
 * master/getMasterListPage in pages of 20. Its filter dialog sends the ticked options to
 * master/filtrationMasterListPage and replaces the rows with that answer. Typing in its search box
 * queries esCustomerArticleController/searchMaster into a suggestion fragment. The home search
 * queries the same path but reads a two-part answer of found and recommended stylists, and shows
 * the recommendations with a no-result notice when nothing is found. Each row tap is checked
 * through the otherCustomer_id extra of the started intent.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.TeacherSearchActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherListActivity;

import org.junit.Test;

import java.util.Map;

/** Find a stylist: the stylist list with its search and filter, and the stylist search from the home tab. */
public class FindStylistTest extends StylistTestCase {

    /**
     * Builds one list-shaped stylist record with price 99 and the single service 单套个性穿搭; the
     * suggestion test swaps that service text to tell two answers apart.
     */
    private static String listed(int id, String name, String level) {
        return "{\"customerId\":" + id + ",\"customerNickName\":\"" + name + "\",\"serverPrice\":\"99\",\"serverCount\":5,"
                + "\"score\":\"4.9\",\"levelSort\":2,\"levelName\":\"" + level + "\",\"serverList\":[\"单套个性穿搭\"]}";
    }

    /**
     * Builds a home-search record, which carries gender and introduction fields instead of the
     * list record's level name and service list.
     */
    private static String searched(int id, String name) {
        return "{\"customerId\":" + id + ",\"customerNickName\":\"" + name + "\",\"infoGender\":\"2\",\"levelSort\":2,"
                + "\"masterIntroduction\":\"通勤\",\"serverPrice\":\"99\"}";
    }

    @Test
    public void stylistListFiltersByServiceGenderAndPrice() throws Exception {
        loggedIn("7");
        answer("master/getMasterListPage", "{\"content\":[" + listed(21, "林一", "金牌") + "," + listed(22, "周二", "首席") + "]}");
        answer("master/filtrationMasterListPage", "{\"content\":[" + listed(22, "周二", "首席") + "]}");
        TeacherListActivity list = open(TeacherListActivity.class);
        waitFor(() -> texts(list).contains("林一") && texts(list).contains("周二"));
        // The unfiltered list asks for pages of size 20.
        assertEquals("20", query(request("/master/getMasterListPage")).get("size"));

        withText(list, "筛选").performClick();
        View filter = dialog();
        ((CheckBox) filter.findViewById(R.id.cb_style1)).setChecked(true);
        ((CheckBox) filter.findViewById(R.id.cb_gender2)).setChecked(true);
        ((EditText) filter.findViewById(R.id.et_price_low)).setText("100");
        // Ticking cb_style1 and cb_gender2 and typing 100 as the lowest price map to serverList
        // 单套个性穿搭, genderList 2 and lowestPrice 100, as the asserts below check.
        filter.findViewById(R.id.btn_search_ok).performClick();

        Map<String, Object> filtered = request("/master/filtrationMasterListPage");
        assertEquals("单套个性穿搭", query(filtered).get("serverList"));
        assertEquals("2", query(filtered).get("genderList"));
        assertEquals("100", query(filtered).get("lowestPrice"));
        // The filtered answer holds only stylist 22, so once the other row is gone the first row
        // is 22, and 22 is the id passed to the detail screen.
        waitFor(() -> !texts(list).contains("林一"));
        assertTrue(texts(list).contains("周二"));

        row(list.findViewById(R.id.rv_teacher), 0).performClick();
        Intent detail = started();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(22, detail.getIntExtra("otherCustomer_id", 0));
    }

    @Test
    public void aFilterWithNoStylistSaysSo() throws Exception {
        loggedIn("7");
        answer("master/getMasterListPage", "{\"content\":[]}");
        answer("master/filtrationMasterListPage", "{\"content\":[]}");
        TeacherListActivity list = open(TeacherListActivity.class);
        // An empty first page shows the plain empty text, while an empty filtered page shows the
        // longer hint to loosen the filters.
        waitFor(() -> texts(list).contains("暂无内容"));

        withText(list, "筛选").performClick();
        ((CheckBox) dialog().findViewById(R.id.cb_gender1)).setChecked(true);
        dialog().findViewById(R.id.btn_search_ok).performClick();
        waitFor(() -> texts(list).contains("没有搜索结果 可以减少筛选条件试试"));
        // cb_gender1 maps to genderList 1, just as cb_gender2 mapped to 2 in the first test.
        assertEquals("1", query(request("/master/filtrationMasterListPage")).get("genderList"));
    }

    @Test
    public void typingInTheStylistListSuggestsMatchingStylists() throws Exception {
        loggedIn("7");
        answer("master/getMasterListPage", "{\"content\":[]}");
        answer("esCustomerArticleController/searchMaster", "{\"content\":[" + listed(21, "林一", "金牌") + "," + listed(22, "周二", "首席") + "]}");
        TeacherListActivity list = open(TeacherListActivity.class);

        ((EditText) list.findViewById(R.id.et_search)).setText("林");
        // Setting the text alone starts the search, with no button tapped, and the typed text goes
        // out as content.
        assertEquals("林", query(request("/esCustomerArticleController/searchMaster")).get("content"));
        View suggestions = list.getSupportFragmentManager().findFragmentById(R.id.search_fragment).getView();
        waitFor(() -> texts(suggestions).contains("林一"));
        // The answer holds both stylists, yet only the matching one is shown, so the suggestions
        // are narrowed by the typed text within the app.
        assertFalse(texts(suggestions).contains("周二"));
        // typing on searches again; the row shows the new answer's service tags only
        answer("esCustomerArticleController/searchMaster", "{\"content\":[" + listed(21, "林一", "金牌").replace("单套个性穿搭", "定制专属穿搭") + "]}");
        ((EditText) list.findViewById(R.id.et_search)).setText("林一");
        waitFor(() -> texts(suggestions).contains("定制专属穿搭"));
        assertFalse(texts(suggestions).contains("单套个性穿搭"));

        row(suggestions.findViewById(R.id.recy), 0).performClick();
        assertEquals(21, started().getIntExtra("otherCustomer_id", 0));
    }

    @Test
    public void homeSearchFindsStylistsOrRecommendsOthers() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.ll_search).performClick();
        TeacherSearchActivity search = next(index, TeacherSearchActivity.class);

        answer("esCustomerArticleController/searchMaster", "{\"searchMasterPage\":{\"content\":[" + searched(21, "林一") + "]},"
                + "\"recommendMasterPage\":{\"content\":[]}}");
        ((EditText) search.findViewById(R.id.et_search)).setText("林一");
        // Here the search is sent by tapping tv_search, and it carries the logged-in customerId 7
        // besides the text.
        search.findViewById(R.id.tv_search).performClick();
        Map<String, Object> sent = request("/esCustomerArticleController/searchMaster");
        assertEquals("林一", query(sent).get("content"));
        assertEquals("7", query(sent).get("customerId"));
        waitFor(() -> texts(search).contains("林一"));
        row(search.findViewById(R.id.rv_teacher), 0).performClick();
        assertEquals(21, started().getIntExtra("otherCustomer_id", 0));

        // nothing found: the screen says so and recommends other stylists
        answer("esCustomerArticleController/searchMaster", "{\"searchMasterPage\":{\"content\":[]},"
                + "\"recommendMasterPage\":{\"content\":[" + searched(30, "推荐甲") + "]}}");
        ((EditText) search.findViewById(R.id.et_search)).setText("无此人");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> texts(search).contains("推荐甲"));
        assertTrue(texts(search).contains("暂无搜索结果"));
        // Recommendations sit in rv_teacher_recommend, separate from rv_teacher, and their rows
        // open the detail the same way.
        row(search.findViewById(R.id.rv_teacher_recommend), 0).performClick();
        assertEquals(30, started().getIntExtra("otherCustomer_id", 0));
    }
}
