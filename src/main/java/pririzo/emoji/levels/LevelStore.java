/*
 * Reads the current level number from the private preferences file dataname, defaulting to 1 when
 * none was saved.
 */
package pririzo.emoji.levels;

import android.content.Context;

public class LevelStore {
    public Context context;

    public int getLevel() {
        return this.context.getSharedPreferences("dataname", Context.MODE_PRIVATE).getInt("level", 1);
    }

    public LevelStore(Context context) {
        this.context = context;
    }
}
