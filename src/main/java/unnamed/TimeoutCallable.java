package unnamed;

import java.util.concurrent.Callable;

/**
 * The task a flag-store timeout schedules: it holds no work, so its future completes (with no
 * value) when the timeout has passed.
 */
public final class TimeoutCallable implements Callable<Void> {
    public static final TimeoutCallable INSTANCE = new TimeoutCallable();

    @Override
    public Void call() {
        return null;
    }
}
