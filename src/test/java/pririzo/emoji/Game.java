/*
 * Test helpers that launch MainActivity as the launcher would, with the stored level set first,
 * and then play it by sending touch strokes to its LevelView. start calls showLevel itself, and
 * tests call showLevel again after any step that loads a new level. cell finds a tile's rectangle
 * by its label so that link and drag can touch tile centres.
 */
package pririzo.emoji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import pririzo.emoji.levels.SharedExecutor;

/** Starts the game as the launcher does and plays it with touches, for the tests. */
final class Game {
    private Game() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Launches the manifest's launcher activity at the stored level, with the shared executor's
     * work run in place so that the level is loaded before the main looper is idled.
     */
    static MainActivity start(int level) {
        // A direct executor makes level loading run on the calling thread during setup, before the
        // looper is idled.
        SharedExecutor.getInstance().executor = Runnable::run;
        context().getSharedPreferences("dataname", 0).edit().putInt("level", level).commit();
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        showLevel();
        return activity;
    }

    /** Runs the main looper past the 200 ms delay after which a loaded level is laid out. */
    static void showLevel() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static LevelView view(MainActivity activity) {
        return activity.findViewById(R.id.levelView);
    }

    static Rect cell(LevelView view, String name) {
        // A linear search over the view's label map: the first cell with that label wins, and a
        // missing label fails the test with an AssertionError.
        for (Map.Entry<Rect, String> entry : view.cellLabels.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** One stroke: a press at the first point, then a move to each following point, then a lift. */
    static void drag(LevelView view, int... xy) {
        // xy holds x,y pairs and needs at least one pair; with a single pair the stroke is a press
        // and a lift at the same point.
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    static void link(LevelView view, String from, String to) {
        Rect a = cell(view, from);
        Rect b = cell(view, to);
        drag(view, a.centerX(), a.centerY(), b.centerX(), b.centerY());
    }

    private static void touch(LevelView view, int action, int x, int y) {
        // Down time, event time and meta state are all 0; recycle returns the event to the pool
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
