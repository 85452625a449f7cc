package unnamed;

/**
 * A group of calls started together within one scope; CANCELLED is the result pending calls of
 * a group get when the group is torn down.
 */
public final class CallGroup {
    public static final Object CANCELLED = new Object();
    public final Scope scope;

    public CallGroup(Scope scope) {
        this.scope = scope;
    }

    /**
     * The client a group's calls run on.
     */
    public static final class Scope {
        public final Object client;

        public Scope(Object client) {
            this.client = client;
        }
    }
}
