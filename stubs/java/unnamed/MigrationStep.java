package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the single-process proto data store's (not served) migration step (kind 1), run
 * for each migration whose check passed: the app declares no migration type (a missing migration at
 * that index is an error before this step), so the value goes on as it is.
 */
public final class MigrationStep implements AsyncFunction {
    public MigrationStep(int kind) {
    }

    @Override
    public ListenableFuture apply(Object value) {
        return Futures.immediateFuture(value);
    }
}
