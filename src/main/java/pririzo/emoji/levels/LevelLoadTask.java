/*
 * Builds a LevelData from the asset named after the level number, such as 7.txt, and posts a
 * LevelDisplayTask to the activity's UI thread. Each line holds whitespace-separated tile names,
 * and every name's image is loaded and fitted to the tile size. Names that are side by side become
 * pairs. The rows are then randomly shuffled vertically, and any exception leaves the level empty.
 */
package pririzo.emoji.levels;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pririzo.emoji.DataLoadListener;

public class LevelLoadTask implements Runnable {
    public final Context context;
    public final LevelLoadListener listener;
    public final int levelNumber;
    public final TileProvider tileProvider;

    @Override
    public void run() {
        LevelData levelData = new LevelData();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(String.valueOf(levelNumber) + ".txt")));
            while (true) {
                String oneRow = br.readLine();
                if (oneRow == null) {
                    break;
                }
                String trimmedRow = oneRow.trim();
                List<String> tileNames = new ArrayList<>();
                for (String tileName : trimmedRow.split("\\s+")) {
                    tileNames.add(tileName);
                }
                levelData.rows.add(tileNames);
                for (String tileName : tileNames) {
                    // A name that repeats in the level is decoded again, and the new image
                    // replaces its map entry.
                    Bitmap tmp = TileProvider.loadTile(context, tileName);
                    Bitmap tmp2 = tmp;
                    // If tileSize is zero or negative, the image keeps the size it was decoded at.
                    int tileSize = tileProvider.tileSize;
                    if (tileSize > 0) {
                        float newW = tileSize;
                        float newH = tileSize;
                        // The image is fitted inside a tileSize square while keeping its aspect
                        // ratio. With tileSize 180, a 200x100 source has srcRA 2 against newRA 1,
                        // so newH becomes 90 and the result is 180x90. A 100x200 source gives
                        // 90x180.
                        float newRA = newW / newH;
                        float srcRA = ((float) tmp.getWidth()) / ((float) tmp.getHeight());
                        if (newRA > srcRA) {
                            newW = newH * srcRA;
                        } else {
                            newH = newW / srcRA;
                        }
                        tmp2 = Bitmap.createScaledBitmap(tmp, (int) newW, (int) newH, true);
                    }
                    levelData.tileImages.put(tileName, tmp2);
                    // createScaledBitmap returns the source itself when the size already matches,
                    // so the source is recycled only when a new bitmap was made.
                    if (!tmp.equals(tmp2)) {
                        tmp.recycle();
                    }
                }
                // Neighbours are stored in both orders, so a row a b c yields (a,b), (b,a), (b,c)
                // and (c,b). These pairs follow the file's layout from before the shuffle.
                for (int index = 0; index < tileNames.size() - 1; index++) {
                    String first = tileNames.get(index);
                    String second = tileNames.get(index + 1);
                    levelData.pairs.add(new Pair<>(first, second));
                    levelData.pairs.add(new Pair<>(second, first));
                }
            }
            // Each column is swapped with the row below at even odds, from the top row down. A
            // cell moved down can move again on the next pass. The next row is indexed by the
            // current row's width, so a shorter next row throws and the level is emptied.
            int rowIndex = 0;
            while (rowIndex < levelData.rows.size() - 1) {
                List<String> rowData = levelData.rows.get(rowIndex);
                List<String> nextRowData = levelData.rows.get(rowIndex + 1);
                for (int c = 0; c < rowData.size(); c++) {
                    if (new Random().nextBoolean()) {
                        String t = rowData.get(c);
                        rowData.set(c, nextRowData.get(c));
                        nextRowData.set(c, t);
                    }
                }
                rowIndex++;
            }
            try {
                br.close();
            } catch (Exception ignored) {
                // closing failures are ignored
            }
        } catch (Exception e) {
            System.out.println("Level read error " + levelNumber);
            e.printStackTrace();
            // a level that fails part way is shown empty, not in part
            levelData = new LevelData();
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable e2) {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e3) {
                }
            }
            throw e2;
        }
        // The cast only works if the listener is a DataLoadListener.
        DataLoadListener dataLoadListener = (DataLoadListener) this.listener;
        dataLoadListener.activity.runOnUiThread(new LevelDisplayTask(dataLoadListener, levelData));
    }

    public LevelLoadTask(TileProvider tileProvider, Context context, int levelNumber, LevelLoadListener listener) {
        this.tileProvider = tileProvider;
        this.context = context;
        this.levelNumber = levelNumber;
        this.listener = listener;
    }
}
