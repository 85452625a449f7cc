package unnamed;

/** A running job that can be told to stop; its owner checks isCancelled between steps. */
public class BackupManagerAgent {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
