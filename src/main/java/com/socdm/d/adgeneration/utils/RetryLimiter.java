package com.socdm.d.adgeneration.utils;

/**
 * Counts attempts since the last success; past the limit, loading stops.
 */
public final class RetryLimiter {

    public int count;
    private final int limit;

    public RetryLimiter(int limit) {
        this.limit = limit;
    }

    public void increment() {
        count++;
    }

    public boolean isExceeded() {
        return count > limit;
    }
}
