package b.b.a.d.a.g;

/**
 * Stand-in for Play's OnCompleteListener.
 */
public interface a_2<T> {
    void a(r<T> task);
}
