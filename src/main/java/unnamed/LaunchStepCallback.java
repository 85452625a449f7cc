package unnamed;

/**
 * One outcome of a tracked app launch, reported to its LaunchTracker: 0 the app started
 * ("launched"), 1 it could not be started ("failed"), 2 the app-lock prompt did not let it through
 * ("cancelled").
 */
public final class LaunchStepCallback implements Runnable {
    public final LaunchTracker tracker;
    public final TelemetryCallback event;
    public final int kind;

    public LaunchStepCallback(LaunchTracker tracker, TelemetryCallback event, int kind) {
        this.tracker = tracker;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.tracker.onEvent(this.event, "launched");
                return;
            case 1:
                this.tracker.onEvent(this.event, "failed");
                return;
            default:
                this.tracker.onEvent(this.event, "cancelled");
                return;
        }
    }
}
