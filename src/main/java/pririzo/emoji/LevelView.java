/*
 * Draws a matching board: the level's tile bitmaps in a grid, the line being dragged and every
 * link made so far. A drag that starts in one cell of cells and moves into another stores the link
 * in both directions in connections. It then re-anchors the drag at the reached cell, so links can
 * be chained without lifting the finger. After each new link, the labels of all links are looked
 * up in cellLabels and compared with levelData.pairs. Once enough label pairs exist, the view
 * plays a sound and posts a win or lose dialog through the result listener's activity. cells,
 * cellLabels, connections and levelData are not assigned in this class.
 */
package pririzo.emoji;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import pririzo.emoji.levels.LevelData;
import game.levels.LevelResultCallback;
import pririzo.emoji.levels.LoseDialogTask;
import pririzo.emoji.levels.RectPair;
import pririzo.emoji.levels.WinDialogTask;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelView extends View {
    /**
     * Anchor of the current drag. It is set on touch-down, moved to the centre of the end cell
     * after each new link, and cleared on touch-up.
     */
    public Point startPoint;
    public LevelResultCallback listener;
    /**
     * Current finger position during a move. It is null right after a new link and after touch-up,
     * so no drag line is drawn until the next move.
     */
    public Point endPoint;
    public Paint textPaint;
    public Paint linePaint;
    public LevelData levelData;
    public Set<Rect> cells;
    public Map<Rect, String> cellLabels;
    /**
     * Each link is stored as two RectPairs, (a,b) and (b,a). A link counts as new only when adding
     * them grows the set.
     */
    public Set<RectPair> connections;
    // each sound's player is let go once it has played
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    /**
     * The line paint is a 20-pixel green stroke with round joins. It is used for the drag line and
     * for every link, and it is also passed when drawing tile bitmaps.
     */
    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(20);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drag line needs both ends, so it only appears between a move and the next new link
        // or touch-up.
        if (startPoint != null && endPoint != null) {
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint);
        }

        if (connections != null) {
            // Each link is in the set in both directions, so its line is drawn twice over the same
            // path.
            for (RectPair conn : connections) {
                canvas.drawLine(conn.first.centerX(), conn.first.centerY(), conn.second.centerX(), conn.second.centerY(), linePaint);
            }
        }

        /**
         * Draw the tile images row by row
         */
        if (levelData == null) {
            // Returning here skips only the tiles; the lines above are already drawn.
            return;
        }

        int cellWidth = getWidth() / 5;

        int y = 10;
        // x starts at 10 and steps by width / row size, and y steps by height / row count. For
        // example, width 1000 with 4 tiles per row gives x = 10, 260, 510, 760; height 1200 with 3
        // rows gives y = 10, 410, 810.
        for (List<String> row : levelData.rows) {
            int x = 10;
            for (String value : row) {
                canvas.drawBitmap(levelData.tileImages.get(value), x, y, linePaint);
                x += getWidth() / row.size();
            }
            y += getHeight() / levelData.rows.size();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on touch-down keeps the move and up events of this gesture coming to this
        // view. Down returns before the redraw at the end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPoint = new Point((int) event.getX(), (int) event.getY());
            vibrate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            endPoint = new Point((int) event.getX(), (int) event.getY());
          Rect startCell = findCellAt(startPoint);
          Rect endCell = findCellAt(endPoint);

          // A move that is off the board or still inside the start cell only redraws the drag
          // line.
          if (startCell == null || endCell == null || startCell.equals(endCell)) {
              invalidate();
              return true;
          }

            // For a new link the size grows by 2 (for example 4 to 6). A repeated link leaves it
            // unchanged, so nothing else happens.
            int oldSize = connections.size();
            connections.add(new RectPair(startCell, endCell));
            connections.add(new RectPair(endCell, startCell));
            int newSize = connections.size();
            if (newSize - oldSize > 0 ) {
                System.out.println("brrr");
                vibrate();
                // Re-anchoring at the reached cell's centre lets the next move chain a link from
                // it.
                startPoint = new Point(endCell.centerX(), endCell.centerY());
                endPoint = null;

                // Labels are taken from every stored link in both directions, so a link between
                // "A" and "B" adds ("A","B") and ("B","A"). A cell missing from cellLabels
                // contributes null.
                Set<Pair<String, String>> endLabelPairs = new HashSet<>();
                for (RectPair conn : connections) {
                    String startLabel = cellLabels.get(conn.first);
                    String endLabel = cellLabels.get(conn.second);

                    endLabelPairs.add(new Pair<>(startLabel, endLabel));
                }

                // The result is decided only once the collected label pairs are at least as many
                // as the required pairs. If all required pairs are among them the player wins;
                // otherwise the lose branch runs. With 4 required pairs and 4 collected, one wrong
                // pair means a loss.
                if (endLabelPairs.size() >= levelData.pairs.size()) {
                    if (endLabelPairs.containsAll(levelData.pairs)) {
                        // The listener must be a LevelResultListener, since the cast gives access
                        // to its activity.
                        LevelResultListener resultListener = (LevelResultListener) listener;
                        AssetFileDescriptor fd = resultListener.activity.getResources()
                                .openRawResourceFd(R.raw.successbell);
                        FileDescriptor fdre = fd.getFileDescriptor();
                        MediaPlayer mp = new MediaPlayer();

                        try {
                            // The raw resource descriptor covers a slice of a larger file, so its
                            // start offset and length are passed. It can be closed once the data
                            // source is set.
                            mp.setDataSource(fdre, fd.getStartOffset(), fd.getLength());
                            fd.close();
                            mp.setLooping(false);
                            mp.setOnCompletionListener(releaseWhenDone);
                            mp.prepare();
                            mp.start();
                        } catch (IOException ex) {
                            // no sound is played if it cannot be loaded
                            mp.release();
                        }

                        // Win: the success sound has been started and the win dialog task is
                        // posted to the activity's UI thread.
                        resultListener.activity.runOnUiThread(new WinDialogTask(resultListener));
                    } else {
                        LevelResultListener resultListener = (LevelResultListener) listener;
                        // Lose: a 50 ms vibration through the activity's vibrator, then the error
                        // sound and the lose dialog.
                        Vibrator v = (Vibrator) resultListener.activity.getSystemService(Context.VIBRATOR_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            v.vibrate(50);
                        }

                        AssetFileDescriptor fd = resultListener.activity.getResources().openRawResourceFd(R.raw.error);
                        FileDescriptor fdre = fd.getFileDescriptor();
                        MediaPlayer mp = new MediaPlayer();

                        try {
                            mp.setDataSource(fdre, fd.getStartOffset(), fd.getLength());
                            fd.close();
                            mp.setLooping(false);
                            mp.setOnCompletionListener(releaseWhenDone);
                            mp.prepare();
                            mp.start();
                        } catch (IOException ex) {
                            // no sound is played if it cannot be loaded
                            mp.release();
                        }

                        resultListener.activity.runOnUiThread(new LoseDialogTask(resultListener));
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger ends the drag; the links made stay in connections.
            startPoint = null;
            endPoint = null;
        } else {
            // Any other action is consumed without a redraw.
            return true;
        }
        invalidate();
        return true;
    }

    /**
     * Returns the first rect of cells, in set order, that contains the point, or null for a null
     * point or a point outside every rect. Rect.contains includes the left and top edges but not
     * the right and bottom ones.
     */
    public final Rect findCellAt(Point point) {
        if (point == null) {
            return null;
        }

        for (Rect rect : cells) {
            if (rect.contains(point.x, point.y)) {
                return rect;
            }
        }

        return null;
    }

    /**
     * A 50 ms one-shot vibration on API 26 and up; below that, the older millisecond call.
     */
    public void vibrate() {
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(50);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        invalidate();
    }

    
  /**
   * The listener must be a LevelResultListener, because onTouchEvent casts it to that type.
   */
  public void setOnLevelResult(LevelResultCallback listener) {
    this.listener = listener;
  }

}
