package com.daldabex.GuesstheAcronym;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Starting activity of the application.
 */
public class MainActivity extends ActionBarActivity {

    private AdView adView;

    private MediaPlayer mediaPlayer;
    private boolean adLoaded = false;
    private Context context;
    protected FedApplication app;

    /**
     * Class constructor
     */
    public MainActivity() {


    }

    /**
     * Purpose:     initial processing
     * @param savedInstanceState saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //go full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal must be requested before setContentView, or the window rejects it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        app = (FedApplication) getApplication();

        setContentView(R.layout.activity_main);


        //track the screen
        app.trackScreen("/");

        // Called after setContentView because loadAds looks up the ad view in the inflated layout.
        loadAds();
    }


    /**
     * Purpose:     options menu - no items are added
     * @param menu the options menu
     * @return always true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Purpose:     free resources when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The ad view is destroyed before super.onDestroy; unbindDrawables later detaches it
            // from the tree with the rest.
            adView.destroy();
        }
        releasePlayer();
        super.onDestroy();

        // Assumes the layout has a view with this id; a null result would throw in
        // unbindDrawables.
        unbindDrawables(findViewById(R.id.RootView));
        System.gc();
    }


    /**
     * Purpose:     pause the ad view
     */
    @Override
    public void onPause() {

        // Ads are paused before super.onPause and resumed after super.onResume, so they never run
        // while the activity is inactive.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    /**
     * Purpose:     resume the ad view
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Purpose:     release drawable callbacks and child views to avoid memory leakages
     * @param view root of the view tree
     */
    private void unbindDrawables(View view) {


        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // Children are unbound before removeAllViews, because afterwards they can no longer be
        // reached.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    /**
     * Purpose:     play a sound
     * @param name  name of sound to play
     */
    private void playSound(String name) {

        // Releases any earlier player first, so quick repeated taps never leave more than one
        // player alive.
        releasePlayer();
        // Sound files must be named sound_ plus the lowercased name, e.g. "pick" finds
        // raw/sound_pick.
        int resID = context.getResources().getIdentifier("sound_" + name.toLowerCase(), "raw", context.getPackageName());
        // With no matching resource, resID is 0, create returns null and start throws.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
        mediaPlayer.start();
    }


    /**
     * Purpose:     clean up media player when we're done
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

 /**
     * Purpose:     handle click of play button. launches quiz activity
     */
    public void ButtonQuiz(View v) {

        playSound("pick");

        Intent intent = new Intent(getApplicationContext(), QuizActivity.class);
        startActivity(intent);
    }



    /**
     * Purpose:     advertising init stuff
     */
    private void loadAds() {

        // adLoaded is never set to true, so this guard never returns early.
        if (adLoaded == true) {
            return;

        } else {

            try {

                adView = (AdView) findViewById(R.id.adView);

                AdRequest request = new AdRequest.Builder().addKeyword(getString(R.string.adk_1))
                        .addKeyword(getString(R.string.adk_2))
                        .addKeyword(getString(R.string.adk_3))
                        .addKeyword(getString(R.string.adk_4)).build();

                adView.loadAd(request);

            } catch (Exception ex) {
                // A failure only logs, and the screen stays usable without ads. Log.e throws if
                // the message is null.
                Log.e("ad err", ex.getMessage());
            }

            return;
        }
    }



    /**
     * Purpose:     open our fb page in the fb app if it exists, otherwise in the browser
     * @param view  not used
     */
    @SuppressWarnings("deprecation")
    public void openFBPage(View view) {


        app.trackEvent("App","open FB page","home",null);


        //get the url
        String url = getString(R.string.url_fb_page);

        //put up toast
        Toast.makeText(this, getString(R.string.message_open_fb), Toast.LENGTH_LONG).show();

        //set to default browser
        Uri uriUrl = Uri.parse(url);

        try {
            //open in fb app
            ApplicationInfo fb = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            // Same fallback as on the game-over screen: only an installed, enabled Facebook app
            // gets the fb URI.
            if (fb.enabled) {
                uriUrl = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }


        //launch
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }


    /**
     * Purpose:     open developer website
     * @param   view pointer to the view
     */
    public void openSite(View view) {

        String url = "http://" + ((TextView) view).getText().toString();
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));

    }


    /**
     * Purpose:     open the developer's app store page
     * @param   v pointer to the view
     */
    public void openMoreApps(View v) {
        // The 700 ms delay gives the tap feedback time to finish before the store opens.
        new Handler().postDelayed(new StoreLauncher(this), 700);

        app.trackScreen("/MoreApps");

    }

    /**
     * Purpose:     opens this app's store page for rating
     */
    public void openRating(View v) {

        //go straight to the app's page on android market
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());

        //launch
        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(gotoPlay);
            Toast.makeText(this, getString(R.string.rate_message), Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
            return;
        }
    }


    /**
     * Purpose:     share the link of the application - Home button
     */
    public void openShareHome(View v) {
        Resources res = getResources();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.share_title));
        share.putExtra(android.content.Intent.EXTRA_TEXT, res.getString(R.string.share_home));

        startActivity(Intent.createChooser(share, "Share using"));
    }


      /**
     * Purpose:     opens a related app's store page after a short delay
     * @param   appId the related app's package name
     */
    public void openRelatedAppDelayed(String appId) {
        // Opens the page 100 ms later on the main thread's looper.
        new Handler().postDelayed(new RelatedAppLauncher(this, appId), 100);
    }

      /**
     * Purpose:     open a related app on the developer's app store page
     * @param   v pointer to view
     */
    public void OpenRelatedApp(View v) {

        String tag = (String) v.getTag();
        // Starts with the first related app, so tag "1" and any unknown tag both open app_rel_1.
        String id = getString(R.string.app_rel_1);

        // The tag must be a non-null String; a null tag throws here.
        switch (tag) {
            case "1":
                break;

            case "2":
                id = getResources().getString(R.string.app_rel_2);
                break;

            case "3":
                id = getResources().getString(R.string.app_rel_3);
                break;

            case "4":
                id = getResources().getString(R.string.app_rel_4);
                break;

            case "5":
                id = getResources().getString(R.string.app_rel_5);
                break;

            // More-apps is the only case tracked here, and it returns before the wiggle animation.
            case "more_apps":
                new Handler().postDelayed(new StoreLauncher(this), 700);
                app.trackScreen("/RelatedApp/" + tag);
                return;

        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.wiggle);
        // The listener receives the chosen id and acts once the wiggle ends, not at the click.
        animation.setAnimationListener(new AnimationEndListener(this, id));
        v.startAnimation(animation);


    }
}
