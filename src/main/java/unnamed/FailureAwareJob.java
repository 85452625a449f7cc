/*
 * Declares a disposable handle that exposes its parent job and takes failures.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public interface FailureAwareJob extends DisposableHandle {
  CoroutineJob getParent();

  boolean handleFailure(Throwable cause);
}
