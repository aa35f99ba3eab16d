package a.v.w;

import a.v.f_2;
import a.v.t;

import java.util.List;

/**
 * Stand-in for WorkManager's WorkContinuation of unique work: a() enqueues the requests under the
 * name, unless KEEP finds the name already enqueued.
 */
public class g_2 {
    public final l manager;
    public final String name;
    public final f_2 policy;
    public final List<? extends t> requests;

    /**
     * Parents are ignored.
     */
    public g_2(l manager, String name, f_2 policy, List<? extends t> requests, List<g_2> parents) {
        this.manager = manager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * Enqueues at once on the caller's thread, unlike WorkManager's background enqueue.
     */
    public void a() {
        synchronized (manager) {
            if (policy == f_2.KEEP && manager.enqueued.containsKey(name)) {
                return;
            }
            for (t request : requests) {
                manager.enqueue(name, request);
            }
        }
    }
}
