package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's hit builder: builds the parameter map of an app view or
 * an event hit.
 */
public class ap {

    private final Map<String, String> hit = new HashMap<String, String>();

    /** An app view hit. */
    public static ap b() {
        ap builder = new ap();
        builder.hit.put("&t", "appview");
        return builder;
    }

    /** An event hit; a null label or value is left out. */
    public static ap a(String category, String action, String label, Long value) {
        ap builder = new ap();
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
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
