package unnamed;

import android.os.Trace;

/** Starts systrace sections around file reads and writes. */
public final class Tracer {
    private Tracer() {
    }

    /** Begins a section named name (cut to the 127 characters systrace allows). */
    public static TraceSection begin(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
        return new TraceSection();
    }
}
