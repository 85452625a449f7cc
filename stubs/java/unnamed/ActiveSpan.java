package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;

/**
 * Stand-in for the proto data store's (not served) open trace span: a systrace section, and the
 * future of the work it covers once attached.
 */
public final class ActiveSpan implements Closeable {
    public final TraceSection section;
    public ListenableFuture future;

    public ActiveSpan(TraceSection section) {
        this.section = section;
    }

    public void attachFuture(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public void close() {
        this.section.close();
    }
}
