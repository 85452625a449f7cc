package unnamed;

/**
 * A posted or forwarded task that runs the task it wraps: kind 1 is the completion of a session
 * sync (PendingCompletion hands it to FirebaseSyncTask, which posts it to the main thread once
 * both writes are done), kind 3 a command ForwardingExecutor passes on to its delegate. DynamicHolder
 * extends it with nothing wrapped.
 */
public class Callback6 implements Runnable {
    public final int kind;
    public final Runnable target;
    /** The theme a drill-down menu row applies (DispatchRunnable4 3); unset for the wrapped tasks. */
    public SettingsData shortcut;

    public Callback6() {
        this.kind = -1;
        this.target = null;
    }

    public Callback6(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (target != null) {
            target.run();
        }
    }
}
