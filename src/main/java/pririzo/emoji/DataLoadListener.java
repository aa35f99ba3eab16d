/*
 * Holds the activity, level store and level view that MainActivity hands, together with a
 * LevelLoadTask, to the shared executor. The three references are final and set once.
 */
package pririzo.emoji;

import pririzo.emoji.levels.LevelLoadListener;
import pririzo.emoji.levels.LevelStore;

public class DataLoadListener implements LevelLoadListener {
    public final MainActivity activity;
    public final LevelStore levelStore;
    public final LevelView levelView;

    public DataLoadListener(MainActivity mainActivity, LevelStore levelStore, LevelView lv) {
        this.activity = mainActivity;
        this.levelStore = levelStore;
        this.levelView = lv;
    }
}
