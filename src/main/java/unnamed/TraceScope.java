package unnamed;

import android.os.Trace;

/**
 * A trace section held open while a piece of work runs; close() ends it. Opened with begin() and
 * closed on the same thread, as try/finally does.
 */
public final class TraceScope implements AutoCloseable {
    /** Read by callers only to make sure the class is loaded. */
    public static final int initMarker = 0;

    public final Thread thread;
    private boolean closed;

    private TraceScope(String section) {
        this.thread = Thread.currentThread();
        Trace.beginSection(section);
    }

    public static TraceScope begin() {
        return new TraceScope("request");
    }

    @Override
    public void close() {
        if (closed || thread != Thread.currentThread()) {
            return;
        }
        closed = true;
        Trace.endSection();
    }
}
