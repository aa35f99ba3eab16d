package pririzo.emoji.levels;

/**
 * Has no methods. LevelLoadTask casts it to DataLoadListener.
 */
public interface LevelLoadListener {
}
