package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * Schedules retries with exponential backoff: schedule runs a task in the sync context after
 * the next backoff (reset once a try succeeds), and verifyAndCorrect hands a request back to the
 * uploader for its next attempt, at once when forced.
 */
public final class RetryScheduler {
    public static final long INITIAL_BACKOFF_MS = 1000L;
    public static final long MAX_BACKOFF_MS = 120000L;
    public final SyncContext syncContext;
    public final ScheduledExecutorService timer;
    public final BiConsumer<Object, Integer> uploader;
    public SyncContext.ScheduledHandle pending;
    public long nextBackoffMs = INITIAL_BACKOFF_MS;

    public RetryScheduler(SyncContext syncContext, ScheduledExecutorService timer, BiConsumer<Object, Integer> uploader) {
        this.syncContext = syncContext;
        this.timer = timer;
        this.uploader = uploader;
    }

    /**
     * Does nothing while a retry is already scheduled.
     */
    public final void schedule(Runnable task) {
        if (pending != null && pending.isPending()) {
            return;
        }
        long delay = nextBackoffMs;
        nextBackoffMs = Math.min(MAX_BACKOFF_MS, nextBackoffMs * 2L);
        pending = syncContext.schedule(task, delay, TimeUnit.MILLISECONDS, timer);
    }

    /**
     * A try succeeded: the backoff starts over and any scheduled retry is dropped.
     */
    public final void reset() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        nextBackoffMs = INITIAL_BACKOFF_MS;
    }

    public final void verifyAndCorrect(Object request, int attempt, boolean force) {
        long delay = force ? 0L : Math.min(MAX_BACKOFF_MS, INITIAL_BACKOFF_MS << Math.min(16, Math.max(0, attempt - 1)));
        timer.schedule(() -> uploader.accept(request, attempt), delay, TimeUnit.MILLISECONDS);
    }
}
