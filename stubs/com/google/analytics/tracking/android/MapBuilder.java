package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's hit builder: builds the parameter map of an app view or
 * an event hit.
 */
public class MapBuilder {

    private final Map<String, String> hit = new HashMap<String, String>();

    /** An app view hit. */
    public static MapBuilder createAppView() {
        MapBuilder builder = new MapBuilder();
        builder.hit.put("&t", "appview");
        return builder;
    }

    /** An event hit; a null label or value is left out. */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.hit.put("&t", "event");
        builder.hit.put("&ec", category);
        builder.hit.put("&ea", action);
        if (label != null) {
            builder.hit.put("&el", label);
        }
        if (value != null) {
            builder.hit.put("&ev", value.toString());
        }
        return builder;
    }

    /** The hit's parameters. */
    public Map<String, String> build() {
        return new HashMap<String, String>(hit);
    }
}
