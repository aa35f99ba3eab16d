package a.b.c;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity: a plain framework Activity. Its field f does the activity's
 * default back action.
 */
public class h extends Activity {
    public final BackAction f = new BackAction();

    public class BackAction {
        /** The framework's own back handling, which finishes the activity. */
        public void a() {
            h.super.onBackPressed();
        }
    }
}
