package b.b.a.d.a.g;

/**
 * Stand-in for Play's TaskCompletionSource: completes its task a.
 */
public class n<T> {
    public final r<T> a = new r<>();

    /**
     * Unlike Play's, a second call does not throw; it overwrites.
     */
    public void setResult(T result) {
        a.complete(result);
    }
}
