package unnamed;

/** The call tracer MultiRoleHolder2's kind 24 pairs with its ServiceContainer: it keeps the options it was made with. */
public final class CallTracer {
    public final TracerOptions options;

    public CallTracer(TracerOptions options) {
        this.options = options;
    }
}
