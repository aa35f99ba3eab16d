package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's ListenableWorker: holds the application context in b_4. Its result
 * is a_2; a_2.c_2 is success.
 */
public abstract class ListenableWorker {
    public final Context b_4;

    public ListenableWorker(Context context, WorkerParameters workerParams) {
        // Drops workerParams, which ListenableWorker keeps.
        this.b_4 = context.getApplicationContext();
    }

    public abstract static class a_2 {
        public static final class c_2 extends a_2 {
        }
    }
}
