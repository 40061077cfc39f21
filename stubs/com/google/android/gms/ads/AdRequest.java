package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's ad request, which is not served here: it holds the keywords it
 * was built with.
 */
public class AdRequest {

    final List<String> keywords;

    AdRequest(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * Stand-in for the ad service's request builder.
     */
    public static class Builder {

        private final List<String> keywords = new ArrayList<String>();

        /** Adds a keyword to the request. */
        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(keywords);
        }
    }
}
