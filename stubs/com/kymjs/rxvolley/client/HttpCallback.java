// Stand-in for RxVolley's HttpCallback: the answer of a request, delivered on the main thread.
package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.http.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A 2xx answer arrives at onSuccess(headers, body), which by default passes the body as UTF-8
 * text to onSuccess(String). Any failure arrives at onFailure(VolleyError), which by default
 * passes its number and message to onFailure(int, String). All methods do nothing otherwise.
 */
public abstract class HttpCallback {

    public void onSuccess(String t) {
    }

    /** headers: the response headers, looked up without regard to case. */
    public void onSuccess(Map<String, String> headers, byte[] t) {
        onSuccess(new String(t, StandardCharsets.UTF_8));
    }

    /** errorNo: the HTTP status of a non-2xx answer, or -1 when no answer arrived. */
    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFailure(VolleyError error) {
        onFailure(error.getErrorNo(), error.getMessage());
    }
}
