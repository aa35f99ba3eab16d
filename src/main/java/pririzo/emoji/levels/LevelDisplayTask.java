/*
 * Runs on the UI thread once a level has loaded. It updates the level label, then after 200 ms
 * swaps the new LevelData into the LevelView. The swap clears the view's connection, point and
 * cell state and rebuilds one Rect per tile on an even grid, then redraws.
 */
package pririzo.emoji.levels;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pririzo.emoji.LevelView;
import pririzo.emoji.DataLoadListener;
import pririzo.emoji.R;

public class LevelDisplayTask implements Runnable {
    public final LevelData levelData;
    public final DataLoadListener owner;

    @Override
    public void run() {
        // The event name is built from the stored level number; for level 3 it is next_level_3.
        FirebaseAnalytics.getInstance(this.owner.activity.getApplicationContext()).a("next_level_" + this.owner.levelStore.getLevel(), null);
        ((TextView) this.owner.activity.findViewById(R.id.level_number)).setText(this.owner.activity.getString(R.string.level) + " " + String.valueOf(this.owner.levelStore.getLevel()));
        System.out.println("level " + this.owner.levelStore.getLevel());
        // A Handler built with no arguments binds to the calling thread's looper, which here is
        // the UI thread, so the delayed block runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LevelView view = LevelDisplayTask.this.owner.levelView;
                LevelData newData = LevelDisplayTask.this.levelData;
                LevelData oldData = view.levelData;
                // free the previous level's tile images
                if (oldData != null) {
                    for (Bitmap bitmap : oldData.tileImages.values()) {
                        bitmap.recycle();
                    }
                }
                // Every per-level field of the view is replaced with fresh empty collections or
                // null, so nothing from the previous level survives.
                view.levelData = newData;
                view.connections = new HashSet<>();
                view.endPoint = null;
                view.startPoint = null;
                view.cells = new HashSet<>();
                view.cellLabels = new HashMap<>();
                // lay the tiles out row by row, starting at a 10px margin
                int top = 10;
                for (List<String> row : newData.rows) {
                    int left = 10;
                    for (String name : row) {
                        Bitmap bitmap = newData.tileImages.get(name);
                        Rect rect = new Rect();
                        rect.left = left;
                        rect.top = top;
                        // A cell takes its bitmap's own size, not the grid step, so tiles smaller
                        // than the step leave space between cells.
                        rect.right = bitmap.getWidth() + left;
                        rect.bottom = bitmap.getHeight() + rect.top;
                        view.cells.add(rect);
                        view.cellLabels.put(rect, name);
                        // Columns are spaced by an even share of the view width. A 1080px wide
                        // view with 6 names in a row gives lefts of 10, 190, 370 and so on.
                        left += view.getWidth() / row.size();
                    }
                    // Rows are spaced the same way, using an even share of the view height.
                    top += view.getHeight() / newData.rows.size();
                }
                view.invalidate();
            }
        }, 200L);
    }

    public LevelDisplayTask(DataLoadListener dataLoadListener, LevelData levelData) {
        this.owner = dataLoadListener;
        this.levelData = levelData;
    }
}
