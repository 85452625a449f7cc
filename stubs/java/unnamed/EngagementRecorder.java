package unnamed;

/**
 * Stand-in for the measurement SDK's engagement recorder of a HandlerHolder: nothing is measured
 * here, so record keeps nothing.
 */
public final class EngagementRecorder {
    public final Object owner;

    public EngagementRecorder(Object owner) {
        this.owner = owner;
    }

    public void record(long timeMillis, long elapsedMillis) {
    }
}
