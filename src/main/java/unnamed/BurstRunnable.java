package unnamed;

/**
 * Starts (kind 0) or retries on the next frame (kind 1) the burst animation of the private-space
 * opening with the captured snapshot, start time and animation epoch; a stale epoch is dropped
 * by startBurstAnimation itself.
 */
public final class BurstRunnable implements Runnable {
    public final PrivateSpaceBurstController owner;
    public final BurstSnapshot state;
    public final long startTime;
    public final int epoch;
    public final int kind;

    public BurstRunnable(PrivateSpaceBurstController owner, BurstSnapshot state, long startTime, int epoch, int kind) {
        this.owner = owner;
        this.state = state;
        this.startTime = startTime;
        this.epoch = epoch;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.owner.startBurstAnimation(this.state, this.startTime, this.epoch);
    }
}
