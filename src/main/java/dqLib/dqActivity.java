package dqLib;

import android.app.Activity;

/**
 * Base activity of the dqLib screens.
 */
public class dqActivity extends Activity {
}
