/*
 * Drives the keyword search flow under Robolectric against stubbed server replies. The search
 * screen is expected to show the user's history and hot topics, to request suggestions as text is
 * typed, and to hand the keyword to a results screen whose rows open notes. Each test registers
 * every reply before the screen opens. It then alternates UI actions with checks on the recorded
 * requests, which it reads as maps holding the path, method, query and form fields.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SearchActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;

public class SearchTest extends NotesTestCase {

    /**
     * Suggestion reply with an article count that the screen must render as the count label
     * checked below. It also holds one author, whose id 9 must come back as the person screen's
     * customer_id extra.
     */
    static final String SUGGESTIONS = "{\"articleCount\":3,\"customerInfoList\":[{\"customerId\":9,\"customerNickName\":\"风衣小九\",\"fansCount\":12}]}";
    /**
     * One-row result page: articleId 121 is what the detail screen must receive, as the string
     * "121", when that row is tapped.
     */
    static final String FOUND = "{\"totalSize\":1,\"content\":[{\"articleId\":121,\"articleTitle\":\"风衣的五种系法\",\"fileType\":\"1\","
            + "\"customerId\":9,\"customerNickname\":\"风衣小九\",\"articlePraise\":2,\"delFlag\":\"0\"}]}";

    /**
     * A bare Activity serves as the launcher so that SearchActivity.start is exercised the way a
     * caller would use it. next then returns the search screen that start launched from it.
     */
    private static SearchActivity openSearch() {
        Activity notes = Robolectric.setupActivity(Activity.class);
        SearchActivity.start(notes);
        return next(notes, SearchActivity.class);
    }

    @Test
    public void searchesByKeywordAndOpensAFoundNote() throws Exception {
        loggedIn("7");
        answer("esCustomerArticleController/searchHistory", "[\"围巾\"]");
        answer("esCustomerArticleController/hotTopicList", "[{\"topicId\":5,\"topicTitle\":\"早春穿搭\"}]");
        answer("esCustomerArticleController/searchES", SUGGESTIONS);
        answer("esCustomerArticleController/searchArticle", FOUND);
        SearchActivity search = openSearch();
        waitFor(() -> texts(search).containsAll(Arrays.asList("围巾", "早春穿搭")));
        // The logged-in user id "7" ends the history path, which ties the history request to that
        // user.
        assertEquals("/esCustomerArticleController/searchHistory/7", request("/esCustomerArticleController/searchHistory").get("path"));

        ((EditText) search.findViewById(R.id.et_search)).setText("风衣");
        // Setting the text alone must fire a suggestion request that carries the keyword as the
        // content query parameter.
        assertEquals("风衣", query(request("/esCustomerArticleController/searchES")).get("content"));
        waitFor(() -> texts(search).containsAll(Arrays.asList("3篇笔记/文章", "风衣小九")));
        click(search, "风衣小九");
        Intent person = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonPublishAndCollectionActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("9", person.getStringExtra("customer_id"));
        // Tapping the content row must both save the keyword to history and open the results
        // screen. The save request is checked before next fetches the started results activity.
        tap(search.findViewById(R.id.rl_content));
        assertEquals("风衣", form(request("/esCustomerArticleController/saveHistory")).get("content"));

        SearchResultActivity results = next(search, SearchResultActivity.class);
        assertEquals("风衣", query(request("/esCustomerArticleController/searchArticle")).get("content"));
        waitFor(() -> texts(results).contains("风衣的五种系法"));
        tapRow(results, "风衣的五种系法");
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("121", opened.getStringExtra("articleId"));
    }

    @Test
    public void historyAndHotLabelsSearchTheirWords() throws Exception {
        loggedIn("7");
        answer("esCustomerArticleController/searchHistory", "[\"围巾\"]");
        answer("esCustomerArticleController/hotTopicList", "[{\"topicId\":5,\"topicTitle\":\"早春穿搭\"}]");
        answer("esCustomerArticleController/searchES", SUGGESTIONS);
        SearchActivity search = openSearch();
        waitFor(() -> texts(search).contains("早春穿搭"));
        // Tapping a hot label must copy its word into the search box and fire a suggestion query
        // for that word.
        click(search, "早春穿搭");
        assertEquals("早春穿搭", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals("早春穿搭", query(request("/esCustomerArticleController/searchES")).get("content"));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        click(search, "围巾");
        waitFor(() -> "围巾".equals(query(last("/esCustomerArticleController/searchES")).get("content")));

        // Clearing history must send a DELETE to a path ending in the user id. The list must then
        // show its empty placeholder text.
        tap(search.findViewById(R.id.iv_clear));
        assertEquals("DELETE", request("/esCustomerArticleController/deleteSearchHistory/7").get("method"));
        waitFor(() -> texts(search).contains("暂无搜索历史"));
    }
}
