package game.levels;

/**
 * Has no methods. LevelView casts it to LevelResultListener.
 */
public interface LevelResultCallback {
}
