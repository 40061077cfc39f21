package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's request builder.
 */
public class f {

    private final List<String> keys = new ArrayList<String>();

    /** Adds a key to the request. */
    public f a(String key) {
        keys.add(key);
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2(keys);
    }
}
