/*
 * Exposes a CompleterToStringFuture as a CallbackFuture, forwarding listeners, waits and
 * completion checks to it. It holds its FutureCompleter only through a weak reference, so this
 * future does not keep the completer reachable. A successful cancel also clears the completer's
 * tag and future and sets its cancellationFuture to null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that, when cancelled, also clears the state of its weakly held completer.
 */
public final class WeakFutureWrapper implements CallbackFuture {
  public final WeakReference owner;
  public final CompleterToStringFuture delegate = new CompleterToStringFuture(this);

  public WeakFutureWrapper(FutureCompleter owner) {
    this.owner = new WeakReference<>(owner);
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // If the completer has already been collected, only the delegate is cancelled.
    FutureCompleter localOwner = (FutureCompleter) owner.get();
    boolean result = delegate.cancel(mayInterruptIfRunning);
    if (result && localOwner != null) {
      localOwner.tag = null;
      localOwner.future = null;
      localOwner.cancellationFuture.set(null);
    }
    return result;
  }

  @Override
  public final boolean isCancelled() {
    // Cancelled means the delegate's value holds a CancelledState.
    return delegate.value instanceof CancelledState;
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final Object get() throws InterruptedException {
    return delegate.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
