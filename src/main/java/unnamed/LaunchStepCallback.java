package unnamed;

/**
 * Reports how a tracked app launch ended to its LaunchTracker: step 0 the app started, 1 it
 * could not be started, 2 the app-lock prompt was not passed. Only "launched" changes the
 * tracker's state; the other statuses are reported for the record.
 */
public final class LaunchStepCallback implements Runnable {
    public final LaunchTracker tracker;
    public final TelemetryCallback event;
    public final int step;

    public LaunchStepCallback(LaunchTracker tracker, TelemetryCallback event, int step) {
        this.tracker = tracker;
        this.event = event;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                tracker.onEvent(event, "launched");
                return;
            case 1:
                tracker.onEvent(event, "failed");
                return;
            default:
                tracker.onEvent(event, "locked");
        }
    }
}
