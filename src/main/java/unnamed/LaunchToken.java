package unnamed;

/**
 * Marks the launch that is current: its state kind, its session number and the record.
 */
public final class LaunchToken {
    public final int kind;
    public final long session;
    public final LaunchRecord record;

    public LaunchToken(int kind, long session, LaunchRecord record) {
        this.kind = kind;
        this.session = session;
        this.record = record;
    }
}
