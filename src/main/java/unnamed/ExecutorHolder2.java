/*
 * Wraps a single Executor, fixed at construction, so it can be passed around as one value.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder2 {
    public final Executor executor;

    public ExecutorHolder2(Executor executor) {
        this.executor = executor;
    }
}
