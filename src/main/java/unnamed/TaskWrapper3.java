/*
 * Runnable that wraps a task and chooses how to run it from an action code fixed at construction.
 * Code 1 broadcasts a hidden-apps visibility change, records the setting and then posts the task
 * to the main thread. Codes 0 and 2 and any unlisted code first set the current thread's priority
 * (10 for background in code 0, 0 otherwise); code 2 also renames the thread. Code 3 logs any
 * Exception instead of letting it escape, and codes 4 and 5 simply run the task.
 */
package unnamed;

import android.content.Intent;
import android.os.Process;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class TaskWrapper3 implements Runnable
{
    public final int action;
    public final Runnable task;

    public TaskWrapper3(final Runnable task, final int action) {
        this.action = action;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.action) {

            case 1 -> {
                ColorQuantizer.getInstance(DnaLauncherApp.instance).broadcast(new Intent("com.lanravik.launcher.action.HIDDEN_APPS_VISIBILITY_CHANGED"));
                AppHelpers.maybeRecordSettingsChange("hidden_apps_data");
                ThreadUtils.runOnMainThread(this.task);
            }
            case 2 -> {
                Thread.currentThread().setName("JavaCronetEngine");
                Process.setThreadPriority(0);
                this.task.run();
            }
            case 0 -> {
                Process.setThreadPriority(10);
                this.task.run();
            }
            case 5, 4 -> this.task.run();
            case 3 -> {
                try {
                    this.task.run();
                } catch (Exception ex) {
                    WallpaperUtils.logError("Executor", "Background execution failure.", ex);
                }
            }

            default -> {
                Process.setThreadPriority(0);
                this.task.run();
            }
        }
    }

    @Override
    public String toString() {
        // Only codes 4 and 5 show the wrapped task's text; every other code uses Object's default.
        return switch (this.action) {
            case 4, 5 -> this.task.toString();
            case 3 -> super.toString();
            default -> super.toString();
        };
    }
}
