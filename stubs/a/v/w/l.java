package a.v.w;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import a.v.t;

import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorkManager: the application's work manager. It keeps the unique work enqueued by
 * name and runs each periodic request's worker on the main looper, at once and then every interval,
 * whenever its constraints hold.
 */
public class l {
    private static l instance;

    public final Context context;
    public final Map<String, t> enqueued = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    private l(Context context) {
        this.context = context;
    }

    public static synchronized l a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new l(appContext);
        }
        return instance;
    }

    void enqueue(String name, final t request) {
        enqueued.put(name, request);
        // Runs the worker on the main looper, first at once and then every interval, where
        // WorkManager uses a background executor. A run whose constraints fail is skipped rather
        // than delayed, and the result is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (constraintsHold(request)) {
                    try {
                        request.spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                                .newInstance(context, new WorkerParameters()).g();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                handler.postDelayed(this, request.spec.intervalMillis);
            }
        });
    }

    boolean constraintsHold(t request) {
        if (request.spec.j == null || request.spec.j.networkType != a.v.l.CONNECTED) {
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
