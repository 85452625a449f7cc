/*
 * Immutable pairing of a StoreHandle with an Executor, so both can be passed around as one value.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorPair {
    public final StoreHandle store;
    public final Executor executor;

    public ExecutorPair(StoreHandle store, Executor executor) {
        this.store = store;
        this.executor = executor;
    }
}
