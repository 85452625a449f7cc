/*
 * Holds providers for config, files, clients, executors, a store and sessions; closing it closes
 * the EventStore that storeProvider returns.
 */
package unnamed;

import java.io.Closeable;

public final class LazyResourceHolder implements Closeable {
    public InstanceProvider config;
    public ProviderFactory fileHelper;
    public InstanceProvider clientProvider;
    public ExecutorModule executorProvider;
    public InstanceProvider storeProvider;
    public InstanceProvider sessionProvider;

    @Override
    public final void close() {
        ((EventStore) this.storeProvider.get()).close();
    }
}
