package a.v;

/**
 * Stand-in for WorkManager's ExistingPeriodicWorkPolicy.
 */
public enum f_2 {
    /**
     * Only KEEP here; WorkManager also has REPLACE.
     */
    KEEP
}
