package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Told when a logged call fails, with the time the call was made. Kind 7: the measurement
 * telemetry logger (TaggedHolder5 27) keeps that time as its last failure, which mutes it for
 * 30 minutes.
 */
public final class FailureTracker implements FailureListener {
    public final int kind;
    public final long time;
    public final Object target;

    public FailureTracker(int kind, long time, Object target) {
        this.kind = kind;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        ((AtomicLong) ((TaggedHolder5) this.target).third).set(this.time);
    }
}
