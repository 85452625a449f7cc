package unnamed;

import java.util.concurrent.Callable;

/**
 * A read of the event store run inside its transaction. Kind 0 loads the summary of dropped
 * events; kind 15 lists the transport contexts that still have events.
 */
public final class StoreQuery implements Callable {
    public final int kind;
    public final EventStore store;

    public StoreQuery(int kind) {
        this(null, kind);
    }

    public StoreQuery(EventStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return store.loadDroppedEventsSummary();
            default:
                return store.loadActiveContexts();
        }
    }
}
