package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics library's tracker. With no analytics server, each hit it is sent is
 * written to the log under the tag "Tracker", together with the values set on the tracker, in
 * the order of their names.
 */
public class Tracker {

    private final Map<String, String> values = new HashMap<String, String>();
    private final boolean dryRun;

    Tracker(String trackingId, boolean dryRun) {
        values.put("&tid", trackingId);
        this.dryRun = dryRun;
    }

    /** Sets a value that every later hit carries. */
    public void set(String key, String value) {
        values.put(key, value);
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<String, String>(values);
        sent.putAll(hit);
        if (!dryRun) {
            Log.i("Tracker", sent.toString());
        }
    }
}
