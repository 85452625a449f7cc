package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The one first-run prefetch allowed per process: FirstRunView.startPrefetch sets RUNNING before it
 * hands the draft to FirstRunSync (TaskRunner3 kind 26), which clears it when done.
 */
public final class PrefetchGuard {
    public static final AtomicBoolean RUNNING = new AtomicBoolean();

    private PrefetchGuard() {
    }
}
