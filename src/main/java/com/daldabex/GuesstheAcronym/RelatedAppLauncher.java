package com.daldabex.GuesstheAcronym;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Posted by openRelatedAppDelayed once a related app's image has wiggled: opens that app's
 * store page, and falls back to the web page when no app handles market: links.
 */
class RelatedAppLauncher implements Runnable {

	final MainActivity activity;
	final String id;

	RelatedAppLauncher(MainActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		Uri uri = Uri.parse("market://details?id=" + id);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Without an app that handles market: links, startActivity throws
		// ActivityNotFoundException, and the same id then opens as a web store page instead.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
