/*
 * Pairs a Runnable with a time given to DelayedRunnableBase; running it runs the task, and
 * toString appends the task's text.
 */
package unnamed;

public final class DelayedRunnable2 extends DelayedRunnableBase {
  public final Runnable task;

  public DelayedRunnable2(Runnable runnable, long time) {
    super(time);
    task = runnable;
  }

  @Override
  public final void run() {
    task.run();
  }

  @Override
  public final String toString() {
    return super.toString() + task;
  }
}
