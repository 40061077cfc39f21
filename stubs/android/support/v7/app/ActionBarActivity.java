package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, which is not served here. The app's
 * activities only need a plain Activity under this name.
 */
public class ActionBarActivity extends Activity {
}
