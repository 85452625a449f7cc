package unnamed;

import java.util.concurrent.Executor;

/**
 * A handle on a component that another module provides: the component itself, once available,
 * and the executor that the component's own work runs on.
 */
public interface ProviderHandle {
    Object get();

    Executor getExecutor();
}
