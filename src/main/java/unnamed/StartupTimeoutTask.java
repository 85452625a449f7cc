package unnamed;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.TimerTask;

/**
 * The startup watchdog StartupController arms in release builds: when the home screen has not
 * started loading a minute after it was created, the stall is reported as an issue.
 */
public final class StartupTimeoutTask extends TimerTask {
    public final StartupController controller;

    public StartupTimeoutTask(StartupController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.started) {
            return;
        }
        DnaLauncherApp app = DnaLauncherApp.instance;
        if (app != null) {
            app.reportIssue("StartupController", "loading not started 60 s after create");
        }
    }
}
