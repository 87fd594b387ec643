package com.jalrivo.mirrorreality.api;

import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.toolbox.HttpParamsEntry;

/**
 * Sends PXSJApi's requests through RxVolley with the stored token. The callback gets the raw
 * answer: onSuccess with the body of a 2xx reply, onFailure with the HTTP status or, when no
 * reply came, -1. Without a DefaultRetryPolicy the request gets RxVolley's default timeout and
 * no retry.
 */
public class AsyncHttpHelp {

    public static HttpParams getHttpParams() {
        return new HttpParams();
    }

    public static void get(String url, HttpParams params, HttpCallback callback) {
        send(RxVolley.Method.GET, RxVolley.ContentType.FORM, url, params, callback, null);
    }

    public static void get(String url, HttpParams params, HttpCallback callback, DefaultRetryPolicy retryPolicy) {
        send(RxVolley.Method.GET, RxVolley.ContentType.FORM, url, params, callback, retryPolicy);
    }

    public static void post(String url, HttpParams params, HttpCallback callback) {
        send(RxVolley.Method.POST, RxVolley.ContentType.FORM, url, params, callback, null);
    }

    public static void post(String url, HttpParams params, HttpCallback callback, DefaultRetryPolicy retryPolicy) {
        send(RxVolley.Method.POST, RxVolley.ContentType.FORM, url, params, callback, retryPolicy);
    }

    /**
     * POSTs the text given to params.putJsonParams as an application/json body.
     */
    public static void postJson(String url, HttpParams params, HttpCallback callback, DefaultRetryPolicy retryPolicy) {
        send(RxVolley.Method.POST, RxVolley.ContentType.JSON, url, params, callback, retryPolicy);
    }

    public static void put(String url, HttpParams params, HttpCallback callback) {
        send(RxVolley.Method.PUT, RxVolley.ContentType.FORM, url, params, callback, null);
    }

    public static void put(String url, HttpParams params, HttpCallback callback, DefaultRetryPolicy retryPolicy) {
        send(RxVolley.Method.PUT, RxVolley.ContentType.FORM, url, params, callback, retryPolicy);
    }

    /**
     * The fields travel in the query string, as for GET.
     */
    public static void delete(String url, HttpParams params, HttpCallback callback) {
        send(RxVolley.Method.DELETE, RxVolley.ContentType.FORM, url, params, callback, null);
    }

    public static void delete(String url, HttpParams params, HttpCallback callback, DefaultRetryPolicy retryPolicy) {
        send(RxVolley.Method.DELETE, RxVolley.ContentType.FORM, url, params, callback, retryPolicy);
    }

    /**
     * Adds the stored token as the "Authorization" header unless params already carry one (exact,
     * case-sensitive name, as HttpClient checks it); with no stored token none is added.
     */
    private static void send(int method, int contentType, String url, HttpParams params, HttpCallback callback,
                             DefaultRetryPolicy retryPolicy) {
        if (params == null) {
            params = getHttpParams();
        }
        String token = SPUtil.getToken(AppContext.getContext());
        if (token != null) {
            boolean hasAuthorization = false;
            for (HttpParamsEntry header : params.getHeaders()) {
                if (header.k.equals("Authorization")) {
                    hasAuthorization = true;
                    break;
                }
            }
            if (!hasAuthorization) {
                params.putHeaders("Authorization", token);
            }
        }
        RxVolley.Builder builder = new RxVolley.Builder().url(url).params(params).httpMethod(method)
                .contentType(contentType).encoding("UTF-8").shouldCache(false).callback(callback);
        if (retryPolicy != null) {
            builder.retryPolicy(retryPolicy);
        }
        builder.doTask();
    }
}
