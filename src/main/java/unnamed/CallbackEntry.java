package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A callback paired with what runs it.
 * <ul>
 * <li>A window component whose end is delayed, with the task posted to end it (the pending map
 * of LocalWindowManager's scheduler, keyed by window key).</li>
 * <li>An image request with the executor its result is delivered on (a load job's callbacks).</li>
 * </ul>
 * Two entries are equal when they hold the same component or request, whatever runs it.
 */
public final class CallbackEntry {
    public final AnimatedComponent component;
    public final Runnable task;
    public final Object request;
    public final Executor executor;

    public CallbackEntry(AnimatedComponent component, Runnable task) {
        this.component = component;
        this.task = task;
        this.request = null;
        this.executor = null;
    }

    public CallbackEntry(Object request, Executor executor) {
        this.component = null;
        this.task = null;
        this.request = request;
        this.executor = executor;
    }

    public final Object callback() {
        return component != null ? component : request;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CallbackEntry && Objects.equals(callback(), ((CallbackEntry) o).callback());
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(callback());
    }
}
