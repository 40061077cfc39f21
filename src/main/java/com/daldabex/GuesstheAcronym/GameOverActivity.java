/*
 * Shows the score handed over by the quiz screen and records the screen view. Its click handlers
 * let the player replay, open the Facebook page, rate the app in the store or share it. The
 * handlers report events through the application's shared tracker, which onCreate fetches before
 * any click can arrive.
 */
package com.daldabex.GuesstheAcronym;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class GameOverActivity extends ActionBarActivity {

    protected FedApplication app;
    private boolean loaded = false;
    private Context context;


    public GameOverActivity() {
    }

    /**
     * Finishing first takes this screen off the back stack, so Back from the new quiz does not
     * return to an old result.
     */
    public void ButtonClick_again(View v) {
        Intent intent = new Intent(getApplicationContext(), QuizActivity.class);
        finish();
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        app = (FedApplication) getApplication();
        context = this;

        setContentView(R.layout.activity_game_over);

        // The caller must pass the score as a decimal string extra named "score"; a missing or
        // non-numeric value makes parseInt throw and the screen fails to open.
        int score = Integer.parseInt(getIntent().getStringExtra("score"));
        TextView txScore = (TextView) findViewById(R.id.txScore);
        txScore.setText(score + "");


        app.trackScreen("/GameOver");

    }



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
            if (fb.enabled) {
                uriUrl = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }


        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }


    public void openRating(View v) {

        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());

        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(gotoPlay);
            Toast.makeText(this, R.string.rate_message, Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
            return;
        }
    }


    public void openShareHome(View v) {
        Resources res = getResources();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.share_title));
        share.putExtra(android.content.Intent.EXTRA_TEXT, res.getString(R.string.share_home));

        // The chooser asks the user to pick a sharing app each time.
        startActivity(Intent.createChooser(share, "Share using"));

        app.trackEvent("App","Share app","home",null);

    }


}
