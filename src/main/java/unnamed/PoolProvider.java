package unnamed;

import java.util.concurrent.Executors;

import javax.inject.Provider;

/**
 * The ad consent graph's background executor: a new cached thread pool per call (the graph keeps
 * one through SingletonProvider).
 */
public final class PoolProvider implements Provider {
    public static final PoolProvider pool = new PoolProvider();

    @Override
    public Object get() {
        return Executors.newCachedThreadPool();
    }
}
