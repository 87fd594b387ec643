// Stand-in for RxVolley's VolleyError: why a request failed, with the HTTP status or -1 when no response came.
package com.kymjs.rxvolley.http;

public class VolleyError extends Exception {
    private final int errorNo;

    public VolleyError(int errorNo, String message, Throwable cause) {
        super(message, cause);
        this.errorNo = errorNo;
    }

    /** The HTTP status of a non-2xx answer, or -1 when no answer arrived (refused, unknown host, timeout). */
    public int getErrorNo() {
        return errorNo;
    }
}
