package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Remembers when a telemetry upload failed (kind 7): the failure time, taken when the upload
 * started, goes into the sender's last-failure clock, so sendMeasurement skips uploads for the
 * next 30 minutes.
 */
public final class FailureTracker implements FailureListener {
    public final int kind;
    public final long time;
    public final TaggedHolder5 owner;

    public FailureTracker(int kind, long time, TaggedHolder5 owner) {
        this.kind = kind;
        this.time = time;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        ((AtomicLong) this.owner.third).set(this.time);
    }
}
