/*
 * Implements AppUtils5's two hooks on a PendingCountState with field updaters. One installs a Set
 * into a reference field only while that field is still null. The other atomically decrements an
 * int counter.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldAccessor extends AppUtils5 {
  public final AtomicReferenceFieldUpdater setUpdater;
  public final AtomicIntegerFieldUpdater countUpdater;

  public AtomicFieldAccessor(
      AtomicReferenceFieldUpdater backgroundLoader, AtomicIntegerFieldUpdater load) {
    setUpdater = backgroundLoader;
    countUpdater = load;
  }

  @Override
  public final void collectTokens(PendingCountState future, Set newValue) {
    // Retry until the set is installed or another thread has installed one.
    do {
    } while (!setUpdater.compareAndSet(future, null, newValue)
        && setUpdater.get(future) == null);
  }

  @Override
  public final int sizeOf(PendingCountState future) {
    // Returns the count after the decrement, so 1 becomes 0.
    return countUpdater.decrementAndGet(future);
  }
}
