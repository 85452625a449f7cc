package unnamed;

/** A tracer of calls, made with its options (MultiRoleHolder2 kind 24 keeps it as primary). */
public final class CallTracer {
    public final TracerOptions options;

    public CallTracer(TracerOptions options) {
        this.options = options;
    }
}
