package a.v;

import androidx.work.Worker;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for WorkManager's WorkRequest: the tags and the spec (worker class, interval,
 * constraints) its builder a_2 collected.
 */
public abstract class t {
    public final Set<String> tags;
    public final Spec spec;

    protected t(a_2 builder) {
        this.tags = new HashSet<>(builder.c);
        this.spec = builder.b;
    }

    public abstract static class a_2 {
        public final Set<String> c = new HashSet<>();
        public final Spec b;

        protected a_2(Class<? extends Worker> workerClass, long intervalMillis) {
            // Unlike WorkRequest's builder, this neither makes an id nor tags the worker's class
            // name.
            this.b = new Spec(workerClass, intervalMillis);
        }

        public abstract t a();
    }

    public static class Spec {
        public final Class<? extends Worker> workerClass;
        public final long intervalMillis;
        public c_2 j;

        public Spec(Class<? extends Worker> workerClass, long intervalMillis) {
            this.workerClass = workerClass;
            this.intervalMillis = intervalMillis;
        }
    }
}
