package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Work that can be cancelled, with an optional cause.
 */
public interface CancellableTask {
    void cancel(CancellationException cause);

    default void cancel() {
        cancel(null);
    }
}
