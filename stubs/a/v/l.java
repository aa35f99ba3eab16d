package a.v;

/**
 * Stand-in for WorkManager's NetworkType.
 */
public enum l {
    /**
     * Only CONNECTED of WorkManager's network types.
     */
    CONNECTED
}
