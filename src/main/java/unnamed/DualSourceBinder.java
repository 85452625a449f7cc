package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class DualSourceBinder {
    public final AtomicReference pending;
    public final Executor executor;
    public final TransportProvider primary;
    public final TransportProvider secondary;

    /**
     * All four arguments must be non-null, and source must also be a DeferredHandle. Every field
     * is set before this object is handed to the callback.
     */
    public DualSourceBinder(TransportProvider primary, TransportProvider secondary, ValueSource source, Executor executor) {
        Objects.requireNonNull(primary);
        Objects.requireNonNull(secondary);
        Objects.requireNonNull(source);
        Objects.requireNonNull(executor);
        this.primary = primary;
        this.secondary = secondary;
        this.executor = executor;
        this.pending = new AtomicReference<>();
        ((DeferredHandle) source).addCallback(new TransportHost(25, this));
    }
}
