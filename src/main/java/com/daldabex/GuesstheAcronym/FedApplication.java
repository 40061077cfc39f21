package com.daldabex.GuesstheAcronym;

import android.app.Application;

import com.google.a.a.a.aj;
import com.google.a.a.a.ap;
import com.google.a.a.a.az;
import com.google.a.a.a.r;

import java.util.HashMap;

public class FedApplication extends Application {


    /**
     * Held only so the instance built first in initAnalytics stays referenced; tracking goes
     * through analytics and tracker.
     */
    private static aj appAnalytics = null;
    private String trackingId = "";
    aj analytics;
    az tracker=null;

    private void initAnalytics() {


        // Runs before onCreate returns, so trackScreen and trackEvent find tracker set only after
        // this completes.
        appAnalytics = aj.a(this);

        r.a().a(5);
        analytics = aj.a(getApplicationContext());


        analytics.a(false );
        tracker = analytics.a(trackingId);
    }

    public void trackScreen(String screenName)
    {
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", screenName);
        // Only the tracker calls reach the hit; hitParameters is filled but never sent.
        tracker.a("&t", "appview");
        tracker.a("&cd", screenName);
        tracker.a(ap.b().a());

    }


    public void trackEvent(String category, String action, String label, Long value) {
        tracker.a(ap.a(category, action, label, value).a());

    }


    @Override
    public void onCreate() {


        // Must be read before initAnalytics, because tracker is created with trackingId; with the
        // initial empty value it would get an empty id.
        trackingId = getResources().getString(R.string.gaid);
        super.onCreate();
        initAnalytics();

    }

}
