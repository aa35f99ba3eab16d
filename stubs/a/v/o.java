package a.v;

import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for WorkManager's PeriodicWorkRequest.
 */
public class o extends t {
    public o(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends t.a_2 {
        public a_2(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            // No 15-minute minimum interval clamp, unlike WorkManager.
            super(workerClass, unit.toMillis(interval));
        }

        @Override
        public t a() {
            return new o(this);
        }
    }
}
