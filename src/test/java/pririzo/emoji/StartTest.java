/*
 * Robolectric tests for the first screen. Level 1 shows its number and one labelled cell for each
 * tile word in asset 1.txt, and back must be pressed twice within two seconds to leave.
 */
package pririzo.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsLevelOneWithOneLabelledCellPerTile() throws Exception {
        MainActivity activity = Game.start(1);

        assertEquals("Level 1", ((TextView) activity.findViewById(R.id.level_number)).getText().toString());
        List<String> tiles = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("1.txt")));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Each line of the level file is trimmed and split on runs of whitespace, and each
            // word is one tile.
            tiles.addAll(Arrays.asList(line.trim().split("\\s+")));
        }
        LevelView view = Game.view(activity);
        List<String> labels = new ArrayList<>(view.cellLabels.values());
        // Both lists are sorted, so the comparison ignores the map's order while still counting
        // repeated labels.
        Collections.sort(tiles);
        Collections.sort(labels);
        assertEquals(tiles, labels);
        assertEquals(tiles.size(), view.cells.size());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() {
        MainActivity activity = Game.start(1);

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 2001 ms moves the clock just beyond the two-second window opened by the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse("a press after 2 s is a first press again", activity.isFinishing());

        // 1500 ms after the previous press is within its window, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
