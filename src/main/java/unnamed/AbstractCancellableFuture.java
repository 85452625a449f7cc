/*
 * Treats the task as cancelled only when its stored value is a CancellationException2.
 */
package unnamed;

public abstract class AbstractCancellableFuture extends BaseTask {
    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancellationException2;
    }
}
