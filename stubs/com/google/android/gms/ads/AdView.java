package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view. The ad service is not rebuilt: the view is a plain
 * banner placeholder that shows the request it got and the state the activity put it in.
 */
public class AdView extends TextView {

    private String loaded = "no ad";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad banner: " + loaded);
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        loaded = "ad for " + request.keywords.size() + " keys";
        setText("Ad banner: " + loaded);
    }

    /** Resumes the ad. */
    public void resume() {
        setText("Ad banner: " + loaded);
    }

    /** Pauses the ad. */
    public void pause() {
        setText("Ad banner: paused");
    }

    /** Destroys the ad. */
    public void destroy() {
        setText("Ad banner: destroyed");
    }
}
