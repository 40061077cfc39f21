package com.google.analytics.tracking.android;

/**
 * Stand-in for the analytics library's dispatch manager, which is not served here: with no
 * server to send to, it only holds the dispatch period, in seconds, that the app sets.
 */
public class GAServiceManager {

    private static final GAServiceManager manager = new GAServiceManager();
    private int dispatchPeriod;

    public static GAServiceManager getInstance() {
        return manager;
    }

    /** Sets how often, in seconds, stored hits are sent. */
    public void setLocalDispatchPeriod(int dispatchPeriod) {
        // Only stored here; the library sends stored hits on this period.
        this.dispatchPeriod = dispatchPeriod;
    }
}
