/*
 * Flushes the pending items on the given executor, and only when there is at least one pending
 * item and the device reports a network connection. The store behind the flush is built lazily
 * from the context and region, through a StoreFactory wrapped in a LazySupplier. The work itself
 * runs as a FlushCallable that is given this flusher, so it can reach the pending set, the
 * connector and the store.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class DeferredFlusher implements SessionFlushable, HeartbeatSource {

    public final Executor executor;
    public final Context context;
    public final TransportProvider connector;
    public final LazySupplier lazyStore;
    public final Set pending;

    public DeferredFlusher(Context context, String region, Set pending, TransportProvider connector, Executor executor) {
        this.lazyStore = new LazySupplier(new StoreFactory(context, 0, region));
        this.pending = pending;
        this.executor = executor;
        this.connector = connector;
        this.context = context;
    }

    public final void flush() {
        // An empty pending set, or no connection, calls completedTask(null) and schedules nothing
        // on the executor.
        if (this.pending.size() <= 0) {
            IconEditHelper.completedTask(null);
        } else if (!StateHolder5.isNetworkConnected(this.context)) {
            IconEditHelper.completedTask(null);
        } else {
            IconEditHelper.callTask(new FlushCallable(this, 1), executor);
        }
    }
}
