package b.b.a.d.a.g;

/**
 * Stand-in for Play's OnFailureListener.
 */
public interface b_2 {
    void a(Exception e);
}
