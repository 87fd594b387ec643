/*
 * Checks the HTTP layer against recorded requests. It covers a PXSJApi form POST, the four
 * AsyncHttpHelp verbs with their params and authorization header, a failed transport, and how
 * HttpClient's JsonCallback sorts envelope codes. The shared callback appends one string per
 * answer to answers. Answers arrive asynchronously, so tests poll that list with waitFor before
 * reading it.
 */
package com.jalrivo.mirrorreality.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NetworkTest extends AppTestCase {

    /** What a callback was handed: "ok:<body>" or "fail:<errorNo>". */
    private final List<String> answers = new ArrayList<>();

    /**
     * JUnit builds a fresh test instance for each test method, so this callback and answers start
     * empty in every test.
     */
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String t) {
            answers.add("ok:" + t);
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            answers.add("fail:" + errorNo);
        }
    };

    @Test
    public void apiCallSendsTheCallersFieldsAndHandsBackTheAnswer() throws Exception {
        loggedIn("5");
        answer("topicCircle/commentPostSecond", "{\"commentId\":31}");
        // The four arguments are expected as customerId 5, postId 12, commentText 好看 and replyId
        // 3.
        PXSJApi.commentPostSecond(5, 12, "好看", 3, callback);

        Map<String, Object> request = request("/topicCircle/commentPostSecond");
        assertEquals("POST", request.get("method"));
        assertEquals("app-server.example", request.get("host"));
        assertEquals("5", form(request).get("customerId"));
        assertEquals("12", form(request).get("postId"));
        assertEquals("好看", form(request).get("commentText"));
        assertEquals("3", form(request).get("replyId"));
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).startsWith("ok:") && answers.get(0).contains("\"commentId\":31"));
    }

    @Test
    public void eachMethodSendsItsParamsAndTheStoredToken() throws Exception {
        loggedIn("5");
        // GET and DELETE are expected to carry params in the query string, POST and PUT in the
        // form body, as the fields choice below shows.
        for (String method : Arrays.asList("GET", "POST", "PUT", "DELETE")) {
            // A fresh params object for each verb, so the page value of one request cannot leak
            // into the next.
            HttpParams params = AsyncHttpHelp.getHttpParams();
            params.put("page", 2);
            String url = "https://api.example/check/" + method;
            if (method.equals("GET")) AsyncHttpHelp.get(url, params, callback);
            if (method.equals("POST")) AsyncHttpHelp.post(url, params, callback);
            if (method.equals("PUT")) AsyncHttpHelp.put(url, params, callback);
            if (method.equals("DELETE")) AsyncHttpHelp.delete(url, params, callback);

            Map<String, Object> request = request("/check/" + method);
            assertEquals(method, request.get("method"));
            Map<String, Object> fields = method.equals("GET") || method.equals("DELETE") ? query(request) : form(request);
            assertEquals(method, "2", fields.get("page"));
            // After loggedIn("5"), every verb carries token-5 in the authorization header.
            assertEquals("token-5", ((Map<?, ?>) request.get("headers")).get("authorization"));
        }
    }

    @Test
    public void withoutALoginNoTokenIsSent() throws Exception {
        // Null params are accepted. With no login, the header is absent rather than empty.
        AsyncHttpHelp.get("https://api.example/check/anonymous", null, callback);
        assertNull(((Map<?, ?>) request("/check/anonymous").get("headers")).get("authorization"));
    }

    @Test
    public void aTransportFailureReachesOnFailure() {
        // The .invalid top-level domain is reserved and never resolves, so this call always fails
        // before any answer.
        AsyncHttpHelp.get("https://unknown-host.invalid/x", null, callback);
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).startsWith("fail:"));
    }

    @Test
    public void envelopeCodesDecideTheJsonCallback() throws Exception {
        List<String> results = new ArrayList<>();
        JsonCallback<CommonEntity> json = new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                results.add("ok");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                results.add(errorNo + ":" + strMsg);
            }
        };
        // A body with no code counts as success and goes to onSuccess.
        answer("envelope/ok", "{}");
        HttpClient.post("https://api.example/envelope/ok", null, CommonEntity.class, json);
        waitFor(() -> results.size() == 1);
        assertEquals("ok", results.get(0));

        answer("envelope/refused", "{\"code\":500,\"success\":false,\"message\":\"已下架\"}");
        HttpClient.post("https://api.example/envelope/refused", null, CommonEntity.class, json);
        waitFor(() -> results.size() == 2);
        // A failing envelope reaches onError with its code and message joined, here 500 and 已下架.
        assertEquals("500:已下架", results.get(1));

        // an expired login opens the login screen instead of answering
        answer("envelope/expired", "{\"code\":100403,\"success\":false,\"message\":\"\"}");
        HttpClient.post("https://api.example/envelope/expired", null, CommonEntity.class, json);
        // For code 100403 the test waits for the login screen to start, not for a callback.
        waitFor(() -> shadowOf(context()).peekNextStartedActivity() != null);
        Intent login = shadowOf(context()).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        // The count still at 2 shows that neither callback ran for the expired login.
        assertEquals(2, results.size());
    }
}
