/*
 * Plain container for one level: tile bitmaps keyed by name, the grid of names row by row, and
 * ordered name pairs.
 */
package pririzo.emoji.levels;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelData {
    public Map<String, Bitmap> tileImages = new HashMap<>();
    public List<List<String>> rows = new ArrayList<>();
    public Set<Pair<String, String>> pairs = new HashSet<>();
}
