package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the analytics library's instance, which is not served here and has no server to
 * talk to. It hands out trackers that write their hits to the log.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Sets dry run: hits are built but not sent. */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /** A tracker for the given tracking id. */
    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId, dryRun);
    }
}
