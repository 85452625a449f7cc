/*
 * Delayed-task scheduler; execute delegates to schedule with zero delay and drops the returned
 * Disposable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimedExecutor implements Disposable {
  public void execute(Runnable runnable) {
    schedule(runnable, 0L, TimeUnit.NANOSECONDS);
  }

  public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit);
}
