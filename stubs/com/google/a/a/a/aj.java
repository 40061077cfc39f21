package com.google.a.a.a;

import android.content.Context;

/**
 * Stand-in for the analytics library's instance, which is not served here and has no server to
 * talk to. It hands out trackers that write their hits to the log.
 */
public class aj {

    private static aj instance;
    private boolean dryRun;

    public static synchronized aj a(Context context) {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }

    /** Sets dry run: hits are built but not sent. */
    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /** A tracker for the given tracking id. */
    public az a(String trackingId) {
        return new az(trackingId, dryRun);
    }
}
