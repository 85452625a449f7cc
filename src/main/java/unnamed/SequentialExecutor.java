/*
 * Runs submitted tasks one after another on a delegate executor. execute puts tasks on a shared
 * queue guarded by its own lock, and while runState is 1 or 2 it also submits the single worker
 * runnable to the delegate. runState and runCount coordinate execute with that worker. In states 3
 * and 4 new tasks are only queued and are not resubmitted. A failed submission is rethrown, except
 * a rejection whose task was no longer removable from the queue.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor
{
  public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
  public final ArrayDeque queue;
  public final Executor executor;
  public int runState;
  public final DispatchRunnable3 worker;
  public long runCount;

  public SequentialExecutor(Executor executor) {
    this.queue = new ArrayDeque();
    this.runState = 1;
    this.worker = new DispatchRunnable3(this);
    // throw null throws NullPointerException; the fields above are already assigned by then.
    if (executor == null) {
      throw null;
    }
    this.executor = executor;
  }

  @Override
  public final void execute(Runnable runnable) {
    TaskWrapper3 taskWrapper3;
    long l;
    if (runnable == null) {
      throw null;
    }
    synchronized (this.queue) {
      // In states 3 and 4 the raw task is queued unwrapped and the worker is not submitted again.
      if ((this.runState == 4) || (this.runState == 3)) {
        this.queue.add(runnable);
        return;
      }
      // The snapshot l is compared with runCount after submission to decide whether the state may
      // move from 2 to 3.
      l = this.runCount;
      taskWrapper3 = new TaskWrapper3(runnable, 5);
      this.queue.add(taskWrapper3);
      this.runState = 2;
    }
    try {
      this.executor.execute(this.worker);
    }
    catch (RuntimeException | Error failure) {
      synchronized (this.queue)
      {
        // a rejected task that was still queued is dropped quietly; anything else is rethrown
        boolean removed = ((this.runState == 1) || (this.runState == 2))
            && this.queue.removeLastOccurrence(taskWrapper3);
        // Any error other than rejection is rethrown, and so is a rejection whose task was still
        // taken back out of the queue. A rejection is swallowed only when the state was past 2 or
        // the task was already gone from the queue.
        if (!(failure instanceof RejectedExecutionException) || removed) {
          throw failure;
        }
        return;
      }
    }
    // This unlocked read skips the lock once the state has moved on; both conditions are checked
    // again under the lock before 2 becomes 3.
    if (this.runState == 2)
      synchronized (this.queue)
      {
        if ((this.runCount == l) && (this.runState == 2))
          this.runState = 3;
      }
  }

  @Override
  public final String toString() {
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.executor + "}";
  }
}
