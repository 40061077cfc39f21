package com.daldabex.GuesstheAcronym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app as Android does: the application from the manifest, then the manifest's
 * launcher activity through to resumed. Saves a picture of the screen and prints its path.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * The launcher activity, started from the manifest's launch intent and resumed. Robolectric's
	 * media player is told first that each sound is a short tone, so that MediaPlayer.create works.
	 */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Each sound is given a 300 ms length and no preparation delay. Robolectric needs this
		// info before it can create a player from a resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// The launcher comes from the manifest, so the tests follow any change to it.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the views are laid out
		// and can take clicks.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup();
	}

	/** Starts the app and opens the quiz with the home screen's Play button. */
	static QuizActivity play() throws ClassNotFoundException {
		Activity home = launch().get();
		tap(home, "Play");
		// Play only starts an intent. The quiz is built from that intent, so it gets the same
		// extras.
		return Robolectric.buildActivity(QuizActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Taps the first view of the activity that shows this text. */
	static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Android matches text as a case-insensitive substring, so "Play" would also match "Play
		// again". If no view matches, get(0) throws IndexOutOfBoundsException.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The hits that the tracker has written to the log. */
	static String tracked() {
		// The stub tracker logs each hit under "Tracker". The list's text lets tests search for
		// key=value pieces.
		return ShadowLog.getLogsForTag("Tracker").toString();
	}

	@Test
	public void start() throws Exception {
		// Native graphics mode makes draw render real pixels into the bitmap.
		View screen = launch().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so under Maven it lands in the project's
		// target folder.
		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + file);
	}
}
