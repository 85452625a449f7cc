package unnamed;

/** Stand-in for the proto data store's (not served) tracer: opens a span per update. */
public final class SpanTracer {
    public SpanTracer(int kind) {
    }

    public static ActiveSpan beginSpan(String name) {
        return new ActiveSpan(Tracer.begin(name));
    }
}
