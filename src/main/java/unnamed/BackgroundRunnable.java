/*
 * Adapts a plain Runnable to the Crashlytics background-priority runnable type, whose onRun hook
 * just runs the wrapped task.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.BackgroundPriorityRunnable;

public final class BackgroundRunnable extends BackgroundPriorityRunnable {
  public final Runnable task;

  public BackgroundRunnable(Runnable runnable) {
    super();
    task = runnable;
  }

  @Override
  public final void onRun() {
    task.run();
  }
}
