package b.b.a.d.a.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play's Task: completion listeners run once it completes, at once when it already
 * has. This stand-in's tasks always succeed, so failure listeners are never called.
 */
public class r<T> {
    private final List<a_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public synchronized r<T> b(a_2<T> listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public r<T> c(Executor executor, b_2 listener) {
        return this;
    }

    public synchronized boolean g() {
        return complete;
    }

    public synchronized T f() {
        return result;
    }

    synchronized void complete(T value) {
        result = value;
        complete = true;
        for (a_2<T> listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }
}
