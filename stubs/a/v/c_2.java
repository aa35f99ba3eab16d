package a.v;

/**
 * Stand-in for WorkManager's Constraints: the network a run requires, null for none.
 */
public class c_2 {
    public final l networkType;

    public c_2(a_2 builder) {
        // Null when unset, where WorkManager defaults to NOT_REQUIRED.
        this.networkType = builder.b;
    }

    public static class a_2 {
        public l b;
        public boolean a_5;
    }
}
