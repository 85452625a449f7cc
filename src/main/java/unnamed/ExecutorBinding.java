/*
 * Pairs a callback target with the executor it runs on; two bindings are equal only when they hold
 * the same target instance, whatever their executors, so a hash set keeps one binding per target.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBinding {
    public final CallbackTarget target;
    public final Executor executor;

    public ExecutorBinding(CallbackTarget target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ExecutorBinding) {
            ExecutorBinding that = (ExecutorBinding) o;
            return this.target == that.target;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because the same target instance always gives the same hash; a
        // null target throws here.
        return this.target.hashCode();
    }
}
