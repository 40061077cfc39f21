package com.daldabex.GuesstheAcronym;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store search for the publisher, and falls back to the web page when no app handles
 * market: links.
 */
class StoreLauncher implements Runnable {
	
	final MainActivity activity;
	
	StoreLauncher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri uri = Uri.parse("market://search?q=pub:" + "ExamplePublisher");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + "ExamplePublisher")));
		}
	}
}
