// Stand-in for RxVolley: sends a request with HttpURLConnection on a worker thread and posts the answer to the main Looper.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.RetryPolicy;
import com.kymjs.rxvolley.http.VolleyError;
import com.kymjs.rxvolley.toolbox.HttpParamsEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request runs on one of four daemon worker threads; its callback methods are then posted
 * to the main Looper, so they run when the main thread's queue is next processed. Nothing is
 * cached.
 */
public class RxVolley {
    /** Timeout of a request given neither a timeout nor a retry policy; such a request is not retried. */
    static final int DEFAULT_TIMEOUT_MS = 15000;

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "RxVolley");
        t.setDaemon(true);
        return t;
    });

    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    public interface ContentType {
        int FORM = 0;
        int JSON = 1;
    }

    public static void get(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).callback(callback).doTask();
    }

    public static class Builder {
        private String url;
        private HttpParams params;
        private int method = Method.GET;
        private int contentType = ContentType.FORM;
        private int timeout = DEFAULT_TIMEOUT_MS;
        private RetryPolicy retryPolicy;
        private String encoding = "UTF-8";
        private HttpCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** May be null: no fields and no headers. */
        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        /** One of Method; GET when not set. GET and DELETE send the fields in the query string. */
        public Builder httpMethod(int method) {
            this.method = method;
            return this;
        }

        /** One of ContentType; FORM when not set. JSON sends the params' JSON text as the body. */
        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /** Timeout of the single attempt made when no retry policy is set. */
        public Builder timeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
        }

        /** Takes precedence over timeout(int). */
        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Accepted for the callers' sake; no answer is ever cached. */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        /** Charset of the request body; the query string is always UTF-8. */
        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public void doTask() {
            final Request request = new Request(url, params == null ? new HttpParams() : params, method,
                    contentType == ContentType.JSON, encoding,
                    retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(timeout, 0, 1f), callback);
            WORKERS.execute(request);
        }
    }

    private static class Request implements Runnable {
        final String url;
        final HttpParams params;
        final int method;
        final boolean json;
        final String encoding;
        final RetryPolicy retryPolicy;
        final HttpCallback callback;

        Request(String url, HttpParams params, int method, boolean json, String encoding, RetryPolicy retryPolicy,
                HttpCallback callback) {
            this.url = url;
            this.params = params;
            this.method = method;
            this.json = json;
            this.encoding = encoding;
            this.retryPolicy = retryPolicy;
            this.callback = callback;
        }

        @Override
        public void run() {
            VolleyError error;
            for (int attempt = 0; ; attempt++) {
                try {
                    send(retryPolicy.timeoutFor(attempt));
                    return;
                } catch (SocketTimeoutException e) {
                    if (retryPolicy.timeoutFor(attempt + 1) >= 0) {
                        continue;
                    }
                    error = new VolleyError(-1, "timeout: " + e.getMessage(), e);
                } catch (IOException | RuntimeException e) {
                    error = new VolleyError(-1, e.toString(), e);
                }
                break;
            }
            final VolleyError failure = error;
            deliver(() -> callback.onFailure(failure));
        }

        private void send(int timeout) throws IOException {
            String target = url;
            boolean inQuery = method == Method.GET || method == Method.DELETE;
            if (inQuery) {
                String query = params.getUrlParams().toString();
                if (!query.isEmpty()) {
                    target += target.contains("?") ? "&" + query.substring(1) : query;
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            try {
                conn.setRequestMethod(method == Method.POST ? "POST" : method == Method.PUT ? "PUT"
                        : method == Method.DELETE ? "DELETE" : "GET");
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setUseCaches(false);
                for (HttpParamsEntry header : params.getHeaders()) {
                    conn.addRequestProperty(header.k, header.v);
                }
                if (!inQuery) {
                    byte[] body = params.body(json, encoding);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", params.contentType(json, encoding));
                    conn.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = conn.getResponseCode();
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                final byte[] bytes = readAll(in);
                if (status >= 200 && status < 300) {
                    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                        if (e.getKey() != null) {
                            headers.put(e.getKey(), String.join(", ", e.getValue()));
                        }
                    }
                    deliver(() -> callback.onSuccess(headers, bytes));
                } else {
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    final VolleyError error = new VolleyError(status,
                            text.isEmpty() ? "HTTP " + status + " " + conn.getResponseMessage() : text, null);
                    deliver(() -> callback.onFailure(error));
                }
            } finally {
                conn.disconnect();
            }
        }

        private void deliver(Runnable call) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(call);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            if (in == null) {
                return new byte[0];
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
