/*
 * Sets the tile edge to one sixth of the screen width, so 1080 gives 180. Tile images are decoded
 * from the assets at emoji/<name>.webp, and try-with-resources closes the stream afterwards.
 */
package pririzo.emoji.levels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TileProvider {
    public int tileSize;

    public TileProvider(int screenWidth) {
        this.tileSize = screenWidth / 6;
    }

    public static Bitmap loadTile(Context context, String name) throws IOException {
        try (InputStream stream = context.getAssets().open("emoji/" + name + ".webp")) {
            return BitmapFactory.decodeStream(stream);
        }
    }
}
