package unnamed;

import java.util.concurrent.Executor;

/**
 * A dispatcher that runs its blocks on an executor it exposes; closing it releases the
 * executor where it can be shut down.
 */
public abstract class BaseDispatcher extends CoroutineDispatcherBase implements AutoCloseable {
    public BaseDispatcher() {
        super();
    }

    public abstract Executor getExecutor();

    @Override
    public abstract void close();
}
