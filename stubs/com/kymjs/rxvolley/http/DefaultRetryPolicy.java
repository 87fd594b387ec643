// Stand-in for RxVolley's DefaultRetryPolicy: a first timeout, a number of retries after a timeout, and a backoff.
package com.kymjs.rxvolley.http;

public class DefaultRetryPolicy implements RetryPolicy {
    private final int initialTimeoutMs;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    /**
     * Each retry waits its predecessor's timeout plus that timeout times backoffMultiplier, so
     * (1000, 2, 1f) allows attempts of 1000, 2000 and 4000 ms.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int timeoutFor(int attempt) {
        if (attempt > maxNumRetries) {
            return -1;
        }
        long timeout = initialTimeoutMs;
        for (int i = 0; i < attempt; i++) {
            timeout += (long) (timeout * backoffMultiplier);
        }
        return (int) Math.min(timeout, Integer.MAX_VALUE);
    }
}
