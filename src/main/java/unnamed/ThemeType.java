package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default dispatcher of the coroutine copy (Defaults3.defaultTheme): runs blocks on a shared
 * pool with one thread per processor (at least two).
 */
public final class ThemeType extends CoroutineDispatcherBase {
    public static final ThemeType DEFAULT = new ThemeType();

    public final AtomicInteger threadCount = new AtomicInteger();
    public final ExecutorService pool = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()),
            runnable -> {
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + threadCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });

    @Override
    public void dispatch(ContextChain context, Runnable block) {
        pool.execute(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
