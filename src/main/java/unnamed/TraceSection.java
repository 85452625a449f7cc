package unnamed;

import android.os.Trace;

import java.io.Closeable;

/** An open systrace section; closing it ends the section. */
public final class TraceSection implements Closeable {
    @Override
    public void close() {
        Trace.endSection();
    }
}
