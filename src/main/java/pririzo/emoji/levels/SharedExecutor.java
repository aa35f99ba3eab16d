/*
 * Lazily creates one process-wide holder of a cached thread pool. getInstance is synchronized so
 * that concurrent first calls share a single instance.
 */
package pririzo.emoji.levels;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SharedExecutor {
    public static SharedExecutor instance;
    public Executor executor = Executors.newCachedThreadPool();

    public static synchronized SharedExecutor getInstance() {
        if (instance == null) {
            instance = new SharedExecutor();
        }
        return instance;
    }
}
