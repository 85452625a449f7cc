package unnamed;

/**
 * Stand-in for the measurement SDK's engagement recorder of a HandlerHolder: nothing is measured
 * here, so record only keeps the times of the last resume.
 */
public final class EngagementRecorder {
    public final Object owner;
    public long lastTimeMillis;
    public long lastElapsedMillis;

    public EngagementRecorder(Object owner) {
        this.owner = owner;
    }

    public void record(long timeMillis, long elapsedMillis) {
        this.lastTimeMillis = timeMillis;
        this.lastElapsedMillis = elapsedMillis;
    }
}
