// Stand-in for RxVolley's HttpParamsEntry: one key/value pair of a request's fields or headers.
package com.kymjs.rxvolley.toolbox;

public class HttpParamsEntry {
    public final String k;
    public final String v;

    public HttpParamsEntry(String k, String v) {
        this.k = k;
        this.v = v;
    }
}
