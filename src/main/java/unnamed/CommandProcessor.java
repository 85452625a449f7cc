package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One of the CLI controller's command processors (kind 0: clear/startup commands, kind 1: shell).
 * Its queue runs the Pro and unlock gates (DispatchRunnable6) on the main thread before the
 * command goes to the controller's executor.
 */
public final class CommandProcessor {
    public final CliController controller;
    public final int kind;
    public final Handler queue = new Handler(Looper.getMainLooper());

    public CommandProcessor(CliController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /** The Pro licence check: the membership state that LauncherPrefs reads from billing. */
    public boolean isEnabled() {
        return LauncherPrefs.isProUser();
    }
}
