/*
 * Holds the activity, level store and level view for level results. LevelView casts its callback
 * to this type to reach the activity for sounds, vibration and the win or lose dialogs.
 */
package pririzo.emoji;

import game.levels.LevelResultCallback;
import pririzo.emoji.levels.LevelStore;

public class LevelResultListener implements LevelResultCallback {
    public final MainActivity activity;
    public final LevelStore levelStore;
    public final LevelView levelView;

    public LevelResultListener(MainActivity activity, LevelStore levelStore, LevelView levelView) {
        this.activity = activity;
        this.levelStore = levelStore;
        this.levelView = levelView;

    }
}
