/*
 * When task.g() is true, stores task.f() as the activity's reviewInfo and passes the activity and
 * that info to the manager's a. It then attaches a FailureLogger and a ReviewResultLogger to the
 * returned task, and each of these only prints what it receives. When g() is false, nothing
 * changes.
 */
package pririzo.emoji.levels;

import b.b.a.d.a.g.r;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import pririzo.emoji.MainActivity;

public final class ReviewCompleteListener implements b.b.a.d.a.g.a_2<ReviewInfo> {
    public final MainActivity activity;
    public final b.b.a.d.a.e.c_2 reviewManager;

    @Override
    public final void a(r<ReviewInfo> task) {
        MainActivity mainActivity = this.activity;
        b.b.a.d.a.e.c_2 manager = this.reviewManager;
        // A null activity throws here at once, before the task is examined.
        Objects.requireNonNull(mainActivity);
        if (task.g()) {
            ReviewInfo result = task.f();
            mainActivity.reviewInfo = result;
            r<Void> flow = manager.a(mainActivity, result);
            FailureLogger logger = new FailureLogger(mainActivity);
            Objects.requireNonNull(flow);
            flow.c(b.b.a.d.a.g.e_2.a, logger);
            flow.b(new ReviewResultLogger(mainActivity));
        }
    }

    public ReviewCompleteListener(MainActivity mainActivity, b.b.a.d.a.e.c_2 reviewManager) {
        this.activity = mainActivity;
        this.reviewManager = reviewManager;
    }
}
