// Stand-in for RxVolley's RetryPolicy: how long each attempt of a request may take and how many there are.
package com.kymjs.rxvolley.http;

public interface RetryPolicy {
    /**
     * Timeout in milliseconds for the given attempt (0 is the first one), or -1 when that attempt
     * is not allowed. A new attempt is made only after the previous one timed out.
     */
    int timeoutFor(int attempt);
}
