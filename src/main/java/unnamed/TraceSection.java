package unnamed;

import android.os.Trace;

import java.io.Closeable;

/** An open systrace section; closing it ends the section. */
public final class TraceSection implements Closeable {
    /** Begins a section named name (cut to the 127 characters systrace allows); close or Trace.endSection ends it. */
    public static TraceSection begin(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
        return new TraceSection();
    }

    @Override
    public void close() {
        Trace.endSection();
    }
}
