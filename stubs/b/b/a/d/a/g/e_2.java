package b.b.a.d.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play's task executors: a runs commands on the main thread.
 */
public class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
