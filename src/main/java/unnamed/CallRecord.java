package unnamed;

/**
 * A call to report: target names what was called.
 */
public final class CallRecord {
    public final String target;

    public CallRecord(String target) {
        this.target = target;
    }
}
