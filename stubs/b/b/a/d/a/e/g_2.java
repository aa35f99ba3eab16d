package b.b.a.d.a.e;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Play's in-app review service. There is no store on this machine: a() runs a request
 * task at once, and the task answers by itself.
 */
public class g_2 {
    public static final Logger c = new Logger();
    public final String b_4;
    public final TaskRunner a = new TaskRunner();

    public g_2(Context context) {
        this.b_4 = context.getPackageName();
    }

    public static class Logger {
        public void b(int priority, String format, Object[] args) {
            Log.println(priority, "ReviewService", String.format(format, args));
        }
    }

    public static class TaskRunner {
        public void a(Runnable task) {
            task.run();
        }
    }
}
