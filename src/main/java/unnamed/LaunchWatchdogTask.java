/*
 * Timer task that logs a warning if the launch task has not marked its UI step complete by the
 * time the task runs.
 */
package unnamed;

import com.lanravik.adapter.home.manager.detail.launchtask.LaunchTaskManager;

import java.util.TimerTask;

public final class LaunchWatchdogTask extends TimerTask {

    public final LaunchTaskManager launchTask;

    public LaunchWatchdogTask(LaunchTaskManager launchTask) {
        super();
        this.launchTask = launchTask;
    }

    @Override
    public final void run() {
        // Reads the flag once, and does nothing if it is already set.
        if (!launchTask.uiTaskCompleted) {
            ViewHelper.logEvent("LaunchTask", "check OS#onUiTaskCompleted: onUiTaskCompleted was not called within 60s", false);
        }
    }
}
