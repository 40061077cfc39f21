/*
 * Checks the screen shown after a quiz is lost: the round score it shows, its screen-view hit, and
 * what its Play again, Facebook, Rate and Share buttons start. Each test reaches the screen
 * through a real quiz, so the screen gets whatever extras the quiz put on its intent. Tracker hits
 * are read back from the log through Start.tracked.
 */
package com.daldabex.GuesstheAcronym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	private GameOverActivity over;

	/** Plays a quiz with 9 saved coins to its last life, and opens the screen it hands over to. */
	@Before
	public void loseLastLife() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("highScore", "9").commit();
		QuizActivity quiz = Start.play();
		// The quiz starts with five lives, and each skip takes one. The first four skips leave one
		// life, and the fifth skip starts GameOverActivity.
		for (int i = 0; i < 5; i++) {
			Start.tap(quiz, "Skip");
		}
		// The intent that the quiz started is replayed into a new GameOverActivity, so the screen
		// receives the quiz's extras, such as the score.
		over = Robolectric.buildActivity(GameOverActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
	}

	@Test
	public void showsRoundScoreAndTracksScreen() {
		// No question was answered before the skips, so the round score passed on is 0, not the 9
		// saved coins.
		assertEquals("0", ((TextView) over.findViewById(R.id.txScore)).getText().toString());
		assertTrue(Start.tracked().contains("&cd=/GameOver,"));
	}

	@Test
	public void againClosesAndOpensNewQuiz() {
		Start.tap(over, "Play again");
		// Play again must both finish this screen and start a new QuizActivity.
		assertTrue(over.isFinishing());
		assertEquals(QuizActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void facebookOpensPageAndIsTracked() {
		Start.tap(over, "Facebook");
		assertEquals(over.getString(R.string.message_open_fb), ShadowToast.getTextOfLatestToast());
		assertEquals(over.getString(R.string.url_fb_page), shadowOf(over).getNextStartedActivity().getDataString());
		// Tracker hits are logged as a map sorted by key. The trailing comma shows that the value
		// ends exactly there.
		assertTrue(Start.tracked().contains("&ea=open FB page,"));
	}

	@Test
	public void rateOpensStorePage() {
		Start.tap(over, "Rate");
		assertEquals("market://details?id=com.daldabex.GuesstheAcronym", shadowOf(over).getNextStartedActivity().getDataString());
		assertEquals(over.getString(R.string.rate_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensChooserAndIsTracked() {
		Start.tap(over, "Share");
		// Share starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
		Intent share = shadowOf(over).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(over.getString(R.string.share_home), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(Start.tracked().contains("&ea=Share app, &ec=App, &el=home, &t=event,"));
	}
}
