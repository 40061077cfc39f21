/*
 * Plays quiz rounds through their views. Letter tiles txtInput_1 to 14 fill answer boxes
 * txtOutput_1 to 10, alongside coins, lives, hints, shuffle, skip and next. The expected answer is
 * not read from the screen; open takes it from the round's "/Game/<answer>" screen hit, so the
 * helpers can place right or wrong letters. Coins are seeded in default shared preferences under
 * "highScore" before the app starts, and views with numbered ids are looked up by name.
 */
package com.daldabex.GuesstheAcronym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	private QuizActivity quiz;
	private String answer;

	/** Saves the coins unless null, starts the app and opens the quiz with its Play button. */
	private void open(String coins) throws Exception {
		if (coins != null) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("highScore", coins).commit();
		}
		quiz = Start.play();
		String tracked = Start.tracked();
		// For example, a log with "&cd=/Game/nasa, &t=appview" gives "nasa", which becomes "NASA".
		// lastIndexOf picks the newest hit, so a second open in the same test reads its own round.
		int at = tracked.lastIndexOf("&cd=/Game/") + "&cd=/Game/".length();
		answer = tracked.substring(at, tracked.indexOf(',', at)).toUpperCase();
	}

	private TextView view(String name) {
		// Resolving ids by name lets the numbered boxes and tiles be looped over.
		return quiz.findViewById(quiz.getResources().getIdentifier(name, "id", quiz.getPackageName()));
	}

	/**
	 * Empty boxes add nothing, so the length of the result equals the number of letters placed.
	 */
	private String outputs() {
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			text.append(view("txtOutput_" + i).getText());
		}
		return text.toString();
	}

	private List<String> tiles() {
		List<String> letters = new ArrayList<String>();
		for (int i = 1; i <= 14; i++) {
			letters.add(view("txtInput_" + i).getText().toString());
		}
		return letters;
	}

	/** Taps the first visible tile that shows the letter, or that doesn't when wrong is set. */
	private void place(char letter, boolean wrong) {
		for (int i = 1; i <= 14; i++) {
			TextView tile = view("txtInput_" + i);
			// The != wrong flips the match. With wrong false, the first visible tile showing the
			// letter is tapped; with wrong true, the first visible tile showing anything else is
			// tapped. Hidden tiles are passed over.
			if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals("" + letter) != wrong) {
				tile.performClick();
				return;
			}
		}
	}

	private void solveFrom(int index) {
		// Starting at 1 lets a test solve the rest after a hint has filled the first box.
		for (char letter : answer.substring(index).toCharArray()) {
			place(letter, false);
		}
	}

	private String coins() {
		return ((TextView) quiz.findViewById(R.id.txScore)).getText().toString();
	}

	private int lives() {
		// The lives image is identified by the drawable resource it was created from.
		return shadowOf(((ImageView) quiz.findViewById(R.id.imLives)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void roundShowsAcronymBoxesShuffledTilesCoinsAndLives() throws Exception {
		open("12");
		String question = view("txQuestion").getText().toString();
		assertTrue(question.length() > 0 && question.equals(question.toUpperCase()));
		for (int i = 1; i <= 10; i++) {
			// Only as many boxes as the answer has letters are visible, and the rest are GONE.
			assertEquals(i <= answer.length() ? View.VISIBLE : View.GONE, view("txtOutput_" + i).getVisibility());
		}
		List<String> tiles = tiles();
		// Each answer letter removes one tile, so repeated letters must appear on separate tiles.
		// The 14 minus the answer length tiles left over are extras.
		for (String letter : answer.split("")) {
			assertTrue(tiles.remove(letter));
		}
		assertEquals(14 - answer.length(), tiles.size());
		assertEquals("12", coins());
		assertEquals(R.drawable.lives_5, lives());
	}

	@Test
	public void correctAnswerScoresLengthLessHintsSavesAndPlaysSound() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		open("7");
		quiz.findViewById(R.id.btnHint).performClick();
		solveFrom(1);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.lnrCorrect).getVisibility());
		assertEquals(View.GONE, quiz.findViewById(R.id.lnrInputs).getVisibility());
		// Seven coins minus five for the hint, plus one per letter the player placed. For a
		// four-letter answer that is 7 - 5 + 3 = 5.
		String expected = "" + (7 - 5 + answer.length() - 1);
		assertEquals(expected, coins());
		assertEquals(R.raw.sound_correct, players.get(players.size() - 1).getSourceResId());

		// Passing null keeps the saved value, so the new quiz must show the coins saved by the
		// solved round.
		open(null);
		assertEquals("saved coins are shown by the next quiz", expected, coins());
	}

	@Test
	public void wrongFullAnswerScoresNothing() throws Exception {
		open("3");
		// A wrong first letter makes the whole answer wrong, so the remaining boxes are filled
		// from any visible tiles.
		place(answer.charAt(0), true);
		while (outputs().length() < answer.length()) {
			place(' ', true);
		}
		assertEquals(View.GONE, quiz.findViewById(R.id.lnrCorrect).getVisibility());
		assertEquals("3", coins());
	}

	@Test
	public void boxSendsLetterBackAndClearEmptiesAllBoxes() throws Exception {
		open("5");
		// Shuffle is repeated until tile 1 differs from the answer's first letter, which is the
		// letter the hint will put in box 1.
		while (view("txtInput_1").getText().toString().equals(answer.substring(0, 1))) {
			Start.tap(quiz, "Shuffle");
		}
		List<String> dealt = tiles();
		quiz.findViewById(R.id.btnHint).performClick();
		// Removing the hinted letter must not change any tile.
		view("txtOutput_1").performClick();
		assertEquals("a hinted letter leaves without taking a tile's place", dealt, tiles());
		view("txtInput_3").performClick();
		view("txtInput_5").performClick();
		// The tapped letters fill the boxes in tap order.
		assertEquals(dealt.get(2) + dealt.get(4), outputs());
		// Tapping a box sends its letter back to the tile it came from, and that tile becomes
		// visible again.
		view("txtOutput_1").performClick();
		assertEquals(dealt.get(4), outputs());
		assertEquals(dealt.get(2), view("txtInput_3").getText().toString());
		assertEquals(View.VISIBLE, view("txtInput_3").getVisibility());

		Start.tap(quiz, "Clear");
		assertEquals("", outputs());
		// Clear returns every placed letter to its original tile.
		assertEquals(dealt, tiles());
		assertEquals(View.VISIBLE, view("txtInput_5").getVisibility());
	}

	@Test
	public void shuffleDealsTheSameLettersAnew() throws Exception {
		open("0");
		view("txtInput_1").performClick();
		List<String> dealt = tiles();
		// Tile 1's letter is now in box 1, so it is put back into the list to give the full set
		// dealt before the shuffle.
		dealt.set(0, view("txtOutput_1").getText().toString());
		Start.tap(quiz, "Shuffle");
		assertEquals("", outputs());
		List<String> shuffled = tiles();
		String[] before = dealt.toArray(new String[0]);
		String[] after = shuffled.toArray(new String[0]);
		Arrays.sort(before);
		Arrays.sort(after);
		// Sorting both lists checks that the shuffle returned the placed letter and dealt the same
		// letters, whatever their order.
		assertEquals(Arrays.asList(before), Arrays.asList(after));
	}

	@Test
	public void hintCostsFiveCoinsAndRefusesWhenPoorOrOneLetterLeft() throws Exception {
		// With four coins the hint costs more than is held, so it is refused and nothing changes.
		open("4");
		quiz.findViewById(R.id.btnHint).performClick();
		assertEquals("No more coins :P", ShadowToast.getTextOfLatestToast());
		assertEquals("", outputs());
		assertEquals("4", coins());

		open("11");
		quiz.findViewById(R.id.btnHint).performClick();
		assertEquals(answer.substring(0, 1), outputs());
		// Eleven minus five leaves six, and the new count is saved to preferences at once.
		assertEquals("6", coins());
		assertEquals("6", PreferenceManager.getDefaultSharedPreferences(quiz).getString("highScore", null));

		// All boxes but the last are filled, and with one letter left the hint is refused without
		// charging.
		for (char letter : answer.substring(1, answer.length() - 1).toCharArray()) {
			place(letter, false);
		}
		quiz.findViewById(R.id.btnHint).performClick();
		assertEquals("No hints! C'mon guess it already :P", ShadowToast.getTextOfLatestToast());
		assertEquals(answer.length() - 1, outputs().length());
		assertEquals("6", coins());
	}

	@Test
	public void skipTakesLifeAndLastLifeEndsGameWithTotal() throws Exception {
		open("0");
		solveFrom(0);
		// The first round is solved with no hints from zero coins, so the round score is the
		// answer's length. Next then loads the second question.
		quiz.findViewById(R.id.imNextStage).performClick();
		int[] lives = {R.drawable.lives_4, R.drawable.lives_3, R.drawable.lives_2, R.drawable.lives_1};
		for (int life : lives) {
			String question = view("txQuestion").getText().toString();
			Start.tap(quiz, "Skip");
			assertEquals(life, lives());
			assertNotEquals(question, view("txQuestion").getText().toString());
		}
		Start.tap(quiz, "Skip");
		Intent over = shadowOf(quiz).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
		// The score handed to the game-over screen is the first round's answer length, since the
		// skipped rounds scored nothing.
		assertEquals("" + answer.length(), over.getStringExtra("score"));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void nextOnCorrectPanelLoadsNextQuestion() throws Exception {
		open("0");
		solveFrom(0);
		String question = view("txQuestion").getText().toString();
		quiz.findViewById(R.id.imNextStage).performClick();
		assertNotEquals(question, view("txQuestion").getText().toString());
		assertEquals(View.GONE, quiz.findViewById(R.id.lnrCorrect).getVisibility());
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.lnrInputs).getVisibility());
		assertEquals("", outputs());
	}

	@Test
	public void backClosesQuizAndImagesWiggle() throws Exception {
		open("0");
		View question = quiz.findViewById(R.id.txQuestion);
		View lives = quiz.findViewById(R.id.imLives);
		// This is the view at index 3 in the row that holds the lives image.
		View plus = ((android.view.ViewGroup) lives.getParent()).getChildAt(3);
		for (View view : new View[] {question, lives, plus}) {
			view.performClick();
			// A click on each of these views starts an animation on it.
			assertNotNull(view.getAnimation());
		}
		Start.tap(quiz, "Back");
		assertTrue(quiz.isFinishing());
	}
}
