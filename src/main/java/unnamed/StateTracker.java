package unnamed;

public final class StateTracker {
    public boolean pending;
    public boolean restartScheduled;
    public boolean attempted;
    public boolean cancelled;
    public int state = 1;
    public long createdAt = -1;
    public long firstAt = -1;
    public long lastAt = -1;
    public long finishedAt = -1;
    public long startedAt = -1;
    /** First run's membership check: timing has started (or it was skipped). */
    public boolean started;
    /** Elapsed-realtime end of the wait for the membership answer (-1: not set). */
    public long deadline = -1;
    /** A membership restore runs, started from the device-limit dialog. */
    public boolean restoring;
    /** Timing began on this first run (begin), rather than from a stored session. */
    public boolean freshInstall;
    /** The restore ended without a membership. */
    public boolean failed;
    /** Left pending for the next load (StateHolder5). */
    public boolean armed;

    /** Ends a pending wait with nothing to report (MetroScreen.finishRestore clears the same flag). */
    public final void clear() {
        this.pending = false;
    }

    /** Starts timing the membership check at now (elapsed realtime). */
    public final void begin(long now) {
        this.freshInstall = true;
        recordTimestamps(now);
    }

    /** The membership answer is in, or no longer awaited. */
    public final boolean isResolved() {
        return this.state != 1;
    }

    public final boolean isStarted() {
        return this.startedAt != -1 || this.state != 1;
    }

    public final void recordTimestamps(long j) {
        if (this.firstAt == -1) {
            this.firstAt = j;
        }
        if (this.startedAt == -1) {
            this.startedAt = j;
        }
    }

    public final boolean markDone(long j) {
        if (this.state == 2) {
            return false;
        }
        if (this.state == 1) {
            recordTimestamps(j);
        }
        this.state = 2;
        this.pending = false;
        return true;
    }

    public final boolean tryStart(boolean isDebuggable, boolean hasLimit, boolean canRetry, long now) {
        this.attempted = true;
        if (isDebuggable) {
            return markDone(now);
        }
        if (this.state != 1) {
            return false;
        }
        if (this.pending) {
            this.state = 5;
            this.pending = false;
            this.restartScheduled = true;
            return true;
        }
        this.state = hasLimit && canRetry ? 3 : 5;
        recordTimestamps(now);
        return true;
    }
}
