package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;

/**
 * Stand-in for the proto data store's (not served) open trace span: a systrace section; the
 * future of the work it covers is not kept.
 */
public final class ActiveSpan implements Closeable {
    public final TraceSection section;

    public ActiveSpan(TraceSection section) {
        this.section = section;
    }

    public void attachFuture(ListenableFuture future) {
    }

    @Override
    public void close() {
        this.section.close();
    }
}
