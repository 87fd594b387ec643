/*
 * Tests the customer's rating screen for a finished order. openRating logs in as customer 7,
 * queues the stylist's info, starts the screen through its starter with order SO4, and waits for
 * the stylist's name. The rating is sent through the title-bar menu. The tests check that stars
 * and text are both required and what the request carries, including an uploaded photo.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** A customer rates a finished consultation. */
public class EvaluateServiceTest extends ConsultCase {

    private EvaluateServiceActivity openRating() throws Exception {
        loggedIn("7");
        answer("server/getMasterInfo", "{\"customerId\":12,\"customerNickName\":\"优配师小林\",\"masterHeight\":170,"
                + "\"masterWeight\":55,\"infoGender\":\"2\",\"score\":\"9.6\",\"levelSort\":2}");
        EvaluateServiceActivity rate = launch(caller -> EvaluateServiceActivity.start(caller, "SO4"), EvaluateServiceActivity.class);
        waitFor(() -> texts(rate).contains("优配师小林"));
        return rate;
    }

    @Test
    public void theRatingGoesOutWithStarsTextAndAPhoto() throws Exception {
        ossToken();
        EvaluateServiceActivity rate = openRating();
        // Height and weight gain cm and kg suffixes, and the score shows as the server gave it.
        assertTrue(texts(rate).containsAll(Arrays.asList("170cm", "55kg", "9.6")));

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4.5f);
        ((EditText) rate.findViewById(R.id.et_feedback)).setText("搭配很实用");
        tapAddPicture(rate, R.id.rv_comment_image);
        pickPictures(rate, picture("mine.jpg"));
        tapMenu(rate);

        Map<String, Object> sent = request("/server/evaluateServerOrder");
        assertEquals("app-server.example", sent.get("host"));
        assertEquals("SO4", field(sent, "serverOrderCode"));
        // 4.5 stars are sent as score 9, twice the bar's rating. This is the reverse of the
        // halving on the evaluation screen.
        assertEquals("9", field(sent, "score"));
        assertEquals("搭配很实用", field(sent, "evaluateContent"));
        // The evaluator id is the logged-in customer, 7.
        assertEquals("7", field(sent, "evaluateCustomerId"));
        String mine = uploadedName(field(sent, "evaluateImgUrl"), "http://files.example/customerArticle/", "mine\\.jpg");
        // Rating photos are stored under a different bucket host than the case report's pictures.
        assertTrue(ossObject("example--file.oss-cn-beijing.aliyuncs.com", "customerArticle/" + mine).isFile());
        waitFor(rate::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starsAndTextAreBothRequired() throws Exception {
        EvaluateServiceActivity rate = openRating();
        ((EditText) rate.findViewById(R.id.et_feedback)).setText("搭配很实用");
        tapMenu(rate);
        // Text without stars stops at the star prompt; stars without text stop at the text prompt.
        assertEquals("请点击星星评分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3f);
        ((EditText) rate.findViewById(R.id.et_feedback)).setText("");
        tapMenu(rate);
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt sent a rating request.
        assertNull(last("/server/evaluateServerOrder"));
    }
}
