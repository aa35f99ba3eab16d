package b.b.a.d.a.e;

import android.app.Activity;

import b.b.a.d.a.g.n;
import b.b.a.d.a.g.r;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for Play's ReviewManager: with no store on this machine, the review flow only logs its
 * launch and completes at once.
 */
public class c_2 {
    public final g_2 a;

    public c_2(g_2 service) {
        this.a = service;
    }

    /**
     * Ignores activity and reviewInfo; Play's launchReviewFlow uses both.
     */
    public r<Void> a(Activity activity, ReviewInfo reviewInfo) {
        g_2.c.b(4, "launchReviewFlow (%s)", new Object[]{a.b_4});
        n<Void> flow = new n<>();
        flow.setResult(null);
        return flow.a;
    }
}
