package b.b.a.d.a.e;

import b.b.a.d.a.g.n;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for Play's review request task: completes the request with a new ReviewInfo.
 */
public class e_2 implements Runnable {
    public final n<ReviewInfo> request;

    /** The caller hands the same completion source twice; the first is completed. */
    public e_2(g_2 service, n<ReviewInfo> request, n<ReviewInfo> source) {
        this.request = request;
    }

    @Override
    public void run() {
        // Always succeeds; Play's review request can fail.
        request.setResult(new ReviewInfo());
    }
}
