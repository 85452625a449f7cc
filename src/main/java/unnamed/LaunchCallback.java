package unnamed;

/**
 * How a retro-screen launch of a hidden app ended (DispatchRunnable 18): step 1 the app started,
 * 2 it could not be started, 3 the app-lock prompt was not passed. Each ends the launch, so the
 * token leaves the request tracker and the screen can record the next one (as PauseState.submit
 * does for an app that is not hidden).
 */
public final class LaunchCallback implements Runnable {
    public final PostHolder launchOp;
    public final ChainedBitSet job;
    public final int step;

    public LaunchCallback(PostHolder launchOp, ChainedBitSet job, int step) {
        this.launchOp = launchOp;
        this.job = job;
        this.step = step;
    }

    @Override
    public void run() {
        RequestTracker tracker = launchOp.tracker;
        if (tracker != null && tracker.pending == job) {
            tracker.pending = null;
        }
    }
}
