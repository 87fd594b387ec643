/*
 * Drives two learning flows and checks what each screen shows: swiping the body-shape introduction
 * pager, and going from the reading list to one article. The article test checks the query sent
 * for the list and for the article, then the HTML handed to the article's WebView. Each test opens
 * its screen directly with the extras it passes, rather than navigating from the main screen.
 */
package com.jalrivo.mirrorreality.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.ShapeIntroduceActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.UnderstandingActivity;

import org.junit.Test;

import java.util.Map;

public class LearnTest extends ReportsCase {

    @Test
    public void swipeThroughTheBodyShapes() {
        // Gender "2" with position 0 opens the pager on its first page; the second block uses
        // gender "1" with position 2 and expects a different title.
        Intent intent = new Intent(context(), ShapeIntroduceActivity.class).putExtra("gender", "2").putExtra("position", 0);
        ShapeIntroduceActivity shapes = open(ShapeIntroduceActivity.class, intent);
        assertTrue(texts(shapes).contains("香蕉型"));
        assertTrue(texts(shapes).stream().anyMatch(t -> t.contains("上下一样宽")));
        ((ViewPager) shapes.findViewById(R.id.vp_shape)).setCurrentItem(4);
        waitFor(() -> texts(shapes).contains("沙漏型"));
        assertTrue(texts(shapes).stream().anyMatch(t -> t.contains("胸丰，腰细")));

        intent = new Intent(context(), ShapeIntroduceActivity.class).putExtra("gender", "1").putExtra("position", 2);
        ShapeIntroduceActivity men = open(ShapeIntroduceActivity.class, intent);
        assertTrue(texts(men).contains("腰果型"));
    }

    @Test
    public void readAFashionArticle() throws Exception {
        loggedIn("7");
        answer("mojing/foundReading", "{\"content\":[{\"articleId\":41,\"articleTitle\":\"梨形身材怎么穿\",\"praise\":true},"
                + "{\"articleId\":42,\"articleTitle\":\"小个子的秋冬外套\"}]}");
        answer("customerArticle/geAdvertorialArticle", "{\"articleContent\":\"<p>选对外套的长度</p>\"}");
        answer("article/commentPage", "{\"content\":[],\"totalSize\":0,\"pageIndex\":1}");
        // The list request is expected to ask for page "1" on behalf of the logged-in customer
        // "7".
        UnderstandingActivity list = open(UnderstandingActivity.class, new Intent(context(), UnderstandingActivity.class).putExtra("classify", 1));
        waitFor(() -> texts(list).contains("小个子的秋冬外套"));
        Map<String, Object> asked = request("/mojing/foundReading");
        assertEquals("1", query(asked).get("page"));
        assertEquals("7", query(asked).get("customerId"));

        // Row 1 is the second entry of the reply, so the article request must carry articleId
        // "42", not 41.
        tapRow(list, R.id.recyclerView, 1);
        RecommendWebActivity article = next(list, RecommendWebActivity.class);
        assertEquals("42", query(request("/customerArticle/geAdvertorialArticle")).get("articleId"));
        WebView page = find(article.getWindow().getDecorView(), WebView.class);
        // The body reaches the WebView through loadDataWithBaseURL, which the shadow records;
        // waiting for a non-null record keeps the data comparison from racing the load.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>选对外套的长度</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
