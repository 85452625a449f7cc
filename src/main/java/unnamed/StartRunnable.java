package unnamed;

import androidx.work.WorkerParameters;

/**
 * Starts a work run on the work launcher's serial executor (kind 1, the only one built): hands the
 * token and its runtime extras to the launcher's WorkProcessor.
 */
public final class StartRunnable implements Runnable {
    public final MultiTypeHelper launcher;
    public final TaskSpec token;
    public final WorkerParameters.RuntimeExtras extras;
    public final int kind;

    public StartRunnable(MultiTypeHelper launcher, TaskSpec token, WorkerParameters.RuntimeExtras extras, int kind) {
        this.launcher = launcher;
        this.token = token;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((WorkProcessor) launcher.primary).startWork(token, extras);
    }
}
