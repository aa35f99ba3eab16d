/*
 * Robolectric tests that play levels by touch strokes and check the outcome. Linking every pair
 * brings the win dialog and advances the stored level, while wrong links bring the try-again
 * dialog and reload the same level. Level files become neighbour pairs, and only strokes from one
 * tile onto another link anything. Sounds are counted through a fake media provider.
 */
package pririzo.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import pririzo.emoji.levels.RectPair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * JUnit builds a fresh PlayTest for each test, so the count starts at 0 every time.
     */
    private int tonesPlayed;

    @Before
    public void phoneMediaPlays() {
        // Every media source the game prepares passes through here, so the count is the number of
        // tones loaded; each one reports 200 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            tonesPlayed++;
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    @Test
    public void linkingEveryPairWinsAndNextStartsLevelTwo() {
        MainActivity activity = Game.start(1);
        LevelView view = Game.view(activity);

        Game.link(view, "dog", "bone");
        // A correct link that leaves the board unfinished plays nothing; the single tone comes
        // only with the result.
        assertEquals(0, tonesPlayed);
        Game.link(view, "cat", "fish");
        // Idling runs any work queued on the main looper before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, tonesPlayed);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.level_completed), shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.showLevel();

        // The positive button stores level 2, and once showLevel lets the layout delay pass, the
        // board shows the level 2 tiles with no links left over.
        assertEquals(2, activity.getSharedPreferences("dataname", 0).getInt("level", 0));
        assertEquals("Level 2", ((TextView) activity.findViewById(R.id.level_number)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("bee", "honey", "rabbit", "carrot")), new HashSet<>(view.cellLabels.values()));
        assertTrue(view.connections.isEmpty());
    }

    @Test
    public void wrongPairsLoseAndTryAgainRestartsTheLevel() {
        MainActivity activity = Game.start(1);
        LevelView view = Game.view(activity);

        Game.link(view, "dog", "cat");
        Game.link(view, "bone", "fish");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, tonesPlayed);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.try_again), shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.showLevel();

        // Losing keeps level 1 stored and rebuilds the same four tiles with the links cleared.
        assertEquals(1, activity.getSharedPreferences("dataname", 0).getInt("level", 0));
        assertEquals(new HashSet<>(Arrays.asList("dog", "bone", "cat", "fish")), new HashSet<>(view.cellLabels.values()));
        assertTrue(view.connections.isEmpty());
    }

    @Test
    public void pairsAreTheNeighboursOfEachRowAndAMissingOrBrokenLevelIsAnEmptyBoard() {
        LevelView view = Game.view(Game.start(12));
        Set<Pair<String, String>> expected = new HashSet<>();
        // Level 12's expected pairs are adjacent tiles of a row, in both orders; tiles that are
        // not adjacent, such as grass and milk, form no pair.
        for (String[] pair : new String[][]{{"grass", "cow"}, {"cow", "milk"}, {"flower", "bee"}, {"bee", "honey"}}) {
            expected.add(new Pair<>(pair[0], pair[1]));
            expected.add(new Pair<>(pair[1], pair[0]));
        }
        assertEquals(expected, view.levelData.pairs);

        // Level 13 has no level file, yet the header still shows its number above an empty board.
        MainActivity missing = Game.start(13);
        assertEquals("Level 13", ((TextView) missing.findViewById(R.id.level_number)).getText().toString());
        assertTrue(Game.view(missing).levelData.rows.isEmpty());
        assertTrue(Game.view(missing).cells.isEmpty());

        // the test level 99 has a blank line between its rows
        assertTrue(Game.view(Game.start(99)).cells.isEmpty());
    }

    @Test
    public void oneStrokeChainsLinksButAMoveInsideOneTileOrOffTheTilesLinksNothing() {
        LevelView view = Game.view(Game.start(12));
        Rect grass = Game.cell(view, "grass");
        Rect cow = Game.cell(view, "cow");
        Rect milk = Game.cell(view, "milk");

        // A 5 px move that stays inside grass, a stroke from grass to the corner at (5,5), and a
        // stroke from that corner onto cow all leave no link.
        Game.drag(view, grass.centerX(), grass.centerY(), grass.centerX() + 5, grass.centerY() + 5);
        Game.drag(view, grass.centerX(), grass.centerY(), 5, 5);
        Game.drag(view, 5, 5, cow.centerX(), cow.centerY());
        assertTrue(view.connections.isEmpty());

        // One stroke across three tiles links each consecutive pair, stored in both directions,
        // and never links grass to milk directly.
        Game.drag(view, grass.centerX(), grass.centerY(), cow.centerX(), cow.centerY(), milk.centerX(), milk.centerY());
        assertEquals(new HashSet<>(Arrays.asList(new RectPair(grass, cow), new RectPair(cow, grass),
                new RectPair(cow, milk), new RectPair(milk, cow))), view.connections);
        // flower, bee and honey are still unlinked, so no result dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
