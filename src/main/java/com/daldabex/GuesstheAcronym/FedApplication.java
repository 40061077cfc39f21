/*
 * Creates one Google Analytics tracker when the application starts and lets activities report
 * screen views and events through it. onCreate reads the tracking id before initAnalytics builds
 * the tracker, so trackScreen and trackEvent depend on onCreate having run.
 */
package com.daldabex.GuesstheAcronym;

import android.app.Application;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class FedApplication extends Application {


    private static GoogleAnalytics appAnalytics = null;
    private String trackingId = "";
    GoogleAnalytics analytics;
    Tracker tracker=null;

    private void initAnalytics() {


        appAnalytics = GoogleAnalytics.getInstance(this);

        // Queued hits are sent to the service in batches every 5 seconds.
        GAServiceManager.getInstance().setLocalDispatchPeriod(5);
        analytics = GoogleAnalytics.getInstance(getApplicationContext());


        analytics.setDryRun(false );
        tracker = analytics.getTracker(trackingId);
    }

    public void trackScreen(String screenName)
    {
        // Fields set on the tracker also apply to later hits sent through it, so the screen name
        // carries over to events until the next trackScreen.
        tracker.set("&t", "appview");
        tracker.set("&cd", screenName);
        tracker.send(MapBuilder.createAppView().build());

    }


    public void trackEvent(String category, String action, String label, Long value) {
        tracker.send(MapBuilder.createEvent(category, action, label, value).build());

    }


    @Override
    public void onCreate() {


        trackingId = getResources().getString(R.string.gaid);
        super.onCreate();
        initAnalytics();

    }

}
