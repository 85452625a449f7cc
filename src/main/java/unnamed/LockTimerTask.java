package unnamed;

/**
 * Runs a private-space lock-timer update on the main thread, for calls made on another thread (the
 * only kind in use is 1).
 */
public final class LockTimerTask implements Runnable {
    public final String reason;
    public final int kind;

    public LockTimerTask(String reason, int kind) {
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        PrivateSpaceHelper.updateLockTimer(this.reason);
    }
}
