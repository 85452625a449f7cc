package unnamed;

import android.os.SystemClock;

/**
 * Reports whether the two flags read from a StatusSource changed, re-reading them at most once per
 * state per cooldown window.
 */
public final class ThrottledStateChecker {

    private static final long STATE_COOLDOWN_MS = 300_000L;
    private static final long ATTEMPT_COOLDOWN_MS = 1_000L;

    // MIN_VALUE marks that no state has been recorded yet
    public int lastState = Integer.MIN_VALUE;
    public long lastChangeTime;

    public int lastAttemptState = Integer.MIN_VALUE;
    public long lastAttemptTime;

    public boolean cachedFlagOne;
    public boolean cachedFlagTwo;

    public final StatusSource statusSource;

    public ThrottledStateChecker(StatusSource statusSource, StatusOwner owner) {
        this.statusSource = statusSource;
    }

    public final boolean needsUpdate() {
        StatusSource source = this.statusSource;

        int state = source.getState();
        long now = SystemClock.uptimeMillis();

        // State cooldown — skip if same state and within 5 minutes
        long elapsedSinceChange = now - this.lastChangeTime;
        // True when a read is due: the state changed, nothing is recorded yet, the clock went
        // backwards, or 300000 ms (5 min) have passed.
        boolean stateInCooldown = state != this.lastState
                || (this.lastState == Integer.MIN_VALUE)
                || (elapsedSinceChange < 0 || elapsedSinceChange >= STATE_COOLDOWN_MS);
        if (!stateInCooldown) {
            return false;
        }

        // Attempt cooldown — skip if same state was attempted recently
        long elapsedSinceAttempt = now - this.lastAttemptTime;
        // Only a failed read of this same state less than 1000 ms ago blocks; a negative elapsed
        // time never does.
        boolean attemptInCooldown = state == this.lastAttemptState
                && (elapsedSinceAttempt >= 0 && elapsedSinceAttempt < ATTEMPT_COOLDOWN_MS);
        if (attemptInCooldown) {
            return false;
        }

        // Query source — both flags must be non-null
        boolean previousFlagOne = this.cachedFlagOne;
        boolean previousFlagTwo = this.cachedFlagTwo;

        Boolean flagOne = source.getPrimaryFlag();
        Boolean flagTwo = source.getSecondaryFlag();

        if (flagOne != null && flagTwo != null) {
            // Success — cache results and advance change time
            this.cachedFlagOne = flagOne;
            this.cachedFlagTwo = flagTwo;
            this.lastState = state;
            // Clamped so the stored change time is never later than now.
            this.lastChangeTime = Math.min(now, source.getLastChangeTime());
        } else {
            // Failed — reset flags and record attempt
            this.cachedFlagOne = false;
            this.cachedFlagTwo = false;
            this.lastAttemptState = state;
            this.lastAttemptTime = now;
        }

        // Return true only if flags actually changed
        return this.cachedFlagOne != previousFlagOne
                || this.cachedFlagTwo != previousFlagTwo;
    }
}
