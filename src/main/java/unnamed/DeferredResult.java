/*
 * A coroutine Deferred that adds a continuation-taking await and getNow.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public interface DeferredResult extends Deferred {

    public abstract Object awaitWith(SuspendContinuation3 continuation);

    public abstract Object getNow();
}
