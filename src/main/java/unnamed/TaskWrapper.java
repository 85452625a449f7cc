/*
 * Wraps a task for a CliController, and the mode decides how it runs. Modes 0 and 1 run the task
 * on the current thread; on a RuntimeException they log it and call reportUnavailable instead of
 * letting it escape. Mode 2 passes the task to the controller's executor. Any other mode sets
 * triggered on the controller's localeStore if it is active, then runs the task.
 */
package unnamed;

import android.util.Log;

public final class TaskWrapper implements Runnable {
    public final CliController owner;
    public final Runnable task;
    public final int mode;

    public TaskWrapper(CliController controller, Runnable task, int mode) {
        this.mode = mode;
        this.owner = controller;
        this.task = task;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                CliController controller = this.owner;
                Runnable runnable = task;
                try {
                    // Only RuntimeException is caught; Errors still propagate to the caller.
                    runnable.run();
                } catch (RuntimeException e) {
                    Log.e("AndroidCliContext", "cli worker", e);
                    controller.reportUnavailable();
                }
                return;
            }

            case 1: {
                CliController controller = this.owner;
                Runnable runnable = task;
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    Log.e("AndroidCliContext", "cli worker", e);
                    controller.reportUnavailable();
                }
                return;
            }

            case 2: {
                CliController controller = this.owner;
                Runnable runnable = task;
                controller.executor.execute(runnable);
                return;
            }

            default: {
                CliController controller = this.owner;
                Runnable action = task;
                SetupState state = controller.localeStore;
                // triggered is set before the task runs and only while active is true; an inactive
                // state is left unchanged.
                if (state.active) {
                    state.triggered = true;
                }
                action.run();
                return;
            }
        }
    }
}
