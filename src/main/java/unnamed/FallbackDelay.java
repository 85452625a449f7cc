package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Times delays for dispatchers that cannot time them themselves (DelegatingDispatcher): one shared
 * daemon thread waits out each delay, then resumes the continuation or runs the block.
 */
public final class FallbackDelay implements DelayProvider {
    public static final FallbackDelay INSTANCE = new FallbackDelay();

    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FallbackDelay");
        thread.setDaemon(true);
        return thread;
    });

    private FallbackDelay() {
    }

    @Override
    public void scheduleResume(long timeMillis, CallbackHolder continuation) {
        ScheduledFuture<?> future = timer.schedule(() -> continuation.onEvent(this), Math.max(0L, timeMillis), TimeUnit.MILLISECONDS);
        // A cancelled continuation drops its pending resume.
        continuation.invokeOnCancellation(cause -> {
            future.cancel(false);
            return UnitSingleton.INSTANCE;
        });
    }

    @Override
    public Disposable2 invokeOnTimeout(long timeMillis, Runnable block, ContextChain context) {
        ScheduledFuture<?> future = timer.schedule(block, Math.max(0L, timeMillis), TimeUnit.MILLISECONDS);
        return () -> future.cancel(false);
    }

    @Override
    public String toString() {
        return "FallbackDelay";
    }
}
