package unnamed;

/** Lets a queued runnable be cancelled before it runs. */
public final class RunGuard {
    public volatile boolean cancelled;

    public final void cancel() {
        cancelled = true;
    }
}
