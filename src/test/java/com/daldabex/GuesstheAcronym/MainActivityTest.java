/*
 * Checks the home screen from a real launch: the screen-view hit, the Play sound and quiz start,
 * and the links each button opens. Start is used to tap views by their text. Delayed store
 * launches are checked by advancing the main looper by exact durations. withoutStoreApp makes
 * market: links unresolvable, which tests the web fallbacks and the no-store toast. A lifecycle
 * test shows the ad banner's text following pause, resume and destroy.
 */
package com.daldabex.GuesstheAcronym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The controller is kept so that a test can drive the activity's lifecycle after setup.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	@Before
	public void start() throws Exception {
		controller = Start.launch();
		activity = controller.get();
	}

	private String nextUri() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/** Leaves a browser as the only app for links, and has startActivity throw, as Android does, for intents no app takes. */
	private void withoutStoreApp() {
		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// for any intent that no registered activity resolves.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		// Only http VIEW intents resolve from here on, so market: links fail while their http
		// fallbacks succeed.
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
	}

	@Test
	public void startsHomeScreenAndTracksIt() {
		assertTrue(activity instanceof MainActivity);
		// The whole logged hit is compared: the home path "/", the appview type and the tracker
		// id, in key order.
		assertTrue(Start.tracked().contains("{&cd=/, &t=appview, &tid=UA-00000000-1}"));
	}

	@Test
	public void playPicksSoundAndOpensQuiz() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The listener records every MediaPlayer shadow as it is created, so the first player made
		// by the Play tap can be inspected.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Start.tap(activity, "Play");
		assertEquals(R.raw.sound_pick, players.get(0).getSourceResId());
		assertEquals(QuizActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void facebookOpensPageInAppOnlyWhenInstalledAndEnabled() {
		String page = activity.getString(R.string.url_fb_page);
		Start.tap(activity, "Facebook");
		assertEquals(activity.getString(R.string.message_open_fb), ShadowToast.getTextOfLatestToast());
		// With no Facebook package installed, the page opens as its plain URL.
		assertEquals(page, nextUri());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		// An installed but disabled Facebook app must still get the plain URL.
		facebook.applicationInfo.enabled = false;
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		Start.tap(activity, "Facebook");
		assertEquals(page, nextUri());

		facebook.applicationInfo.enabled = true;
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		Start.tap(activity, "Facebook");
		assertEquals("fb://facewebmodal/f?href=" + page, nextUri());
	}

	@Test
	public void siteOpensItsHostName() {
		Start.tap(activity, "example.com");
		assertEquals("http://example.com", nextUri());
	}

	@Test
	public void moreAppsOpensStoreSearchAfterDelay() {
		Start.tap(activity, "More apps");
		assertTrue(Start.tracked().contains("&cd=/MoreApps,"));
		// The store launch is posted with a 700 ms delay. At 699 ms nothing has started, and one
		// more millisecond starts it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("market://search?q=pub:ExamplePublisher", nextUri());
	}

	@Test
	public void moreAppsFallsBackToWebPageWithoutStoreApp() {
		// The market search throws here, so the developer page on the web opens instead.
		withoutStoreApp();
		Start.tap(activity, "More apps");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals("http://play.google.com/store/apps/developer?id=ExamplePublisher", nextUri());
	}

	@Test
	public void rateOpensStorePageOrSaysThereIsNoStore() {
		Start.tap(activity, "Rate");
		assertEquals("market://details?id=com.daldabex.GuesstheAcronym", nextUri());
		assertEquals(activity.getString(R.string.rate_message), ShadowToast.getTextOfLatestToast());

		withoutStoreApp();
		// Unlike More apps, Rate has no web fallback. With no store app, nothing starts and a
		// toast is shown instead, with the leading space included in its text.
		Start.tap(activity, "Rate");
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensChooserWithTitleAndText() {
		Start.tap(activity, "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_home), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void relatedAppsWiggleThenOpenTheirOwnStorePage() {
		// Tags "1" to "5" map, in order, to app_rel_1 to app_rel_5.
		int[] ids = {R.string.app_rel_1, R.string.app_rel_2, R.string.app_rel_3, R.string.app_rel_4, R.string.app_rel_5};
		for (int i = 0; i < ids.length; i++) {
			activity.getWindow().getDecorView().findViewWithTag("" + (i + 1)).performClick();
			// A click only starts the wiggle. The store page opens once the looper runs the
			// delayed launch, which one second covers.
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals("market://details?id=" + activity.getString(ids[i]), nextUri());
		}
	}

	@Test
	public void relatedMoreAppsOpensStoreSearchAndIsTracked() {
		// The related-apps more button is tracked under its own RelatedApp path but opens the same
		// store search as More apps.
		activity.getWindow().getDecorView().findViewWithTag("more_apps").performClick();
		assertTrue(Start.tracked().contains("&cd=/RelatedApp/more_apps,"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals("market://search?q=pub:ExamplePublisher", nextUri());
	}

	@Test
	public void bannerGetsRequestAndFollowsActivity() {
		TextView banner = activity.findViewById(R.id.adView);
		// The banner reports the number of keywords in its request, so the activity's request
		// carries four keywords.
		assertEquals("Ad banner: ad for 4 keys", banner.getText().toString());
		controller.pause();
		assertEquals("Ad banner: paused", banner.getText().toString());
		controller.resume();
		assertEquals("Ad banner: ad for 4 keys", banner.getText().toString());
		// The controller steps through pause, stop and destroy in order, and the banner's last
		// text is from destroy.
		controller.pause().stop().destroy();
		assertEquals("Ad banner: destroyed", banner.getText().toString());
	}
}
