package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ad service's ad request, which is not served here: it holds the keys it was
 * built with.
 */
public class d_2 {

    final List<String> keys;

    d_2(List<String> keys) {
        this.keys = keys;
    }
}
