package unnamed;

/**
 * Starts one piece of work on the work task runner's serial executor. Kind 1 is the launcher's
 * start path (MultiTypeHelper.startWork): the helper's processor starts the work named by the
 * token, with the runtime extras handed in.
 */
public final class StartRunnable implements Runnable {
    public final MultiTypeHelper launcher;
    public final TaskSpec token;
    public final androidx.work.WorkerParameters.RuntimeExtras extras;
    public final int kind;

    public StartRunnable(MultiTypeHelper launcher, TaskSpec token, androidx.work.WorkerParameters.RuntimeExtras extras, int kind) {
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
