package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's Worker: g() does the work synchronously.
 */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract ListenableWorker.a_2 g();
}
