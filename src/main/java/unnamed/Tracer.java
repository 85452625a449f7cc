package unnamed;

/** Starts systrace sections around file reads and writes. */
public final class Tracer {
    private Tracer() {
    }

    /** Begins a section named name (cut to the 127 characters systrace allows). */
    public static TraceSection begin(String name) {
        return TraceSection.begin(name);
    }
}
